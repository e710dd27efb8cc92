package com.dorrario.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The root of the wallet home's header: a drag on the header where no button takes it goes on to
 * the feeds page under the header, so the page scrolls.
 */
public class DorraRioHeaderViewRootLayout extends RelativeLayout {
    public DorraRioHeaderView headerView;

    public DorraRioHeaderViewRootLayout(Context context) {
        super(context);
    }

    public DorraRioHeaderViewRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (headerView != null && headerView.touchWebView != null) {
            return headerView.touchWebView.dispatchTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
