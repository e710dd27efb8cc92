/*
 * Click handler for the choose button; it always calls finishChoose on the activity.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class ChooseOnClickListener implements View.OnClickListener {
    final BindBankActivity activity;

    ChooseOnClickListener(BindBankActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The click is logged only when needChoose is set. Otherwise finishChoose runs without a
        // log entry.
        if (activity.needChoose) {
            activity.logClick("choose");
        }
        activity.finishChoose();
    }
}
