/*
 * Clear-button handler that erases all text in the activity's second input field by setting it to
 * an empty string.
 */
package com.pay.ui.channel;

import android.view.View;

final class QCardSecondClearClickListener implements View.OnClickListener {

    private APQCardPayActivity activity;

    QCardSecondClearClickListener(APQCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.secondInputEdit.getEditText().setText("");
    }
}
