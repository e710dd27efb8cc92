/*
 * Reacts to each toggle of the auto-renew checkbox on APBuyInputNumActivity, so the stored flag
 * always matches the box.
 */
package com.pay.ui.payCenter;

import android.widget.CompoundButton;

import unnamed.ChannelManager;

import com.pay.tool.APDataReportManager;

/**
 * Copies the auto-renew checkbox into ChannelManager as "1" or "0" and reports the change with the
 * current payType.
 */
final class AutoRenewCheckListener implements CompoundButton.OnCheckedChangeListener
{
  AutoRenewCheckListener(APBuyInputNumActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    if (isChecked) {
      // Each branch reports first, with label "able" or "disable", and then stores the flag.
      // payType is read from the activity when the box is toggled, not when this listener is
      // built.
      APDataReportManager.getInstance().insertData("sdk.goods.auto", this.activity.payType, null, "able", null);
      ChannelManager.getInstance().setAutoRenew("1");
    }
    else {
      APDataReportManager.getInstance().insertData("sdk.goods.auto", this.activity.payType, null, "disable", null);
      ChannelManager.getInstance().setAutoRenew("0");
    }

  }

  final APBuyInputNumActivity activity;
}
