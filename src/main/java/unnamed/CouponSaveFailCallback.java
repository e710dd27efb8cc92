/*
 * Reacts to the dialog shown when saving a coupon fails. Cancel and back both record a cancel
 * event and report -1 with the key. Confirm records a confirm event, resets the coupon state,
 * refreshes the current screen and resumes the flow. A dialog failure only reports. Each report is
 * skipped while PayManager's launching flag is set.
 */
package unnamed;

import app.pay.PayManager;

import com.pay.ui.channel.APChannelActivity;
import com.pay.ui.payExpress.APPayExpressActivity;

/**
 * 优惠券保存失败弹窗回调。
 * 取消时上报失败结果，确认时重置优惠券、刷新界面并继续流程。
 */
final class CouponSaveFailCallback implements RollBackFailListener {
    final PayFlowHandler handler;
    /**
     * Sent as text in the extra slot of each recorded event, next to the amount and prepay id read
     * from the shared report parameters.
     */
    final int errorCode;
    final String key;

    CouponSaveFailCallback(PayFlowHandler handler, int errorCode, String key) {
        this.handler = handler;
        this.errorCode = errorCode;
        this.key = key;
    }

    @Override
    public void onCancel() {
        DataReportManager.getInstance().addRecordWithExtra("sdk.couponsavefail.cancel",
                ReportParams.getInstance().getAmount(), ReportParams.getInstance().getPrepayId(),
                null, String.valueOf(errorCode));
        if (!PayManager.getInstance().launching) {
            PayBuyController.reportFailure(-1, key);
        }
    }

    @Override
    public void onSure() {
        DataReportManager.getInstance().addRecordWithExtra("sdk.couponsavefail.confirm",
                ReportParams.getInstance().getAmount(), ReportParams.getInstance().getPrepayId(),
                null, String.valueOf(errorCode));
        CouponManager.getInstance().reset();
        // Only the two known activity types get a refresh. Any other activity is left as it is
        // before the flow resumes, so proceed still runs in every case.
        if (handler.activity instanceof APChannelActivity) {
            ((APChannelActivity) handler.activity).refreshBalance();
        } else if (handler.activity instanceof APPayExpressActivity) {
            ((APPayExpressActivity) handler.activity).refreshView();
        }
        PayFlowHandler.proceed(handler);
    }

    @Override
    public void onKeyBack() {
        DataReportManager.getInstance().addRecordWithExtra("sdk.couponsavefail.cancel",
                ReportParams.getInstance().getAmount(), ReportParams.getInstance().getPrepayId(),
                null, String.valueOf(errorCode));
        if (!PayManager.getInstance().launching) {
            PayBuyController.reportFailure(-1, key);
        }
    }

    @Override
    public void onFail() {
        if (!PayManager.getInstance().launching) {
            PayBuyController.reportFailure(-1, key);
        }
    }
}
