/*
 * Scroll listener that links the title and status bar to the banner: as content scrolls, the bar
 * stays transparent, then fades in over minExtraHeight pixels, then holds a fixed color, and the
 * banner view scrolls with the content.
 */
package com.dorrario.activity;

import com.tencent.mobileqq.widget.PagingScrollView;
import com.tencent.widget.immersive.ImmersiveUtils;

class QvipPayWalletActivity$3$2
  implements PagingScrollView.OnScrollChangedListener
{
  final QvipPayWalletActivity$3 this$1;
  
  QvipPayWalletActivity$3$2(QvipPayWalletActivity$3 handler)
  {
    this$1 = handler;
  }
  
  public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY)
  {
    if (scrollY > 0)
    {
      int fadeStart;
      // In immersive mode without the compat system bar, the status bar overlaps the banner, so
      // its height is also subtracted and the fade starts sooner.
      if ((!this$1.this$0.isUseSystemBarCompact) && (ImmersiveUtils.isSupporImmersive() == 1)) {
        fadeStart = this$1.this$0.mBannerHeight - this$1.this$0.mTitleBarHeight - this$1.this$0.statuBarHeight - this$1.this$0.minExtraHeight;
      } else {
        fadeStart = this$1.this$0.mBannerHeight - this$1.this$0.mTitleBarHeight - this$1.this$0.minExtraHeight;
      }
      int barColor;
      // Example: banner 400, title bar 100 and minExtraHeight 50 give fadeStart 250, so scrollY
      // 250 to 299 fades and 300 or more is fully colored.
      if (scrollY >= this$1.this$0.minExtraHeight + fadeStart)
      {
        this$1.this$0.resetNavBarRes();
        barColor = -15550475;
      }
      else if (scrollY >= fadeStart)
      {
        // Fade the title bar in: alpha grows with the distance scrolled past fadeStart
        barColor = ((scrollY - fadeStart) * 255 / this$1.this$0.minExtraHeight << 24 | 0xFFFF) & ~0xED480A;
        if (this$1.this$0.color == -16777216) {
          this$1.this$0.resetNavBarRes();
        } else {
          this$1.this$0.changeBackBtnAndRightIconColor(this$1.this$0.color);
        }
      }
      else
      {
        barColor = 0;
      }
      this$1.this$0.setTitleAndStatuBarColor(barColor);
      this$1.this$0.mBannerAdView.scrollTo(0, scrollY);
    }
    else if ((this$1.this$0.walletDropAnimationView == null) || (!this$1.this$0.walletDropAnimationView.isEndAnimationStart))
    {
      this$1.this$0.mBannerAdView.scrollTo(0, 0);
    }
  }
}
