/*
 * Handles the submit action of a pay input field, calling a on the pay activity only when the
 * activity is in the required state.
 */
package app.zalberia.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pay.ui.channel.APHFPayActivity;

public final class PayEditorActionListener implements TextView.OnEditorActionListener {
    final APHFPayActivity activity;

    public PayEditorActionListener(APHFPayActivity aPHFPayActivity) {
        this.activity = aPHFPayActivity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Enter comes as a down and an up event; only the down one acts.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        try {
            // A null event, as sent for an IME action button, or an Enter key counts; n must be
            // non-null and visible and g must be 4. Exceptions are swallowed and the action is
            // always consumed.
            if ((event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && APHFPayActivity.n(this.activity) != null && APHFPayActivity.n(this.activity).getVisibility() == View.VISIBLE) {
                if (APHFPayActivity.g(this.activity) == 4) {
                    APHFPayActivity.a(this.activity);
                }
            }
        } catch (Exception e) {
        }
        return true;
    }
}
