package com.dorrario.view;

import android.view.MotionEvent;

/**
 * Receives each event passing dispatchTouchEvent before the parent does; none while animating or
 * forbidden.
 */
public interface DorraRioBounceScrollView$OnWalletTouchEventListener {
    /**
     * 滚动touch事件监听，所有touch事件都会通知外部
     *
     * @param ev
     */
    public void onScrollTouchEvent(MotionEvent ev);
}
