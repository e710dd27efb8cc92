/*
 * Lets the keyboard's Done action or an Enter key submit by clicking the confirm button, but only
 * while that button is enabled.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SendEditorActionListener implements TextView.OnEditorActionListener {

    private TransferActivity activity;

    SendEditorActionListener(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        if ((actionId == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                && this.activity.confirmButton.isEnabled()) {
            this.activity.confirmButton.performClick();
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

}
