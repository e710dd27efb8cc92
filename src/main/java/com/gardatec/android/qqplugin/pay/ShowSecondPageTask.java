package com.gardatec.android.qqplugin.pay;

import android.view.View;
import com.tencent.mobileqq.R;

final class ShowSecondPageTask
  implements Runnable
{
  private PageSwitchCallback owner;

  ShowSecondPageTask(PageSwitchCallback owner)
  {
    this.owner = owner;
  }

  /**
   * Runs on uiHandler after the delay. Focus and keyboard move to the second input only after the
   * layouts swap.
   */
  public final void run()
  {
    this.owner.page.titleText.setText(R.string.qb_tenpay_navi_setting_passwd2);
    this.owner.page.firstPwdLayout.setVisibility(View.GONE);
    this.owner.page.secondPwdLayout.setVisibility(View.VISIBLE);
    if (!this.owner.page.isAutoJump)
      this.owner.page.reportAction("show");
    this.owner.page.secondPwdInput.requestFocus();
    this.owner.page.keyboardView.setInputEditText(this.owner.page.secondPwdInput);
    this.owner.page.keyboardView.setXMode(3);
  }
}
