/*
 * Handles a click on the credit-card option in the payment chooser. It reports the click with code
 * 400 and the host's order fields, hides the host's credit pay view, then starts CreditPayActivity
 * for a result.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Intent;
import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class CreditPayClickListener implements View.OnClickListener {
	/**
	 * 宿主界面
	 */
	private PayChooseActivity host;

	/**
	 * 构造函数
	 * @param parentActivity
	 * 				支付主界面
	 */
	CreditPayClickListener(PayChooseActivity parentActivity) {
		host = parentActivity;
	}

	@Override
	public final void onClick(View v) {
		//汇报点击事件
		TenpayReporter.report(host.sessionKey, 400, "pay.choose.creditpay", host.channel, host.totalFee, 
				host.bargainNo, host.spid, host.reportExtra);
		//启动信用卡界面
		Intent intent = new Intent(host, CreditPayActivity.class);
		host.creditPayView.setVisibility(View.GONE);
		// Request code 101 tags this launch, so the result comes back to the host's
		// onActivityResult.
		host.startActivityForResult(intent, 101);
	}

}
