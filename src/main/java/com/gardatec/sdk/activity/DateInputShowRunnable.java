/*
 * Delayed step of a field click on the valid-date activity. It shows the in-app keyboard, sets
 * mode 0 and binds the keyboard to the clicked view, which must be an EditText or the cast throws.
 */
package com.gardatec.sdk.activity;

import android.view.View;
import android.widget.EditText;

final class DateInputShowRunnable implements Runnable {
    final DateInputClickListener listener;
    final View view;

    DateInputShowRunnable(DateInputClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        this.listener.activity.keyboard.setVisibility(View.VISIBLE);
        this.listener.activity.keyboard.setXMode(0);
        this.listener.activity.keyboard.setInputEditText((EditText) this.view);
    }
}
