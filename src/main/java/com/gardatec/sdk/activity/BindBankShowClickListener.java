/*
 * Click handler that makes the activity's detail view visible. It never hides the view again.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class BindBankShowClickListener
  implements View.OnClickListener
{
  final BindBankActivity activity;

  BindBankShowClickListener(BindBankActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.detailView.setVisibility(View.VISIBLE);
  }
}
