/*
 * Empties the count field and re-enables plus; the text watcher then disables pay, minus and
 * delete for the empty text.
 */
package com.pay.ui.payCenter;

import android.view.View;

final class ClearClickListener
  implements View.OnClickListener
{
  private APBuyInputNumActivity activity;
  
  ClearClickListener(APBuyInputNumActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.numEdit.setText("");
    this.activity.addButton.setEnabled(true);
  }
}
