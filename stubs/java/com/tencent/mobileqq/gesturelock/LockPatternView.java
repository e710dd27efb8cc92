// Stand-in for the host's pattern lock view com.tencent.mobileqq.gesturelock.LockPatternView: a
// 3x3 grid the user draws a pattern on; the listener gets the cells drawn.
package com.tencent.mobileqq.gesturelock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class LockPatternView extends View {
    /** One dot of the grid. */
    public static class Cell {
        public final int row;
        public final int column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List pattern);

        void onPatternDetected(List pattern);
    }

    private OnPatternListener listener;

    public LockPatternView(Context context) {
        super(context);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    /** Draws the pattern as a finished one (what a user's drawing ends in). */
    public void setPattern(List<Cell> pattern) {
        if (listener != null) {
            listener.onPatternStart();
            listener.onPatternDetected(pattern);
        }
    }

    public void clearPattern() {
        if (listener != null) {
            listener.onPatternCleared();
        }
    }
}
