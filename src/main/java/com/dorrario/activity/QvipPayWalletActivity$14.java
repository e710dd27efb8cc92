/*
 * Runnable that sets up the banner layout of the wallet page while holding a lock on the activity
 * class. It initialises the banner if needed, derives minExtraHeight and puts a fresh
 * banner-height placeholder first in the scroll layout. Last, it attaches the scroll listener that
 * fades the title bar.
 */
package com.dorrario.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.tencent.mobileqq.PreciseLogCat_raven;

class QvipPayWalletActivity$14
  implements Runnable
{
  final QvipPayWalletActivity activity;
  
  QvipPayWalletActivity$14(QvipPayWalletActivity paramQvipPayWalletActivity)
  {
    this.activity = paramQvipPayWalletActivity;
  }
  
  public void run()
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi6gTpAbZKTtabky/m0HJNoB6DZAROAcO5RbcOzIpFOza2USEv3OEyM+Q4x1zVc1AizMUbHKrspFDQ==");
    synchronized (QvipPayWalletActivity.class)
    {
      if (this.activity.tmpView != null) {
        // Removing the old placeholder first keeps a single one at index 0 when this runs again.
        this.activity.scrollLayout.removeView(this.activity.tmpView);
      }
      if (!this.activity.isBannerInit) {
        this.activity.initWithBanner(true, true);
      }
      // Half the banner height left below the title and status bars, e.g. (600 - 100 - 50) / 2 =
      // 225. The scroll listener uses it as the length of the fade.
      this.activity.minExtraHeight = ((this.activity.mBannerHeight - this.activity.mTitleBarHeight - this.activity.statuBarHeight) / 2);
      // placeholder view reserving the banner's height at the top of the scroll layout
      this.activity.tmpView = new View(this.activity);
      LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, this.activity.mBannerHeight);
      this.activity.scrollLayout.addView(this.activity.tmpView, 0, localLayoutParams);
      this.activity.scrollView.setOnScrollChangedListener(new QvipPayWalletActivity$14$1(this));
    }
  }
}
