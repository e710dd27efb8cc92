/*
 * Delayed step of focus gain on the valid-date activity. It sets keyboard mode 0 before making the
 * keyboard visible, then binds it to the focused view, which must be an EditText or the cast
 * throws.
 */
package com.gardatec.sdk.activity;

import android.view.View;
import android.widget.EditText;

final class DateKeyboardShowRunnable implements Runnable {
    final DateFocusListener listener;
    final View view;

    DateKeyboardShowRunnable(DateFocusListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        this.listener.activity.keyboard.setXMode(0);
        this.listener.activity.keyboard.setVisibility(View.VISIBLE);
        this.listener.activity.keyboard.setInputEditText((EditText) this.view);
    }
}
