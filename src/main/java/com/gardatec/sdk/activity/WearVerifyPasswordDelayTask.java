/*
 * Deferred password check. With more than 5 characters it enables the confirm button and clicks
 * it; otherwise it disables it.
 */
package com.gardatec.sdk.activity;

final class WearVerifyPasswordDelayTask
  implements Runnable
{
  final WearVerifyPasswordListener owner;

  WearVerifyPasswordDelayTask(WearVerifyPasswordListener owner)
  {
    this.owner = owner;
  }

  public void run()
  {
    if (this.owner.activity.passwdEdit.getInputText().length() > 5)
    {
      // It clicks only on the disabled-to-enabled transition. When several queued checks run after
      // the button is already enabled, the password is not submitted again.
      if (!this.owner.activity.confirmButton.isEnabled())
      {
        this.owner.activity.confirmButton.setClickable(true);
        this.owner.activity.confirmButton.setEnabled(true);
        this.owner.activity.confirmButton.performClick();
      }
    }
    else
    {
      this.owner.activity.confirmButton.setClickable(false);
      this.owner.activity.confirmButton.setEnabled(false);
    }
  }
}
