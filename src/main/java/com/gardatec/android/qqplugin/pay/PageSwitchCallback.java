package com.gardatec.android.qqplugin.pay;

import android.view.View;
import com.gardatec.android.qqplugin.dialog.OnConfirmListener;

final class PageSwitchCallback
  implements OnConfirmListener
{
  final BindCardActivity page;

  PageSwitchCallback(BindCardActivity page)
  {
    this.page = page;
  }

  /**
   * On the first page, 6 or more trimmed characters switch to the second page after 500 ms.
   * Shorter input does nothing.
   */
  public final void onConfirm()
  {
    if (this.page.firstPwdLayout.getVisibility() == View.VISIBLE)
    {
      if (this.page.firstPwdInput.getInputText().toString().trim().length() > 5)
      {
        if (this.page.isAutoJump)
          this.page.reportAction("autojump");
        else
          this.page.reportAction("pagesecond");
        this.page.uiHandler.postDelayed(new ShowSecondPageTask(this), 500L);
      }
    }
    else if (this.page.secondPwdLayout.getVisibility() == View.VISIBLE)
      if (this.page.secondPwdInput.getInputText().toString().trim().length() > 5)
      {
        if ((!this.page.pwdSubmitButton.isEnabled()) && (!this.page.isAutoJump))
          this.page.reportAction("enable");
        this.page.pwdSubmitButton.setClickable(true);
        this.page.pwdSubmitButton.setEnabled(true);
      }
      else
      {
        if ((this.page.pwdSubmitButton.isEnabled()) && (!this.page.isAutoJump))
          this.page.reportAction("disable");
        this.page.pwdSubmitButton.setClickable(false);
        this.page.pwdSubmitButton.setEnabled(false);
      }
  }
}
