/*
 * Handles the Back key on a dialog, doing the same work as the cancel button but through
 * onKeybackCallback and a keyback report. It acts only on the release of Back, so one press
 * triggers the callback once.
 */
package com.pay.ui.common;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

import unnamed.DialogCallback;
import unnamed.ReportParams;
import com.pay.tool.APDataReportManager;

final class DialogKeybackListener implements DialogInterface.OnKeyListener {

    final DialogCallback callback;
    final String identity;
    final int reportType;

    DialogKeybackListener(DialogCallback dialogCallback, String id, int type) {
        this.callback = dialogCallback;
        this.identity = id;
        this.reportType = type;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Both the key and the action are checked: key-down events and any other keys fall through
        // with no effect.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.cancel();
            this.callback.onKeybackCallback();
            if(!TextUtils.isEmpty(this.identity)) {
                APDataReportManager.getInstance().insertData("sdk.dialog.keyback", this.reportType, ReportParams.getInstance().getPrepayId(), "identy=" + this.identity, "");
            }
        }

        // Returning false leaves the event unconsumed, so the dialog's own key handling still runs
        // after this one.
        return false;
    }
}
