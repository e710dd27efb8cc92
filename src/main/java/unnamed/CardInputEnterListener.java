/*
 * Editor-action handler that submits the card input screen's recharge on Enter, but only while the
 * activity's keyboard window exists and is visible.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pay.ui.channel.APMCardInputActivity;

public final class CardInputEnterListener implements TextView.OnEditorActionListener {

    final APMCardInputActivity activity;

    public CardInputEnterListener(APMCardInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Any exception thrown by the checks or by submitRecharge is swallowed here.
        try {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && APMCardInputActivity.getKeyboardWindow(this.activity) != null && APMCardInputActivity.getKeyboardWindow(this.activity).getVisibility() == View.VISIBLE) {
                ReportParams.getInstance().setReturnUrl("0");
                this.activity.submitRecharge();
            }
        } catch (Exception e) {
        }

        // Returns true in every case, so the action counts as consumed whether or not a submit
        // happened.
        return true;
    }
}
