/*
 * Plays the pop-up animation on GraphbActivity's popupView and makes it visible, as step 101 of
 * AnimationHandler does, but without starting the banner steps.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.tencent.mobileqq.R;

final class PopUpRunnable
  implements Runnable
{
  private GraphbActivity owner;

  PopUpRunnable(GraphbActivity owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    this.owner.popupView.startAnimation(AnimationUtils.loadAnimation(this.owner.context, R.anim.qb_tenpay_hb_pop_up));
    this.owner.popupView.setVisibility(View.VISIBLE);
  }
}
