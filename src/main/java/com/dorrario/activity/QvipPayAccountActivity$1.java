/*
 * Keeps the header area fixed while a BounceScrollView over-scrolls: each scroll change stretches
 * topContent by the pull distance. When the page is shorter than one screen, it also slides the
 * activity's layoutHintBottom down once the pull passes a threshold. It reads and relays out views
 * and fields owned by the activity, so it runs on the UI thread after the first layout.
 */
package com.dorrario.activity;

import android.view.View;

import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.widget.BounceScrollView;

/** 我们在布局中用了OnScrollChangedListener的方式 以便于ScrollView拉到底过度滚动的时候能让上面的部分保持不动*/
class QvipPayAccountActivity$1
    implements BounceScrollView.OnScrollChangedListener
{
    final QvipPayAccountActivity activity;
    final View topContent;

    QvipPayAccountActivity$1(QvipPayAccountActivity activity, View topContent) {
        this.activity = activity;
        this.topContent = topContent;
    }

    public void onFingerUp(float x, float y)
    {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGlxUzAHLApyRbvoF5mOTO5/dJPUUQsBb1b1ODd7ISqk7YdU30hL3W/ugKPlxS2wYm+G6hLvV0s6hW0VqIB0l8Chhx2r7IF0ptIpnf8j3uAQ56GgNdoDbX3g==");
    }

    /**当布局滚动时，将滚动的位移距离补充到第一个布局上面去*/
    public void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        // A negative t means the view is pulled down past its top; topContent then spans from its
        // top to top - t. For example, top 0 and t = -30 give height 30, so its height equals the
        // pull distance.
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGlxUzAHLApyRbvoF5mOTO5/dJPUUQsBb1b1ODd7ISqk7YdU30hL3W/ugKPlxS2wYm+G6hLvV0s6jUuK7M4wfNOTeoXkn9Bkdp08frAwfn/5bKzb+HBKteLjek9CUA2W9D");
      //手机向下拉
      if (t<0) {
        //设置topContent的底部为原来的顶部加上滚动的位移
        this.topContent.layout(0, this.topContent.getTop(), this.topContent.getWidth(), this.topContent.getTop() - t);
      } else if (this.topContent.getHeight() != 0) {
        // At zero or positive scroll the view is collapsed to zero height; the height check skips
        // the relayout once it is already collapsed.
        this.topContent.layout(0, this.topContent.getTop(), this.topContent.getWidth(), this.topContent.getTop());
      }
      if (this.activity.mIsContentLessThanOneScreen) {
        int top;
        if (-t > this.activity.mLayoutHintBottomInterval) {
          // Example: init top 500, interval 100 and t = -150 give top 500 + 50 = 550; pulls of 100
          // or less keep 500.
          top = this.activity.mLayoutHintBottomInitTop + (-t - this.activity.mLayoutHintBottomInterval);
        }else{
          top = this.activity.mLayoutHintBottomInitTop;
        }
        // Relayout only when the position actually changes.
        if (this.activity.layoutHintBottom.getTop() != top) {
          //设置layoutHintBottom的顶部
          this.activity.layoutHintBottom.layout(0, top,  this.activity.layoutHintBottom.getWidth(), top + this.activity.layoutHintBottom.getHeight());
        }
      }
    }
}
