/*
 * Animates the panel's popup into view, hides its open button, and shows a fixed tip text. It
 * reads no input, so each run leaves the popup in the same state.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.tencent.mobileqq.R;

/**
 * Shows the popup with the open button hidden and the tip text visible.
 */
final class ShowEmptyTipRunnable
  implements Runnable
{
  private GraphbActivity panel;

  ShowEmptyTipRunnable(GraphbActivity activity)
  {
    this.panel = activity;
  }

  @Override
  public final void run()
  {
    this.panel.popupView.startAnimation(AnimationUtils.loadAnimation(this.panel.activity, R.anim.qb_tenpay_hb_pop_up));
    this.panel.popupView.setVisibility(View.VISIBLE);
    this.panel.openButton.setVisibility(View.GONE);
    this.panel.tipText.setText("来晚一步，领完啦~");
    this.panel.tipText.setVisibility(View.VISIBLE);
  }
}
