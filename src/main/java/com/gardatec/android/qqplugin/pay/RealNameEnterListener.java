package com.gardatec.android.qqplugin.pay;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Makes pressing Enter in a text field act like tapping the real-name screen's submit button.
 */
final class RealNameEnterListener implements TextView.OnEditorActionListener
{
  private RealNameActivity owner;

  RealNameEnterListener(RealNameActivity owner)
  {
    this.owner = owner;
  }

  @Override
  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event)
  {
    // The event is null when an IME action button fires, so only a real Enter key press triggers
    // submission.
    if ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
      this.owner.submitButton.performClick();
    // Returning false leaves the action unconsumed, so default handling still runs.
    return false;
  }
}
