/*
 * Handles the card-type submit button: it passes the chosen bank JSON back with result code 1,
 * reports it, and finishes the activity.
 */
package com.gardatec.sdk.activity;

import android.content.Intent;
import android.view.View;

/**
 * 银行卡类型选择按钮监听
 */
final class BankTypeSubmitListener implements android.view.View.OnClickListener
{

	final TenpayPluginSelectBankTypeActivity activity;

	BankTypeSubmitListener(TenpayPluginSelectBankTypeActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		// 构造intent，用于附加参数传递
		Intent intent = new Intent();
		// 传递银行卡信息
		intent.putExtra("bank", activity.bankSelection.bank.toString());

		// Detailed mode reports the bank's code; otherwise a generic "get" event is reported.
		if (activity.detailReport)
		{
			activity.report(activity.bankSelection.bank.optString("code"));
		}
		else
		{
			activity.report("get");
		}

		// 返回选择结果
		activity.setResult(1, intent);
		// 关闭该页面
		activity.finish();
	}
}
