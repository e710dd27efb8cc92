/*
 * Delayed step of a field click on the phone-number activity. It shows the in-app keyboard,
 * switches it to mode 3 and binds it to the clicked view, which must be an EditText or the cast
 * throws.
 */
package com.gardatec.sdk.activity;

import android.view.View;
import android.widget.EditText;

final class PhoneInputShowRunnable implements Runnable {
    final PhoneInputClickListener listener;
    final View view;

    PhoneInputShowRunnable(PhoneInputClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        this.listener.activity.keyboard.setVisibility(View.VISIBLE);
        this.listener.activity.keyboard.setXMode(3);
        this.listener.activity.keyboard.setInputEditText((EditText) this.view);
    }
}
