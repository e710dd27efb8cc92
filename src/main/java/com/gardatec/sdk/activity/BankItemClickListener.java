/*
 * Handles a tap in the bank list: it finds the tapped bank in the activity's bankMap, reports it,
 * then opens card-type selection for a result, passing the flow flags and the bank's credit and
 * debit data as JSON strings.
 */
package com.gardatec.sdk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class BankItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

	final TenpayPluginSelectBankActivity activity;

	BankItemClickListener(TenpayPluginSelectBankActivity activity)
	{
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Position maps to the key-set order of bankMap, the same order BankListAdapter uses to
		// draw rows.
		Object keysArray[] = activity.bankMap.keySet().toArray();
		BankInfo bankInfo = (BankInfo) activity.bankMap.get(keysArray[position]);
		//获取点击的item
		if (activity.detailReport)
		{
			activity.report(bankInfo.bankName);
		}
		else
		{
			activity.report("get");
		}

		//选择卡类型
		// 构造intent，跳转至银行卡类型选择
		Intent intent = new Intent(activity, TenpayPluginSelectBankTypeActivity.class);
		// 传递process_flag
		intent.putExtra("process_flag", activity.processFlag);
		// 传递forget_pass
		intent.putExtra("forget_pass", activity.forgetPass);
		// 传递该银行支持的卡类型信息
		if (bankInfo.credit != null)
		{
			intent.putExtra("credit", bankInfo.credit.toString());
		}
		if (bankInfo.debit != null)
		{
			intent.putExtra("debit", bankInfo.debit.toString());
		}
		// 跳转至银行卡类型选择
		activity.startActivityForResult(intent, 0);
	}
}
