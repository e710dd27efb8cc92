/*
 * Dialog listener that, for any button, dismisses the dialog and then calls the static refresh.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class RefreshOnDismissClickListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		BindBaseActivity.refresh();
	}
}
