/*
 * Dialog button handler that launches BindBankActivity for a result. It always sets IsShiMing, and
 * it decides IsIdVerifyValid from the url it was built with.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.content.Intent;

class PayActivity$14$3 implements DialogInterface.OnClickListener {
	final PayActivity$14 parent;
	final String url;

	PayActivity$14$3(PayActivity$14 parent, String url) {
		this.parent = parent;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(
				this.parent.activity, BindBankActivity.class);
		intent.putExtra("IsShiMing", true);

		// The exact string bindCardVerify sets the flag outright; any other string needs a query
		// part.
		if (this.url.equals("bindCardVerify"))
			intent.putExtra("IsIdVerifyValid", true);
		else {
			int i = this.url.indexOf('?');
			// If the string has no '?', IsIdVerifyValid is never added.
			if (i != -1) {
				// Only the first pair is read: the query is cut at the first "&", so "a=1&b=2"
				// gives "1" as the value.
				String[] parts = this.url.substring(i + 1).split("&")[0].split("=");
				// split drops trailing empty strings, so "x" or "x=" yields one part and sets the
				// flag.
				if ((parts == null) || (parts.length <= 1)) {
					intent.putExtra("IsIdVerifyValid", true);
				} else {
					// Only showIDCardVerify=1 sets the flag here; any other key or value leaves it
					// unset.
					if ("showIDCardVerify".equals(parts[0])) {
						boolean bool = "1".equals(parts[1]);
						if (bool) {
							intent.putExtra("IsIdVerifyValid", bool);
						}
					}
				}
			}
		}

		this.parent.activity.startActivityForResult(intent,
				PayActivity.ShiMing_RESULT_CODE);
	}
}
