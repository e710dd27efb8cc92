package com.gardatec.android.qqplugin.util;

import android.content.Context;

/**
 * A CustomDialog whose message can be changed while it shows (the fingerprint prompt).
 */
public class SimpleDialog extends CustomDialog
{
	public SimpleDialog(Context context, int theme)
	{
		super(context, theme);
	}

	public void setMessage(String message)
	{
		setMessageText(message);
	}

	/**
	 * Shows text as a link under the message (view "dialogLink" of the layout, when it has one);
	 * a tap opens url.
	 */
	public void setLink(String text, final String url)
	{
		android.widget.TextView link = (android.widget.TextView) findViewById(PlainResources.getViewId(appContext, "dialogLink"));
		if (link == null)
		{
			return;
		}
		link.setText(text);
		link.setVisibility(android.view.View.VISIBLE);
		link.setOnClickListener(new android.view.View.OnClickListener()
		{
			public void onClick(android.view.View v)
			{
				android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url));
				intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(intent);
			}
		});
	}
}
