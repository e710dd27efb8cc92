/*
 * Answers the dialog shown when a coupon check fails. Confirming reports the confirm event and
 * resumes payment through continuePay. Cancelling or pressing back only reports the cancel event,
 * and every report carries the current amount and couponStatus=1000.
 */
package com.pay.ui.payCenter;

import unnamed.CouponCallback;
import unnamed.ReportParams;
import com.pay.tool.APDataReportManager;

final class CouponCheckCallback implements CouponCallback
{
  CouponCheckCallback(APBuyInputNumActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCancelCallback() {
    APDataReportManager.getInstance().insertData("sdk.couponcheckfail.cancel", ReportParams.getInstance().getAmount(), null, null, "couponStatus=1000");
  }

  @Override
  public void onSureCallback() {
    APDataReportManager.getInstance().insertData("sdk.couponcheckfail.confirm", ReportParams.getInstance().getAmount(), null, null, "couponStatus=1000");

    this.activity.continuePay();
  }

  @Override
  public void onKeybackCallback() {
    APDataReportManager.getInstance().insertData("sdk.couponcheckfail.cancel", ReportParams.getInstance().getAmount(), null, null, "couponStatus=1000");
  }

  /**
   * Left empty: this callback neither reports nor continues payment.
   */
  @Override
  public void onFailCallback()
  {
  }

  final APBuyInputNumActivity activity;
}
