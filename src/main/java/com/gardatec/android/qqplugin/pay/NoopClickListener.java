/*
 * Dialog click handler whose body is empty, so clicks run no code.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class NoopClickListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {
  }
}
