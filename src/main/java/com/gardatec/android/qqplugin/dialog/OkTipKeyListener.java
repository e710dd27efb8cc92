package com.gardatec.android.qqplugin.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Returning true consumes the event. Repeats and all other keys pass through.
 */
final class OkTipKeyListener
  implements DialogInterface.OnKeyListener
{
  // Consumes the first press of the search key.
  @Override
  public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
  {
    return (keyCode == KeyEvent.KEYCODE_SEARCH) && (event.getRepeatCount() == 0);
  }
}
