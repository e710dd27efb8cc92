// Stand-in for the host's dialog com.tencent.mobileqq.utils.QQCustomDialog: title, message and two
// buttons (an Android AlertDialog underneath).
package com.tencent.mobileqq.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class QQCustomDialog extends AlertDialog {
    public QQCustomDialog(Context context, int theme) {
        super(context);
    }

    public QQCustomDialog setMessageWithoutAutoLink(CharSequence message) {
        setMessage(message);
        return this;
    }

    public QQCustomDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        setButton(BUTTON_POSITIVE, text, listener);
        return this;
    }

    public QQCustomDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        setButton(BUTTON_NEGATIVE, text, listener);
        return this;
    }
}
