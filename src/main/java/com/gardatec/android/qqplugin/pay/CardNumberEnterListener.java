/*
 * Makes the Enter key in an editor act as a click on the bank card text of BindBaseActivity.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.KeyEvent;
import android.widget.TextView;

final class CardNumberEnterListener
  implements TextView.OnEditorActionListener
{
  private BindBaseActivity owner;

  CardNumberEnterListener(BindBaseActivity owner)
  {
    this.owner = owner;
  }

  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
  {
    // Returning false keeps the default editor action.
    if ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
      this.owner.bankCardText.performClick();
    return false;
  }
}
