/*
 * Click handler that, only while the custom keyboard is gone, shows it 200 ms later for the
 * clicked view via WithdrawShowDelayTask.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class WithdrawClickListener
  implements View.OnClickListener
{
  final WithdrawActivity activity;

  WithdrawClickListener(WithdrawActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    if (this.activity.keyboardView.getVisibility() == View.GONE)
      view.postDelayed(new WithdrawShowDelayTask(this, view), 200L);
  }
}
