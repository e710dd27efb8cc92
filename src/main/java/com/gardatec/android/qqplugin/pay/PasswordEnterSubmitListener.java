/*
 * Makes the Enter key press the submit button when the password has more than five characters.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.KeyEvent;
import android.widget.TextView;

final class PasswordEnterSubmitListener implements TextView.OnEditorActionListener {

    private CheckPswActivity page;
    
    PasswordEnterSubmitListener(CheckPswActivity page) {
        this.page = page;
    }
    
    @Override
    public boolean onEditorAction(TextView v, int action, KeyEvent event) {
        boolean handled = false;
        if(event != null && event.getKeyCode()==KeyEvent.KEYCODE_ENTER)  {
            if (page.getPassword().length() > 5) {
                page.submitButton.performClick();
            }
            // Enter is consumed even when too short; other actions and null events return false.
            handled = true;
        }
        return handled;
    }
}
