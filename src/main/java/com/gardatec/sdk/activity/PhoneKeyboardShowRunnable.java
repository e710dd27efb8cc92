/*
 * Delayed step of focus gain on the phone-number activity. It sets keyboard mode 3 before making
 * the keyboard visible, then binds it to the focused view, which must be an EditText or the cast
 * throws.
 */
package com.gardatec.sdk.activity;

import android.view.View;
import android.widget.EditText;

final class PhoneKeyboardShowRunnable implements Runnable {
    final PhoneFocusListener listener;
    final View view;

    PhoneKeyboardShowRunnable(PhoneFocusListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        this.listener.activity.keyboard.setXMode(3);
        this.listener.activity.keyboard.setVisibility(View.VISIBLE);
        this.listener.activity.keyboard.setInputEditText((EditText) this.view);
    }
}
