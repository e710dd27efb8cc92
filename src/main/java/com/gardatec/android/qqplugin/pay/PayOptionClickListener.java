/*
 * Handles a click on one payment option in the chooser. It reports the click, then builds a result
 * Intent carrying the payment gate, pay mode, bank index and window style. It hands this back to
 * the host with RESULT_OK and finishes the host. Credit-line options can return early, leaving the
 * host open with no result set.
 */
package com.gardatec.android.qqplugin.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gardatec.android.qqplugin.dialog.ConfirmDialog;
import com.gardatec.android.qqplugin.util.TenpayReporter;
import com.gardatec.android.qqplugin.util.Utils;

final class PayOptionClickListener implements View.OnClickListener {
	/**
	 * 宿主界面
	 */
	private PayChooseActivity host;
	/**
	 * 支付信息对象
	 */
	private ConfirmDialog payInfo;
	/**
	 * 选中的对应银行标识
	 */
	private int bankIndex;
	/**
	 * 是否信用卡
	 */
	private boolean isCreditPay;

	/**
	 * 构造函数
	 * @param parentActivity
	 * 					支付主界面
	 * @param is_creditpay
	 * 					是否信用卡支付
	 * @param payInfoDialog
	 * 					支付方式的信息对象
	 * @param bankIndex
	 * 					支付方式对应的索引
	 */
	PayOptionClickListener(PayChooseActivity parentActivity, boolean is_creditpay, ConfirmDialog payInfoDialog, int bankIndex) {
		host = parentActivity;
		this.isCreditPay = is_creditpay;
		this.payInfo = payInfoDialog;
		this.bankIndex = bankIndex;
	}

	@Override
	public final void onClick(View v) {
		//汇报类型
		if (isCreditPay) {
			// Credit options report with fixed code 403; all others use the host's report type.
			TenpayReporter.report(host.sessionKey, 403, "pay.choose.creditpay", host.channel, host.totalFee, 
					host.bargainNo, host.spid, host.reportExtra);
		} else {
			TenpayReporter.report(host.sessionKey, host.getReportType(), "pay.choose.get", host.channel, host.totalFee, 
					host.bargainNo, host.spid, host.reportExtra);
		}

		Intent intent = new Intent(host.context, PayActivity.class);
		intent.putExtra("pay_gate", host.payGate);
		//支付方式
		int payBy = 1;
		//信用卡情况区分：只有状态为2且余额不足时才继续
		if (payInfo.getIs_creditpay() == 1) {
			// A credit-line option whose webank status is not 2 ends the click after the report.
			if (payInfo.getWebankStatus() != 2) {
				return;
			}
			// Written to the host before the check below, so the host keeps this flag even when
			// the click returns without finishing.
			host.insufficientBalance = !Utils.isAmountEnough(host.totalFee, payInfo.getAvailable_amount());
			// If isAmountEnough says the available amount covers totalFee, the click ends here
			// with no result.
			if (!host.insufficientBalance) {
				return;
			}
			payBy = 3;
		}
		intent.putExtra("pay_by", payBy);
		intent.putExtra("bank_index", bankIndex);
		intent.putExtra("window_style", 0);
		// The result must be set before finish() for the caller to receive this Intent.
		host.setResult(Activity.RESULT_OK, intent);
		host.finish();
	}

}
