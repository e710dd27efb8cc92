/*
 * Retry button of the code-21 dialog. It rewrites the dialog message and text for the same amount,
 * clears the positive button and restarts auth. It is installed only when mAuthDialog was
 * non-null.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import com.dorrario.R;
import com.gardatec.sdk.util.CodeTextHelper;

final class AuthorizeRetryClickListener implements DialogInterface.OnClickListener {
	final AuthorizeResultCallback callback;

	AuthorizeRetryClickListener(AuthorizeResultCallback cb) {
		callback = cb;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		callback.activity.mAuthDialog.setMessage(String.format(callback.activity.getString(R.string.ch), CodeTextHelper.getErrorText(callback.amount)));
		DepositActivity.showDialogMessage(callback.activity, CodeTextHelper.getRetryText(callback.amount));
		callback.activity.mAuthDialog.setPositiveButton(null, null);
		callback.activity.restartAuth();
	}
}
