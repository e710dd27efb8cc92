/*
 * Confirms the card-type choice when no bank may be selected: it returns result code 1 with the
 * bank JSON if present, then closes the screen.
 */
package com.gardatec.sdk.activity;

import android.content.Intent;
import android.view.View;

final class BankTypeOptionalSubmitListener implements android.view.View.OnClickListener
{
	final TenpayPluginSelectBankTypeActivity activity;

	BankTypeOptionalSubmitListener(TenpayPluginSelectBankTypeActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		// 构造intent，用于附加参数传递
		Intent intent = new Intent();
		// 传递银行卡信息
		if (activity.bankSelection.bank != null)
		{
			intent.putExtra("bank", activity.bankSelection.bank.toString());
		}
		// 返回选择结果
		if (activity.detailReport)
		{
			// In detailed mode nothing is reported when no bank is selected.
			if (activity.bankSelection.bank != null)
			{
				activity.report(activity.bankSelection.bank.optString("code"));
			}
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
