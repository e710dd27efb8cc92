/*
 * Confirms the selected card type: it returns result code 1 with the bank JSON in the "bank"
 * extra, reports its code or "get", and closes the screen.
 */
package com.gardatec.sdk.activity;

import android.content.Intent;
import android.view.View;

final class BankTypeSaveListener implements android.view.View.OnClickListener
{
	final TenpayPluginSelectBankTypeActivity activity;

	BankTypeSaveListener(TenpayPluginSelectBankTypeActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Precondition: bankSelection.bank is set before this runs.
	 */
	public void onClick(View v)
	{
		// 构造intent，用于附加参数传递
		Intent intent = new Intent();
		// 传递银行卡信息
		intent.putExtra("bank", activity.bankSelection.bank.toString());
		// 返回选择结果
		if (activity.detailReport)
		{
			activity.report(activity.bankSelection.bank.optString("code"));
		}
		else
		{
			activity.report("get");
		}
		activity.setResult(1, intent);
		// 关闭该页面
		activity.finish();
	}
}
