/*
 * Progress dialog with its own layout. It is never cancelled by the framework, and the back key
 * closes it only while dismissable is true.
 */
package com.pay.ui.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dorrario.qres.MR;

public final class LoadingDialog extends ProgressDialog {

    private boolean dismissable = true;

    public LoadingDialog(final Context context) {
        super(context);
    }

    public void setDismissable(final boolean value) {
        dismissable = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MR.layout.loading_dialog);
        // With cancelable off, the framework's own back and outside-touch cancel is disabled, so
        // back handling depends entirely on onKeyDown below.
        setCancelable(false);
    }

    @Override
    public void setMessage(CharSequence message) {
        super.setMessage(message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When dismissable, back cancels the dialog explicitly; otherwise returning true
            // swallows the key and the dialog stays open.
            if (dismissable) {
                this.cancel();
                return false;
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
