/*
 * Animation listener that, when an animation starts, removes the first child of the given layout
 * if it has one; the end and repeat events do nothing.
 */
package com.gardatec.sdk.callback;

import android.widget.LinearLayout;

import com.tencent.mobileqq.widget.AnimationView;

final class ClearLayoutListener
        implements AnimationView.MyAnimationListener {
    final LinearLayout layout;
    ClearLayoutListener(ResourceLoader loader, LinearLayout layout) {
        this.layout = layout;
    }

    public void onAnimationEnd(AnimationView view) {
    }

    public void onAnimationRepeat(AnimationView view) {
    }

    public void onAnimationStart(AnimationView view) {
        // Skips the removal when the layout has no children.
        if (layout.getChildAt(0) != null) {
            layout.removeViewAt(0);
        }
    }
}
