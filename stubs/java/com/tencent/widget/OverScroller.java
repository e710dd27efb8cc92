// Stand-in for the host's scroller com.tencent.widget.OverScroller: Android's OverScroller, plus
// a fling that starts at a given time (flingAt; here it starts now).
package com.tencent.widget;

import android.content.Context;
import android.view.animation.Interpolator;

public class OverScroller extends android.widget.OverScroller {
    public OverScroller(Context context) {
        super(context);
    }

    public OverScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void flingAt(long time, int startX, int startY, int velocityX, int velocityY, int minX, int maxX,
            int minY, int maxY, int overX, int overY) {
        fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
    }
}
