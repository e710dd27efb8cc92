/*
 * Plays the pop-up animation and shows the panel's popup. Before that, it switches the header to
 * the banner layout unless the default header is in use.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.tencent.mobileqq.R;

final class ShowBannerRunnable
  implements Runnable
{
  private ErrorRunnable owner;

  ShowBannerRunnable(ErrorRunnable errorRunnable)
  {
    this.owner = errorRunnable;
  }

  @Override
  public final void run()
  {
    // The banner is skipped only when isDefaultHeader is true and headerMode is 0; every other
    // combination shows it and hides the default banner.
    if ((!this.owner.panel.isDefaultHeader) || (this.owner.panel.headerMode != 0))
    {
      this.owner.panel.bannerLayout.setVisibility(View.VISIBLE);
      this.owner.panel.bannerTitle.setVisibility(View.VISIBLE);
      this.owner.panel.bannerDesc.setVisibility(View.VISIBLE);
      this.owner.panel.headBanner.setBackgroundResource(R.drawable.qb_tenpay_hb_headbanner5);
      this.owner.panel.defaultBanner.setVisibility(View.GONE);
    }
    this.owner.panel.popupView.startAnimation(AnimationUtils.loadAnimation(this.owner.panel.activity, R.anim.qb_tenpay_hb_pop_up));
    this.owner.panel.popupView.setVisibility(View.VISIBLE);
  }
}
