/*
 * Refreshes the activity's secondary input and then hides the custom input keyboard, as one
 * postable step.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class ReloadSecondaryHideRunnable implements Runnable {
    final BindBankActivity activity;

    ReloadSecondaryHideRunnable(BindBankActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.refreshField(activity.secondaryInput);
        // The keyboard is hidden only after the refresh has run.
        activity.inputKeyboard.setVisibility(View.GONE);
    }
}
