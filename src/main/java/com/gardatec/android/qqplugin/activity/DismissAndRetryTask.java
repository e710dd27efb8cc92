/*
 * Closes PayActivity's progress dialog and sends the pay request again with the pending tag.
 */
package com.gardatec.android.qqplugin.activity;

final class DismissAndRetryTask implements Runnable {
    private PayActivity owner;

     DismissAndRetryTask(PayActivity activity) {
        owner = activity;
    }

    @Override
    public final void run() {
        owner.progressDialog.dismiss();
        PayActivity activity = owner;
        String token = owner.requestToken;
        activity.startPayRequest(owner.pendingTag);
        // Reload and resume happen only when needsReload is set, and only after the new request
        // has been started.
        if (owner.needsReload) {
            owner.reloadPage();
            owner.resumePayment();
        }
    }
}
