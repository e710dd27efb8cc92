/*
 * Cancel button of the order hold-up dialog: it closes the dialog and sends a log entry built from
 * the report fields of the PayActivity behind the given PayResultTask.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.gardatec.android.qqplugin.util.TenpayReporter;

/**
 * Class: HoldUpCancelListener
 * PACKAGE: com.gardatec.android.qqplugin.pay
 * DESCRIPTION:
 *     订单挂起时，点击“取消”的事件监听
 */
final class HoldUpCancelListener implements OnClickListener
{
	/**
	 * Despite the field name, this holds a PayResultTask; the PayActivity and its report fields
	 * are reached through the task's activity field.
	 */
	private PayResultTask activity;
	
	HoldUpCancelListener(PayResultTask activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		// 发送日志
		TenpayReporter.buildReport(activity.activity.reportUin, activity.activity.getReportType(), "pay.hold-up.cancel", activity.activity.reportSource, activity.activity.totalFee, activity.activity.reportPayMethod,
				activity.activity.reportChannel, activity.activity.reportBankType, activity.activity.reportExtra);
	}
}
