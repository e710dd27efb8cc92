package com.gardatec.android.qqplugin.activity;

import android.view.View;
import com.gardatec.android.qqplugin.control.OnPasswdInputListener;

/**
 * Drives two-page password entry. Page one moves on to page two; page two gates confirmButton on
 * six or more trimmed characters.
 */
final class PasswordInputPageListener implements OnPasswdInputListener {
    PasswordInputActivity activity;
    PasswordInputPageListener(PasswordInputActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public final void onInputChanged()
    {
      if (activity.pageOne.getVisibility() == View.VISIBLE) {
    	if (activity.inputOne.getInputText().toString().trim().length() > 5)
        {
          if (activity.autoJumpMode) {
        	  activity.report("autojump");
          } else {
        	  activity.report("pagesecond");
          }
          // The switch to page two runs 500 ms later on activity.handler, not inside this
          // callback.
          activity.handler.postDelayed(new DelayedShowPasswordTask(this), 500L);
        }
      } else if (activity.pageTwo.getVisibility() == View.VISIBLE) {
    	if (activity.inputTwo.getInputText().toString().trim().length() > 5)
        {
          // Reported only when the enabled state flips, and not in autoJumpMode.
          if ((!activity.confirmButton.isEnabled()) && (!activity.autoJumpMode)) {
        	  activity.report("enable");
          }
          activity.confirmButton.setClickable(true);
          activity.confirmButton.setEnabled(true);
        }
        else
        {
          if ((activity.confirmButton.isEnabled()) && (!activity.autoJumpMode)) {
        	  activity.report("disable");
          }
          activity.confirmButton.setClickable(false);
          activity.confirmButton.setEnabled(false);
        }
      }
    }
}
