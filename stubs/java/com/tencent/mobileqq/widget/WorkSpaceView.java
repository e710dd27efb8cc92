// Stand-in for the host's com.tencent.mobileqq.widget.WorkSpaceView: children laid side by side, one
// screen shown at a time; tells a listener when the screen changes.
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class WorkSpaceView extends ViewGroup {
    public interface OnScreenChangeListener {
        void onScreenChange(int position);
    }

    private OnScreenChangeListener listener;
    private int current;
    private boolean scrollEnabled = true;

    public WorkSpaceView(Context context) {
        super(context);
    }

    public WorkSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScreenChangeListener(OnScreenChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentScreen() {
        return current;
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    public void scrollToScreen(int index) {
        if (getChildCount() == 0) {
            return;
        }
        current = Math.max(0, Math.min(index, getChildCount() - 1));
        scrollTo(current * getWidth(), 0);
        if (listener != null) {
            listener.onScreenChange(current);
        }
    }

    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(widthSpec, heightSpec);
        }
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            c.layout(i * w, 0, i * w + w, b - t);
        }
    }
}
