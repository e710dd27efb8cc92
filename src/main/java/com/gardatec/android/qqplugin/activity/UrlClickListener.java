package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

/**
 * The link button of a server message: it runs the screen's own listener, then opens the
 * message's link.
 */
final class UrlClickListener implements DialogInterface.OnClickListener {
	private final BaseTenpayActivity activity;
	private final DialogInterface.OnClickListener listener;
	private final String url;

	UrlClickListener(BaseTenpayActivity activity, DialogInterface.OnClickListener listener, String url) {
		this.activity = activity;
		this.listener = listener;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (listener != null) {
			listener.onClick(dialog, which);
		}
		activity.openUrl(url);
	}
}
