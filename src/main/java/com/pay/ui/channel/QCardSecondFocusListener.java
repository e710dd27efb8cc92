/*
 * Focus handler for the second QCard field. Gaining focus points the custom keyboard at the given
 * EditText and scrolls the screen to the input; otherwise the second field's clear button is
 * hidden.
 */
package com.pay.ui.channel;

import android.view.View;
import android.widget.EditText;

final class QCardSecondFocusListener implements View.OnFocusChangeListener {

    private APQCardPayActivity activity;
    private final EditText editText;

    QCardSecondFocusListener(APQCardPayActivity activity, EditText edittext) {
        this.activity = activity;
        editText = edittext;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // A null keyboard sends a focus gain to the hide branch as well, with no scrolling.
        if (hasFocus && activity.keyboard != null) {
            activity.keyboard.setInputEditText(editText);
            activity.scrollToInput();
        } else {
            activity.secondInputEdit.getClearButton().setVisibility(View.GONE);
        }
    }
}
