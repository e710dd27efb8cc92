/*
 * Callback for the coupon-check-failure dialog on the list screen. Cancel and back both log a
 * cancel record, confirm logs a confirm record and then pays, and failure does nothing.
 */
package unnamed;

import com.pay.ui.payCenter.APBuyListNumActivity;

public final class ListCouponCheckFailCallback implements RollBackFailListener {
	final APBuyListNumActivity activity;

public ListCouponCheckFailCallback(APBuyListNumActivity hostActivity) {
	this.activity = hostActivity;
}

	@Override
	public void onCancel() {
		DataReportManager.getInstance().addRecordWithExtra("sdk.couponcheckfail.cancel", ReportParams.getInstance().getAmount(), null, null, "couponStatus=1000");
	}

	@Override
	public void onSure() {
		DataReportManager.getInstance().addRecordWithExtra("sdk.couponcheckfail.confirm", ReportParams.getInstance().getAmount(), null, null, "couponStatus=1000");
		// Only confirm leads to payment. Every record carries the amount from ReportParams and the
		// same couponStatus extra.
		this.activity.doPay();
	}

	@Override
	public void onFail() {
	}

	@Override
	public void onKeyBack() {
		DataReportManager.getInstance().addRecordWithExtra("sdk.couponcheckfail.cancel", ReportParams.getInstance().getAmount(), null, null, "couponStatus=1000");
	}
}
