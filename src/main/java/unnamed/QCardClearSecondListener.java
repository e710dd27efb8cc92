/*
 * Clear-button handler that empties the EditText inside the activity's cvv holder, the counterpart
 * of the number field's clear listener.
 */
package unnamed;

import android.view.View;

import com.pay.ui.channel.APQCardPayActivity;

public final class QCardClearSecondListener implements View.OnClickListener {

    final APQCardPayActivity activity;

    public QCardClearSecondListener(APQCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        APQCardPayActivity.getCvvHolder(this.activity).getEditText().setText("");
    }
}
