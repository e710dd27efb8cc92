/*
 * Dialog button handler that reports -1 to the callback, finishes the activity and then opens the
 * stored URL.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

class PayActivity$13$4
  implements DialogInterface.OnClickListener
{
  final PayActivity$13 parent;
  private final String url;

  PayActivity$13$4(PayActivity$13 parent, String url)
  {
    this.parent = parent;
    this.url = url;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.parent.activity.sendCallback(-1, null);
    this.parent.activity.finish();
    // The browser is started after finish has been called, using the activity as its context.
    this.parent.activity.startQQBrowser(this.url);
  }
}
