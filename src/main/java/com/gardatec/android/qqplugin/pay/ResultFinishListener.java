/*
 * Dialog button that stores RESULT_OK with the given result bundle on the pay gate activity
 * through setPayResult, then finishes it. The result is therefore set before the activity closes.
 */
package com.gardatec.android.qqplugin.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;

/**
*内部类
*		设置支付结果并关闭页面
*
 */
final class ResultFinishListener implements OnClickListener
{
	private PayGateActivity owner;
	private Bundle result;
	
	ResultFinishListener(PayGateActivity owner, Bundle result)
	{
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		owner.setPayResult(Activity.RESULT_OK, result);
		owner.finish();
	}
}
