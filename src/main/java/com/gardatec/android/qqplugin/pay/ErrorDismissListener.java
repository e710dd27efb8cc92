/*
 * Dialog button handler that hands a stored error code and result bundle back to the pay activity
 * and then closes it. PayResponseHandler creates one for each failed response it turns into a
 * dialog.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;

/**
 * Class: ErrorDismissListener
 * PACKAGE: com.gardatec.android.qqplugin.pay
 * DESCRIPTION:
 *     错误对话框按钮的事件监听，返回错误结果并关闭页面
 */
final class ErrorDismissListener implements OnClickListener
{
	private PayResponseHandler outer;
	
	private int errorCode;// 错误码
	private Bundle resultBundle;// 支付结果的bundle
	
	ErrorDismissListener(PayResponseHandler handler, int errCode, Bundle result)
	{
		outer = handler;
		errorCode = errCode;
		resultBundle = result;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// The result is set before finish() so it is already in place when the activity closes.
		outer.activity.setPayResult(errorCode, resultBundle);
		outer.activity.finish();
	}
}
