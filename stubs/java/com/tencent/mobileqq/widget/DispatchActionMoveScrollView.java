// Stand-in for the host's com.tencent.mobileqq.widget.DispatchActionMoveScrollView: a ScrollView
// that, when asked (dispatchActionMove, a, isPicker), lets move events through to its children.
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class DispatchActionMoveScrollView extends ScrollView {
    public boolean dispatchActionMove;
    public boolean a;
    public boolean isPicker;

    public DispatchActionMoveScrollView(Context context) {
        super(context);
    }

    public DispatchActionMoveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if ((dispatchActionMove || a || isPicker) && ev.getAction() == MotionEvent.ACTION_MOVE) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
