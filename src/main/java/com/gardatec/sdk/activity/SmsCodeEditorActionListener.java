/*
 * Handles Enter on BusinessPayActivity's SMS code field. A code of six or more characters is
 * submitted, while a shorter one such as "12345" shows the invalid-code toast.
 */
package com.gardatec.sdk.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dorrario.qres.R$string;

import unnamed.DialogUtils;

final class SmsCodeEditorActionListener implements TextView.OnEditorActionListener {
    final BusinessPayActivity activity;

    SmsCodeEditorActionListener(BusinessPayActivity businessPayActivity) {
        this.activity = businessPayActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (this.activity.smsCodeEdit.getText().toString().length() > 5) {
                this.activity.submitSmsCode();
            } else {
                DialogUtils.showToastResId(this.activity.context, R$string.sms_code_invalid);
            }
            // Enter is consumed in both cases; null events and other keys return false.
            return true;
        }
        return false;
    }
}
