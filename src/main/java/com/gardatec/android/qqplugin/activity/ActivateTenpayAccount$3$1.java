package com.gardatec.android.qqplugin.activity;

import android.view.View;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;

/**
 * Runs 500 ms after a password keystroke and, using the text at that moment, either advances to
 * the repeat page or toggles the activate button.
 */
class ActivateTenpayAccount$3$1
  implements Runnable
{
  final ActivateTenpayAccount$3 listener;

  ActivateTenpayAccount$3$1(ActivateTenpayAccount$3 listener)
  {
    this.listener = listener;
  }
  
  @Override
  public void run()
  {
    // First page: move on to the repeat-password page once more than five characters are entered
    if (this.listener.account.mActivateLayout.getVisibility() == View.VISIBLE)
    {
      // Needs more than five characters after trimming, so six or more; spaces at either end do
      // not count.
      if (this.listener.account.mPassEdit.getInputText().toString().trim().length() > 5)
      {
        this.listener.account.addTraceData("pagesecond");
        // The keyboard is moved to the repeat field so later
        // keys land there.
        this.listener.account.mActivateLayout.setVisibility(View.GONE);
        this.listener.account.mRepeatLayout.setVisibility(View.VISIBLE);
        this.listener.account.addTraceData("show");
        this.listener.account.mPassAgainEdit.requestFocus();
        this.listener.account.mKeyboardWindow.setXMode(3);
        this.listener.account.mKeyboardWindow.setInputEditText(this.listener.account.mPassAgainEdit);
        this.listener.account.mTitle.setText(ResourceUtil.getStringId(this.listener.account.mContext, ResourceIds.repeatPasswordTitle));
      }
    }
    // Repeat page: enable the activate button only while the repeated password is long enough
    else if (this.listener.account.mRepeatLayout.getVisibility() == View.VISIBLE)
    {
      if (this.listener.account.mPassAgainEdit.getInputText().toString().trim().length() > 5)
      {
        // Trace entries are added only when the button state actually changes, not on every
        // delayed check.
        if (!this.listener.account.mActivate2Btn.isEnabled()) {
          this.listener.account.addTraceData("enable");
        }
        this.listener.account.mActivate2Btn.setClickable(true);
        this.listener.account.mActivate2Btn.setEnabled(true);
      }
      else
      {
        if (this.listener.account.mActivate2Btn.isEnabled()) {
          this.listener.account.addTraceData("disable");
        }
        this.listener.account.mActivate2Btn.setClickable(false);
        this.listener.account.mActivate2Btn.setEnabled(false);
      }
    }
  }
}
