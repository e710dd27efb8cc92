package com.pay.ui.payCenter;

import android.widget.CompoundButton;

import app.model.ChannelConfig;

import com.pay.tool.APDataReportManager;

/**
 * Copies the auto-renew checkbox into ChannelConfig as "1" or "0" and reports the change with the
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
      APDataReportManager.getInstance().insertData("sdk.goods.auto", this.activity.payType, null, "able", null);
      ChannelConfig.getInstance().setAutoRenew("1");
    }
    else {
      APDataReportManager.getInstance().insertData("sdk.goods.auto", this.activity.payType, null, "disable", null);
      ChannelConfig.getInstance().setAutoRenew("0");
    }

  }

  final APBuyInputNumActivity activity;
}
