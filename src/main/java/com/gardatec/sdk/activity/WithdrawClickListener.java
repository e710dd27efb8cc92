package com.gardatec.sdk.activity;

import android.view.View;

final class WithdrawClickListener
  implements View.OnClickListener
{
  final WithdrawActivity activity;

  WithdrawClickListener(WithdrawActivity paramWithdrawActivity)
  {
    this.activity = paramWithdrawActivity;
  }

  /**
   * Acts only while the keyboard is GONE. A visible keyboard is left alone.
   */
  public void onClick(View paramView)
  {
    // Uses the same 200 ms delay as the focus path.
    if (this.activity.keyboardView.getVisibility() == View.GONE)
      paramView.postDelayed(new WithdrawShowDelayTask(this, paramView), 200L);
  }
}
