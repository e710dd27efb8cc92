/*
 * Focus handler for the first QCard field: on gaining focus it points the custom keyboard at the
 * given EditText, and otherwise it hides the first field's clear button.
 */
package com.pay.ui.channel;

import android.view.View;
import android.widget.EditText;

final class QCardFirstFocusListener implements View.OnFocusChangeListener {

    private APQCardPayActivity activity;
    private final EditText editText;

    QCardFirstFocusListener(APQCardPayActivity activity, EditText edittext) {
        this.activity = activity;
        editText = edittext;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // With a null keyboard, even a focus gain falls through to hiding the clear button.
        if (hasFocus && activity.keyboard != null) {
            activity.keyboard.setInputEditText(editText);
        } else {
            activity.firstInputEdit.getClearButton().setVisibility(View.GONE);
        }
    }
}
