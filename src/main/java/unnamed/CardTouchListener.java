package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the bank card detail panel: the page under it (its scroll view) may not take the
 * gesture over; the touch itself goes on to the panel's views.
 */
class CardTouchListener implements View.OnTouchListener {
    final BankCardDetailPanel panel;

    CardTouchListener(BankCardDetailPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getParent() != null) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }
}
