// Stand-in for the host's com.tencent.mobileqq.extendfriend.pulltorefresh.PullToRefreshBase: a pull-to-refresh container.
package com.tencent.mobileqq.extendfriend.pulltorefresh;

public class PullToRefreshBase<T extends android.view.View> extends android.widget.LinearLayout {
    public PullToRefreshBase(android.content.Context context) {
        super(context);
    }

    public PullToRefreshBase(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
