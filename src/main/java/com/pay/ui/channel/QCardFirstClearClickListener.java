/*
 * Clear-button handler that erases all text in the activity's first input field by setting it to
 * an empty string.
 */
package com.pay.ui.channel;

import android.view.View;

final class QCardFirstClearClickListener implements View.OnClickListener {

    private APQCardPayActivity activity;

    QCardFirstClearClickListener(APQCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.firstInputEdit.getEditText().setText("");
    }
}
