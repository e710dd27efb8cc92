package com.pay.ui.payCenter;

import unnamed.CouponCallback;
import unnamed.PayState;
import unnamed.PayStatReporter;

/**
 * Answers the coupon-check failure dialog. Only confirm continues payment; cancel and back both
 * report the cancel event and stay on the screen, and failure does nothing.
 */
final class CouponCheckCallback implements CouponCallback
{
  CouponCheckCallback(APBuyInputNumActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCancelCallback() {
    PayStatReporter.getInstance().reportDetail("sdk.couponcheckfail.cancel", PayState.getInstance().getResultCode(), null, null, "couponStatus=1000");
  }

  @Override
  public void onSureCallback() {
    PayStatReporter.getInstance().reportDetail("sdk.couponcheckfail.confirm", PayState.getInstance().getResultCode(), null, null, "couponStatus=1000");

    this.activity.continuePay();
  }

  @Override
  public void onKeybackCallback() {
    PayStatReporter.getInstance().reportDetail("sdk.couponcheckfail.cancel", PayState.getInstance().getResultCode(), null, null, "couponStatus=1000");
  }

  @Override
  public void onFailCallback()
  {
  }

  final APBuyInputNumActivity activity;
}
