package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

/**
 * Dialog click listener that takes no action for any button.
 */
final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
	
}
