// Stand-in for the host's com.tencent.widget.ScrollView: the host's own vertical scroll view
// (an android.widget.ScrollView with a public scroller here).
package com.tencent.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ScrollView extends android.widget.ScrollView {
    /** The scroller callers start to scroll the view smoothly (then invalidate). */
    public final OverScroller mScroller;

    public ScrollView(Context context) {
        super(context);
        mScroller = new OverScroller(context);
    }

    public ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        } else {
            super.computeScroll();
        }
    }
}
