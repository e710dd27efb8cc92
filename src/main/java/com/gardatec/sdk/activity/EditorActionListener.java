/*
 * Lets the keyboard's Done action or an Enter key event act as a tap on the transfer screen's next
 * button, but only while that button is enabled.
 */
package com.gardatec.sdk.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class EditorActionListener implements TextView.OnEditorActionListener {

    private final QQTransferActivity activity;

    EditorActionListener(QQTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (activity.nextButton.isEnabled()) {
                activity.nextButton.performClick();
            }
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
