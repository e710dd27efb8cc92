/*
 * Confirm callback that reports check.psw.go and submits, but only when the typed password has
 * more than five characters; shorter input is ignored silently.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.dialog.OnConfirmListener;

final class PasswordSubmitListener implements OnConfirmListener {

    private CheckPswActivity page;
    
    PasswordSubmitListener(CheckPswActivity page) {
        this.page = page;
    }
    
    @Override
    public void onConfirm() {
        if (page.passwordInput.getInputText().length() > 5) {
            page.report("check.psw.go");
            page.submit();
        }
    }
}
