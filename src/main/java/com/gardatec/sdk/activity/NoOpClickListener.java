/*
 * Dialog button handler that does nothing. It does not keep the activity passed in, so a click has
 * no effect beyond what the dialog does itself.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    NoOpClickListener(BindBankActivity activity) {
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
