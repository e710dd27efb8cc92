/*
 * Editor-action listener for the change-phone page that clicks the submit button on a hardware
 * Enter key. It does so only once inputPhone holds at least 11 characters, counted untrimmed, for
 * example 11 digits. It returns false either way.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.KeyEvent;
import android.widget.TextView;

final class SubmitOnEnterListener implements TextView.OnEditorActionListener
{
    private ChangePhoneActivity host;

    SubmitOnEnterListener(ChangePhoneActivity changePhoneActivity)
    {
        host = changePhoneActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int keyCode, KeyEvent event)
    {
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (host.inputPhone.getText().toString().length() >= 11) {
                host.submitButton.performClick();
            }
        }
        return false;
    }
}
