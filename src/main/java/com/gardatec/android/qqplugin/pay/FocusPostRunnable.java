/*
 * Posted by the focus listener once the password field is focused, it shows the custom keyboard
 * and binds it to that field.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class FocusPostRunnable implements Runnable {

    private CheckPswFocusListener focusListener;
    
    FocusPostRunnable(CheckPswFocusListener focusListener) {
        this.focusListener = focusListener;
    }
    
    @Override
    public void run() {
        focusListener.page.keyboard.setVisibility(View.VISIBLE);
        focusListener.page.keyboard.setInputEditText(focusListener.page.passwordInput);
    }
}
