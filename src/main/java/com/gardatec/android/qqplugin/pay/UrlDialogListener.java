/*
 * Dialog button that follows a server-supplied link. It closes the dialog, clears the session
 * cache, finishes the host and then asks the host activity to open the URL. The host activity must
 * implement UrlOpener, or the cast fails.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.SessionCache;

final class UrlDialogListener implements DialogInterface.OnClickListener
{
	private RetcodeDialogTask parent;
	private String url;
    
	UrlDialogListener(RetcodeDialogTask parent, String url)
	{
		this.parent = parent;
		this.url = url;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		SessionCache.getInstance().invalidate();
		parent.host.finish();
		((UrlOpener) this.parent.host.hostActivity).openUrl(this.url);
	}
}
