/*
 * Restores the activity's dismissState to defaultDismissState when the dialog closes, so a value
 * set while the dialog was open is not kept afterwards.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class ResetOnDismissListener implements DialogInterface.OnDismissListener {
	private RealNameActivity activity;
	
    ResetOnDismissListener(RealNameActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onDismiss(DialogInterface dialog) {
        activity.dismissState = activity.defaultDismissState;
		
	}
}
