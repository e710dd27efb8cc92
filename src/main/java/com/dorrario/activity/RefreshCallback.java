package com.dorrario.activity;

/**
 * Reloads the account screen's data on the UI thread (see QvipPayAccountActivity.refreshOnUiThread).
 */
class RefreshCallback implements Runnable {
    final QvipPayAccountActivity activity;

    RefreshCallback(QvipPayAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            this.activity.refreshData();
        }
    }
}
