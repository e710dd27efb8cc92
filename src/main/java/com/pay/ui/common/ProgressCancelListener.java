/*
 * Reacts when the progress dialog is cancelled: it stops all pending HTTP requests and, unless the
 * API is in balance mode, logs and reports an error with code 2.
 */
package com.pay.ui.common;

import android.content.DialogInterface;

import app.model.MidasPayApi;
import com.pay.http.HttpRequestManager;
import com.pay.tool.APLog;
import com.pay.tool.APCommMethod;

final class ProgressCancelListener implements DialogInterface.OnCancelListener {

    ProgressCancelListener() {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        HttpRequestManager.cancelRequests();
        // In balance mode only the requests are stopped, and no error callback is sent.
        if (! MidasPayApi.getInstance().balanceMode) {
            APLog.logInfo("APCommonMethod", "progressdialog onCancel");
            APCommMethod.payErrorCallBack(2, "");
        }
    }
}
