/*
 * No-op dialog button handler; the activity passed in is neither stored nor used.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener {
	EmptyClickListener(final PassVerifyActivity activity) {}
	
	public void onClick(DialogInterface dialog, int which) {}
	
}
