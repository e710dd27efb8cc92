/*
 * Dialog button handler that empties whichever text field the activity holds in clearTarget.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class ClearInputClickListener implements DialogInterface.OnClickListener {
    final BindBankActivity activity;

    ClearInputClickListener(BindBankActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // clearTarget must be set before this dialog is shown. The button index is ignored.
        activity.clearTarget.setText("");
    }
}
