/*
 * Dialog button that works through the activity held by the ResponseHandler. It sets RESULT_OK
 * with no extras, finishes the activity, then opens the given URL through it.
 */
package com.gardatec.android.qqplugin.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
*内部类
*		设置支付结果，关闭页面并打开指定链接
*
 */
final class ResultCloseListener implements OnClickListener 
{
	private ResponseHandler host;
	private String url;
	
	ResultCloseListener(ResponseHandler host, String url)
	{
		this.host = host;
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		host.host.setPayResult(Activity.RESULT_OK, null);
		host.host.finish();
		host.host.openUrl(url);
	}
}
