/*
 * Click handler that shows the custom keyboard without binding it to a field or changing its mode.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class WearVerifyShowClickListener
  implements View.OnClickListener
{
  final WearVerifyActivity activity;

  WearVerifyShowClickListener(WearVerifyActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.keyboardView.setVisibility(View.VISIBLE);
  }
}
