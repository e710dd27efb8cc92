/*
 * Dialog button handler that either launches the bank-card binding screen or returns to password
 * input, depending on the openBind flag fixed at construction. When binding, it copies query_type
 * and scene from the optional URL's query string and adds the user's uin and receiver. The result
 * then comes back under request code 103.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.gardatec.android.qqplugin.activity.BindBankActivity;
import com.gardatec.android.qqplugin.util.Utils;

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
		// openBind chooses between starting real-name binding (the bind-card screen) and going back
		// to password input.
		if (openBind == true)
		{

			Intent intent = new Intent(activity, BindBankActivity.class);

			// Without a URL, the query_type and scene extras are left out; a parameter missing
			// from the URL yields a null extra.
			if (!Utils.isNullOrEmpty(url))
			{

				Uri uri = Uri.parse(url);
				String queryType = uri.getQueryParameter("query_type");
				String scene = uri.getQueryParameter("scene");
				intent.putExtra("query_type", queryType);
				intent.putExtra("scene", scene);

			}
			intent.putExtra("uin", activity.uin);
			intent.putExtra("receiver", activity.receiver);
			// 1: the bind is for the gold message.
			intent.putExtra("goldmsg_bind_from_where", 1);
			activity.startActivityForResult(intent, 103);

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
