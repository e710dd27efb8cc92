/*
 * Keeps the submit button in step with the password length while the input panel is visible: more
 * than five characters enables it, five or fewer disables it.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class CheckPswTextWatcher implements TextWatcher {

    private CheckPswActivity page;
    
    CheckPswTextWatcher(CheckPswActivity page) {
        this.page = page;
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        // While the panel is hidden, edits leave the button unchanged.
        if(page.inputPanel.getVisibility()==View.VISIBLE){
            if (page.getPassword().length() > 5) {
                // The enabled check makes each transition report only once, not on every
                // keystroke; e.g. typing a seventh character reports nothing.
                if (!page.submitButton.isEnabled()) {
                    page.submitButton.setEnabled(true);
                    page.submitButton.setClickable(true);
                    page.report("check.psw.enable");
                }
            } else {
                if (page.submitButton.isEnabled()) {
                    page.submitButton.setClickable(false);
                    page.submitButton.setEnabled(false);
                    page.report("check.psw.disable");
                }
            }
        }
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }
}
