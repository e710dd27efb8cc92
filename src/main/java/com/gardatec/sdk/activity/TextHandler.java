/*
 * Handler on the change-password activity that takes text from msg.obj, writes it into the code
 * input and selects all of it. Null or empty text, or a null code input, leaves the field
 * untouched.
 */
package com.gardatec.sdk.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

final class TextHandler extends Handler {
    final ChangePassActivity activity;

    TextHandler(ChangePassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj must be a String or null; any other type makes this cast throw.
        String text = (String) msg.obj;
        if (this.activity.codeInput != null && !TextUtils.isEmpty(text)) {
            this.activity.codeInput.setText(text);
            this.activity.codeInput.selectAll();
        }
    }
}
