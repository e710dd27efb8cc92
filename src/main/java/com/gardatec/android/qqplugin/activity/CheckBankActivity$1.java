/*
 * Click listener that makes the activity's tip view visible; the activity reference is fixed at
 * construction.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

class CheckBankActivity$1
  implements View.OnClickListener
{
  final CheckBankActivity activity;

  CheckBankActivity$1(CheckBankActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.tipView.setVisibility(View.VISIBLE);
  }
}
