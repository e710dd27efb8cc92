/*
 * Refreshes the activity's primary input and then hides the custom input keyboard, as one postable
 * step.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class ReloadPrimaryHideRunnable implements Runnable {
    final BindBankActivity activity;
    ReloadPrimaryHideRunnable(BindBankActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.refreshField(activity.primaryInput);
        // The keyboard is hidden only after the refresh has run.
        activity.inputKeyboard.setVisibility(View.GONE);
    }
}
