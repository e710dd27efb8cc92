/*
 * Click handler that shows the custom keyboard, binds it to sixPasswdEdit so that typed keys go
 * there, and sets the keyboard's mode to 0.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class ShowInputClickListener
  implements View.OnClickListener
{
  ShowInputClickListener(QrCodePayActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    this.activity.keyboard.setVisibility(View.VISIBLE);
    this.activity.keyboard.setInputEditText(this.activity.sixPasswdEdit);
    this.activity.keyboard.setXMode(0);
  }
  private QrCodePayActivity activity;
}
