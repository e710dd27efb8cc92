/*
 * Handler that takes a selected string from a message, puts it into the activity's textInput and
 * selects all of it.
 */
package com.gardatec.sdk.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

final class ResultTextHandler extends Handler{
    final BindBankActivity activity;

    ResultTextHandler(BindBankActivity activity){
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj must be a String or null; any other type makes this cast throw.
        String selected = (String)msg.obj;
        // If the field is null or the string is null or empty, the input stays unchanged.
        if (null != activity.textInput && !TextUtils.isEmpty(selected)) {
            activity.textInput.setText(selected);
            activity.textInput.selectAll();
        }
    }
}
