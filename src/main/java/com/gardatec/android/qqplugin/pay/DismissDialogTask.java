/*
 * Runnable that dismissDialog posts to the handler. It hides the loading dialog only if it is
 * showing and keeps the instance, so showDialog can reuse it.
 */
package com.gardatec.android.qqplugin.pay;

final class DismissDialogTask implements Runnable {
    private BasePayActivity2 activity;

    DismissDialogTask(BasePayActivity2 activity) {
        this.activity = activity;
    }

    public final void run() {
        if (activity.loadingDialog != null
                && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
