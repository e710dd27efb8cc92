// Stand-in for the host's com.tencent.mobileqq.widget.QQProgressDialog: a spinner with a message.
package com.tencent.mobileqq.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class QQProgressDialog extends ProgressDialog {
    public QQProgressDialog(Context context, int offsetY) {
        super(context);
    }

    public void setMessage(String message) {
        super.setMessage(message);
    }

    public void a(String message) {
        setMessage(message);
    }
}
