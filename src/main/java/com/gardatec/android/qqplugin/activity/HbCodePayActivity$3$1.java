/*
 * Check run after a delay on the six-digit password input. With more than five characters it
 * enables the next button and clicks it; with fewer it keeps the button disabled.
 */
package com.gardatec.android.qqplugin.activity;

class HbCodePayActivity$3$1
  implements Runnable
{
  final HbCodePayActivity$3 listener;

  HbCodePayActivity$3$1(HbCodePayActivity$3 listener)
  {
    this.listener = listener;
  }

  @Override
  public void run()
  {
    if (this.listener.activity.sixPasswdEdit.getInputText().length() > 5)
    {
      // The button is enabled and clicked only if it was disabled, so later queued checks after
      // the sixth digit do not click again.
      if (!this.listener.activity.nextButton.isEnabled())
      {
        this.listener.activity.nextButton.setClickable(true);
        this.listener.activity.nextButton.setEnabled(true);
        this.listener.activity.nextButton.performClick();
      }
    }
    else
    {
      this.listener.activity.nextButton.setClickable(false);
      this.listener.activity.nextButton.setEnabled(false);
    }
  }
}
