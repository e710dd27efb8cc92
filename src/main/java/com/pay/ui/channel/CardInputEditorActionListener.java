package com.pay.ui.channel;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

final class CardInputEditorActionListener implements TextView.OnEditorActionListener {

    private APMCardInputActivity activity;

    CardInputEditorActionListener(APMCardInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // IME actions deliver no key event
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            try {
                // Enter pays only while the keyboard is visible; any exception
                // from doPay is swallowed.
                if ((activity.keyboard != null) && (activity.keyboard.getVisibility() == View.VISIBLE))
                    activity.doPay();
            } catch (Exception e) {
            }
        }
        // Always consumed, so the default editor action never runs.
        return true;
    }
}
