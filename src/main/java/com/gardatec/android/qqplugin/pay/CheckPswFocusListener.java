/*
 * Reacts to focus changes by posting a keyboard-showing task to the page's handler.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class CheckPswFocusListener implements View.OnFocusChangeListener {
    
    final CheckPswActivity page;
    
    CheckPswFocusListener(CheckPswActivity page) {
        this.page = page;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Tests the password field itself, ignoring v and hasFocus.
        if(page.passwordInput.isFocused()) {
            page.handler.post(new FocusPostRunnable(this));
        }
    }
}
