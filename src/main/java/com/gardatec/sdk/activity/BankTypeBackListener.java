/*
 * Back button on the card-type screen: it reports "back" and finishes the activity, leaving its
 * result unset.
 */
package com.gardatec.sdk.activity;

import android.view.View;

/**
 * 返回键监听器
 */
final class BankTypeBackListener implements android.view.View.OnClickListener
{

	final TenpayPluginSelectBankTypeActivity activity;

	BankTypeBackListener(TenpayPluginSelectBankTypeActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		activity.report("back");
		activity.finish();
	}
}
