/*
 * Scroll listener that ties the wallet banner to the page scroll. While the page is scrolled down,
 * it fades in the title and status bar color and moves the banner by the same offset. At the top
 * it resets the banner, unless the drop animation's end animation has started.
 */
package com.dorrario.activity;

import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.widget.PagingScrollView;
import com.tencent.widget.immersive.ImmersiveUtils;

class QvipPayWalletActivity$14$1
  implements PagingScrollView.OnScrollChangedListener
{
  final QvipPayWalletActivity$14 task;
  
  QvipPayWalletActivity$14$1(QvipPayWalletActivity$14 paramTask)
  {
    this.task = paramTask;
  }
  
  public void onScrollChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi6gTpAbZKTtabky/m0HJNoB6DZAROAcO5RbcOzIpFOza2USEv3OEyM+Q4x1zVc1Aiz3ST1FELAW9W9Tg3eyEqpO2HVN9IS91v7oCj5cUtsGJvhuoS71dLOo1LiuzOMHzTk3qF5J/QZHadPH6wMH5/+Wys2/hwSrXi43pPQlANlvQw==");
    QvipPayWalletActivity activity = this.task.activity;
    if (paramInt2 > 0)
    {
      int fadeStart;
      // With banner 600, title bar 100, status bar 50 and minExtraHeight 225, immersive mode gives
      // fadeStart 225 and full color at 450. Otherwise the status bar is not subtracted, and the
      // fade runs from 275 to 500.
      if ((!activity.isUseSystemBarCompact) && (ImmersiveUtils.isSupporImmersive() == 1)) {
        fadeStart = activity.mBannerHeight - activity.mTitleBarHeight - activity.statuBarHeight - activity.minExtraHeight;
      } else {
        fadeStart = activity.mBannerHeight - activity.mTitleBarHeight - activity.minExtraHeight;
      }
      // title bar fades in over minExtraHeight pixels once the banner scrolls past fadeStart
      int color = paramInt2 >= activity.minExtraHeight + fadeStart ? -15550475
          : paramInt2 >= fadeStart ? ((paramInt2 - fadeStart) * 255 / activity.minExtraHeight << 24 | 0xFFFF) & ~0xED480A : 0;
      // In that example an offset of 300 gives alpha 75 * 255 / 225 = 85 in the top byte. With
      // minExtraHeight 0 the first test catches every offset from fadeStart on, so the division is
      // never reached.
      activity.setTitleAndStatuBarColor(color);
      activity.mBannerAdView.scrollTo(0, paramInt2);
    }
    else if ((activity.walletDropAnimationView == null) || (!activity.walletDropAnimationView.isEndAnimationStart))
    {
      activity.mBannerAdView.scrollTo(0, 0);
    }
  }
}
