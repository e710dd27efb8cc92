/*
 * Runnable that hides the pay-type layout through RealNameActivity.hideLayout and sets the pay
 * image to GONE, on the form reached through the given watcher.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class HideViewTask
  implements Runnable
{
  HideViewTask(PasswordTextWatcher4 form)
  {
    this.form = form;
  }

  public final void run()
  {
    RealNameActivity.hideLayout(this.form.form.payTypeLayout);
    this.form.form.payImg.setVisibility(View.GONE);
  }
  private PasswordTextWatcher4 form;
}
