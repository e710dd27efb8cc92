/*
 * Runs 200 ms after a click while the keyboard is hidden. It shows the custom keyboard, binds it
 * to the clicked view, which must be an EditText, and always sets mode 4.
 */
package com.gardatec.sdk.activity;

import android.view.View;
import android.widget.EditText;

final class WithdrawShowDelayTask
  implements Runnable
{
  final WithdrawClickListener owner;
  final View targetView;

  WithdrawShowDelayTask(WithdrawClickListener owner, View targetView)
  {
    this.owner = owner;
    this.targetView = targetView;
  }

  public void run()
  {
    this.owner.activity.keyboardView.setVisibility(View.VISIBLE);
    this.owner.activity.keyboardView.setInputEditText((EditText)this.targetView);
    this.owner.activity.keyboardView.setXMode(4);
  }
}
