/*
 * Handles clicks on an input by posting CodeClickDelayRunnable 200 ms later, so the custom
 * keyboard opens for the clicked field.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class CodeClickListener
  implements View.OnClickListener
{
  final DateInputActivity activity;

  CodeClickListener(DateInputActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // Any visibility other than GONE, including INVISIBLE, counts as shown, and the click is
    // ignored.
    if (this.activity.keyboardView.getVisibility() != View.GONE)
      return;

    view.postDelayed(new CodeClickDelayRunnable(this, view), 200L);
  }
}
