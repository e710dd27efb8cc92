package com.dorrario.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Sees container touches but cannot consume them; EntryView returns false.
 */
public interface EntryView$OnEntryViewTouchListener {
    void onEntryTouch(View view, MotionEvent event);
}
