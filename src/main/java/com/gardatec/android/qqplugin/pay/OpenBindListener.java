package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class OpenBindListener implements DialogInterface.OnClickListener
{

	OpenBindListener(final NoPassVerifyActivity activity, final boolean openBind, final String url)
	{

		this.activity = activity;
		this.openBind = openBind;
		this.url = url;

	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{

		dialog.dismiss(); // 调用dialog.dismiss后会消失
		// openBind chooses between starting real-name binding and going back to password input.
		if (openBind == true)
		{

			activity.openBindCard(url);

		}
		else
		{

			activity.showPasswdInput();

		}

	}

	private NoPassVerifyActivity activity;
	private boolean openBind;
	private String url;

}
