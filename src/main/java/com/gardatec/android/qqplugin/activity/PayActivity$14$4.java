/*
 * Dialog button handler that reports result code -1, finishes the activity, and then opens the
 * stored url with startQQBrowser.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

class PayActivity$14$4 implements DialogInterface.OnClickListener {
	final PayActivity$14 parent;
	final String url;

	PayActivity$14$4(PayActivity$14 parent, String url) {
		this.parent = parent;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.parent.activity.sendCallback(-1, null);
		this.parent.activity.finish();
		this.parent.activity.startQQBrowser(this.url);
	}
}
