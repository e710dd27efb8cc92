/*
 * Closes the given option dialog on a view click, then forwards the click to the optional dialog
 * listener with the dialog and the value 1.
 */
package com.gardatec.android.qqplugin.util;

import android.content.DialogInterface;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final OptionDialog dialog;
    private final DialogInterface.OnClickListener mListener;

    DismissClickListener(OptionDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs.
        this.dialog.dismiss();
        if(this.mListener != null) {
            this.mListener.onClick(this.dialog, 1);
        }
    }
}
