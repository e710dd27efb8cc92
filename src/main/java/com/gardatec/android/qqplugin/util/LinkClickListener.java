/*
 * Click handler that opens a link through BasePayActivity2 when the dialog's context is that
 * activity. An empty link or any other context does nothing.
 */
package com.gardatec.android.qqplugin.util;

import android.text.TextUtils;
import android.view.View;

import com.gardatec.android.qqplugin.pay.BasePayActivity2;

final class LinkClickListener
  implements View.OnClickListener
{
  private CustomDialog dialog;

  LinkClickListener(CustomDialog customDialog)
  {
    dialog = customDialog;
  }

  public final void onClick(View view)
  {
    String link = null;
    if (TextUtils.isEmpty(link))
      return;
    if (!(dialog.context instanceof BasePayActivity2))
      return;
    ((BasePayActivity2)dialog.context).openLink(link);
  }
}
