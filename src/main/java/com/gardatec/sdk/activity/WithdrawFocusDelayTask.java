/*
 * Runs after a withdraw field gains focus. It shows the custom keyboard and binds it to that
 * field. Mode 4 is set only for amountEdit, and other fields keep the current mode.
 */
package com.gardatec.sdk.activity;

import android.view.View;
import android.widget.EditText;

final class WithdrawFocusDelayTask
  implements Runnable
{
  final WithdrawFocusListener owner;
  final View targetView;

  WithdrawFocusDelayTask(WithdrawFocusListener owner, View targetView)
  {
    this.owner = owner;
    this.targetView = targetView;
  }

  public void run()
  {
    this.owner.activity.keyboardView.setVisibility(View.VISIBLE);
    // targetView must be an EditText, or the cast throws.
    this.owner.activity.keyboardView.setInputEditText((EditText)this.targetView);
    if (this.targetView == this.owner.activity.amountEdit)
      this.owner.activity.keyboardView.setXMode(4);
  }
}
