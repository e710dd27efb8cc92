/*
 * Confirm callback that clicks the activity's confirm button only when the password field holds
 * six or more characters; shorter input is ignored.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.dialog.OnConfirmListener;

final class PasswdConfirmListener implements OnConfirmListener
{

	PasswdConfirmListener(final NoPassVerifyActivity activity)
	{

		this.activity = activity;

	}

	@Override
	public final void onConfirm()
	{

		if (activity.passwdEdit.getInputText().length() > 5)
			activity.confirmButton.performClick();

	}

	private NoPassVerifyActivity activity;

}
