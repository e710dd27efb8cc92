/*
 * On any dialog button, reports the page's token through Utils.notifyResult unless the page
 * already shows its result, then always dismisses the dialog.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.Utils;

final class DialogClickListener implements DialogInterface.OnClickListener {

	private PasswordResultRunnable host;

	DialogClickListener(PasswordResultRunnable host) {
		this.host = host;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		if (!host.page.resultShown) {
			Utils.notifyResult(host.page.activity, host.page.token);
		}
		dialog.dismiss();
	}
}
