/*
 * A vertical pull-to-refresh wrapper whose refreshable view is a DorraRioBounceScrollView. When a
 * web view is set, it only passes a move on to the base class's intercept logic while the finger
 * is moving down and the web view sits at the top. On SDK 9 and later, the base class gets a
 * PullBounceScrollView built with this wrapper.
 */
package com.dorrario.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.mobileqq.extendfriend.pulltorefresh.PullToRefreshBase;

import unnamed.PullBounceScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<DorraRioBounceScrollView> {
    public DorraRioWebview webView;
    float lastTouchY = 0.0F;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean itercept;
        if (webView == null) {
            itercept = super.onInterceptTouchEvent(event);
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:

                    // For example, a down at y=300 followed by a move to 280 gives -20, so the
                    // method returns false. Such moves, and moves while the web view is scrolled,
                    // skip super entirely.
                    if (event.getY() - lastTouchY < 0 || webView.scrollY != 0)
                        return false;

                    break;
            }
            itercept = super.onInterceptTouchEvent(event);
        }
        return itercept;
    }

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final Orientation a() {
        return Orientation.VERTICAL;
    }

    @Override
    protected DorraRioBounceScrollView a(Context context, AttributeSet attrs) {
        DorraRioBounceScrollView scrollView;

        // On SDK 9 and later, the created view is the PullBounceScrollView subclass, which is
        // built with this wrapper.
        if (Build.VERSION.SDK_INT >= 9) {
            scrollView = new PullBounceScrollView(this, context, attrs);
        } else {
            scrollView = new DorraRioBounceScrollView(context, attrs);
        }

        return scrollView;
    }

    protected boolean a_3() {
        // True only when the field a has a scrollY of exactly 0.
        return a.getScrollY() == 0;
    }

    protected boolean b_3() {
        View scrollViewChild = a.getChildAt(0);
        if (scrollViewChild != null) {
            // True once the scroll reaches the child's height minus this view's height. For
            // example, a child of 1500 and a view of 800 need a scrollY of 700. With no child, it
            // returns false.
            return a.getScrollY() >= (scrollViewChild.getHeight() - getHeight());
        }
        return false;
    }
}
