/*
 * Click listener that hides the tip view when it exists and is showing, then calls the activity's
 * resetInput.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

class CheckBankActivity$13
  implements View.OnClickListener
{
  final CheckBankActivity activity;

  CheckBankActivity$13(CheckBankActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // The null check lets the click reach resetInput even when no tip view was set.
    if ((this.activity.tipView != null) && (this.activity.tipView.getVisibility() == View.VISIBLE))
      this.activity.tipView.setVisibility(View.GONE);
    this.activity.resetInput();
  }
}
