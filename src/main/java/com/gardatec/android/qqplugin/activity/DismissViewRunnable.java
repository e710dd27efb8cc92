/*
 * Posted task for IdentifyActivity that passes its inputView to IdentifyActivity.access$1000, then
 * hides maskView.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

final class DismissViewRunnable implements Runnable
{
  private IdentifyActivity activity;

  DismissViewRunnable(IdentifyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    IdentifyActivity.access$1000(this.activity.inputView);
    this.activity.maskView.setVisibility(View.GONE);
  }
}
