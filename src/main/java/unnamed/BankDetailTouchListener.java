/*
 * On every touch, asks the card layout's parent not to intercept the gesture, then returns false
 * so the touched view still handles the event as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dorrario.adapter.DorraRioBankDetailController;

public class BankDetailTouchListener implements View.OnTouchListener {
    final DorraRioBankDetailController controller;

    public BankDetailTouchListener(DorraRioBankDetailController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        DorraRioBankDetailController.getCardLayout(this.controller).getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
