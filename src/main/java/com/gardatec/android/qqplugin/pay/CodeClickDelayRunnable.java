/*
 * Shows the activity's custom keyboard in mode 0 and binds it to the clicked view.
 * CodeClickListener runs this 200 ms after the click.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;
import android.widget.EditText;

final class CodeClickDelayRunnable
  implements Runnable
{
  private CodeClickListener owner;
  private View view;

  CodeClickDelayRunnable(CodeClickListener owner, View view)
  {
    this.owner = owner;
    this.view = view;
  }

  @Override
  public final void run()
  {
    this.owner.activity.keyboardView.setVisibility(View.VISIBLE);
    this.owner.activity.keyboardView.setXMode(0);
    // The view must be an EditText or this cast throws.
    this.owner.activity.keyboardView.setInputEditText((EditText)this.view);
  }
}
