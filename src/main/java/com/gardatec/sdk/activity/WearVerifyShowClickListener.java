package com.gardatec.sdk.activity;

import android.view.View;

final class WearVerifyShowClickListener
  implements View.OnClickListener
{
  final WearVerifyActivity activity;

  WearVerifyShowClickListener(WearVerifyActivity paramWearVerifyActivity)
  {
    this.activity = paramWearVerifyActivity;
  }

  /**
   * Only shows the keyboard; it stays bound to its current input.
   */
  public void onClick(View paramView)
  {
    this.activity.keyboardView.setVisibility(View.VISIBLE);
  }
}
