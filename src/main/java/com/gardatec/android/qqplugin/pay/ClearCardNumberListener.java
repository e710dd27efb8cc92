/*
 * Dialog button handler that empties the card number field, reaching the page through its watcher;
 * the pressed button is ignored.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class ClearCardNumberListener implements DialogInterface.OnClickListener
{
  private CardNumberWatcher watcher;

  ClearCardNumberListener(CardNumberWatcher wt)
  {
    this.watcher = wt;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.watcher.page.cardNumberEdit.setText("");
  }
}
