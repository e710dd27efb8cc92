/*
 * Runnable run once fingerprint attempts are used up; it logs the switch and returns PayActivity
 * to password verification by resetting the verify type, refreshing the verify view and showing
 * the pay view again.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.util.TenpayReporter;

/**
 * Class: NumberExceedTask
 * PACKAGE: com.gardatec.android.qqplugin.pay
 * DESCRIPTION:
 *     指纹识别错误次数过多时，输入支付密码的任务
 */
final class NumberExceedTask implements Runnable
{
	private PayActivity activity;

	NumberExceedTask(PayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		// 发送日志
		TenpayReporter.buildReport(activity.reportUin, activity.getReportType(), "fingerprint.number-exceed-error.go", activity.reportSource, activity.totalFee, activity.reportVerifyMethod,
				activity.reportChannel, activity.reportBankType, activity.reportExtra);

		// Set first so the refresh and redraw below run with verifyType already 0;
		// PayResponseHandler checks for this same value before it clears the password field.
		activity.verifyType = 0;
		activity.refreshVerifyView();
		activity.showPayView(activity.payParams);
	}
}
