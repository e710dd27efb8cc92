/*
 * Backs the password button that is added to the dialog after a failed fingerprint attempt; a
 * click sends the owning callback's activity straight to password verification.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

/**
 * Fingerprint 输入密码按钮Listener
 */
final class FingerprintRetryClickListener implements DialogInterface.OnClickListener {

	private FingerprintIdentifyCallback owner;

	FingerprintRetryClickListener(FingerprintIdentifyCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		BasePayActivity.switchToPasswordVerify(owner.activity);
	}
}
