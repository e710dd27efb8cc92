/*
 * Dialog button handler that records a "cancel" action through the owning real-name activity and
 * then closes the dialog that was clicked.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener{
	private RealNameActivity activity;
    CancelClickListener(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.reportAction("cancel");
        dialog.dismiss();
        
    }
}
