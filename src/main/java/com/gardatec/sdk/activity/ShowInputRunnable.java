/*
 * Makes the custom keyboard visible and attaches it to the tapped field, choosing the keyboard
 * mode by which field was tapped.
 */
package com.gardatec.sdk.activity;

import android.view.View;
import android.widget.EditText;

final class ShowInputRunnable implements Runnable {
    final InputFieldClickListener inputClickListener;
    final View view;

    ShowInputRunnable(InputFieldClickListener inputClickListener, View view) {
        this.inputClickListener = inputClickListener;
        this.view = view;
    }

    public void run() {
        inputClickListener.activity.inputKeyboard.setVisibility(View.VISIBLE);
        if (view == inputClickListener.activity.cardNoField) {
            // Mode 1 is used only for the card-number field; every other field gets mode 3.
            inputClickListener.activity.inputKeyboard.setXMode(1);
        } else {
            inputClickListener.activity.inputKeyboard.setXMode(3);
        }
        // The tapped view must be an EditText, or this cast throws ClassCastException.
        inputClickListener.activity.inputKeyboard.setInputEditText((EditText) view);
    }
}
