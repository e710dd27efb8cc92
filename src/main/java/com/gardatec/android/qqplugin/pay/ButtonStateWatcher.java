/*
 * Text watcher that enables or disables the submit button of whichever panel is showing, based on
 * that panel's input length. Panels one, two and three are tested in that order, and only the
 * first visible one is updated. An input longer than the panel's threshold makes its button
 * enabled and clickable; otherwise both are turned off. An "enable" or "disable" event is reported
 * only when the button's enabled state actually flips, so repeated keystrokes on the same side of
 * the threshold report nothing.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Enables or disables the button of the visible panel depending on the length of its input.
 */
final class ButtonStateWatcher implements TextWatcher
{
    private ModifyPswActivity page;

    ButtonStateWatcher(ModifyPswActivity modifyPswActivity)
    {
        page = modifyPswActivity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        if (page.panelOne.getVisibility() == View.VISIBLE) {
            // The trimmed length must exceed 5, so six characters enable the button and " abc12 "
            // (five after trimming) does not.
            if (page.inputOne.getText().toString().trim().length() > 5) {
                if (page.btnOne.isEnabled() == false) {
                    page.reportEvent("enable");
                }
                page.btnOne.setClickable(true);
                page.btnOne.setEnabled(true);
            } else {
                if (page.btnOne.isEnabled()) {
                    page.reportEvent("disable");
                }
                page.btnOne.setClickable(false);
                page.btnOne.setEnabled(false);
            }
        } else if (page.panelTwo.getVisibility() == View.VISIBLE) {
            // Panel two needs more than 10 trimmed characters: an 11-digit entry enables its
            // button, while 10 digits leave it disabled.
            if (page.inputTwo.getText().toString().trim().length() > 10) {
                if (page.btnTwo.isEnabled() == false) {
                    page.reportEvent("enable");
                }
                page.btnTwo.setClickable(true);
                page.btnTwo.setEnabled(true);
            } else {
                if (page.btnTwo.isEnabled()) {
                    page.reportEvent("disable");
                }
                page.btnTwo.setClickable(false);
                page.btnTwo.setEnabled(false);
            }
        } else if (page.panelThree.getVisibility() == View.VISIBLE) {
            if (page.inputThree.getText().toString().trim().length() > 5) {
                if (page.btnThree.isEnabled() == false) {
                    page.reportEvent("enable");
                }
                page.btnThree.setClickable(true);
                page.btnThree.setEnabled(true);
            } else {
                if (page.btnThree.isEnabled()) {
                    page.reportEvent("disable");
                }
                page.btnThree.setClickable(false);
                page.btnThree.setEnabled(false);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
