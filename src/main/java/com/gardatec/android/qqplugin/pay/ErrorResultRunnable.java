/*
 * Routes an error response to the activity's UI. When the result has a returl beginning with
 * tenpaysdk and both button labels, the action name after the last slash picks a handler for
 * new-card binding, card verification or a wrong password. Every other case shows the generic
 * error dialog through PayHelper, and an exception while doing so reports -1 to the caller.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONObject;

final class ErrorResultRunnable implements Runnable
{

	ErrorResultRunnable(final NoPassVerifyActivity activity, final JSONObject result, final String bizType,
			final int requestCode)
	{

		this.activity = activity;
		this.result = result;
		this.bizType = bizType;
		this.requestCode = requestCode;

	}

	@Override
	public final void run()
	{

		String errCode = result.optString("retcode");
		String retMsg = result.optString("retmsg");
		try
		{

			String retUrl = result.optString("returl");
			String lbuttonStr = result.optString("lbutton");
			String rbuttonStr = result.optString("rbutton");
			if (!Utils.isNullOrEmpty(retUrl) && !Utils.isNullOrEmpty(lbuttonStr) && !Utils.isNullOrEmpty(rbuttonStr)
					&& retUrl.startsWith("tenpaysdk"))
			{

				String action = retUrl.substring(retUrl.lastIndexOf('/') + 1);
				if (action != null && action.startsWith("bindNewCard"))
				{
					activity.handleBindNewCard(retUrl, result);
				}
				else if (action != null && action.startsWith("bindCardVerify"))
				{
					activity.handleBindCardVerify(retMsg, lbuttonStr,
							rbuttonStr);
				}
				else if (action != null && action.startsWith("payPwdError"))
				{
					activity.handlePayPwdError(retMsg);
				}
				else
				{
					PayHelper.showErrorDialog(activity.context, bizType, requestCode, result,
							activity.dialogStyle);
				}

			}
			else
			{
				PayHelper.showErrorDialog(activity.context, bizType, requestCode, result, activity.dialogStyle);
			}

		}
		catch (Exception e)
		{

			e.printStackTrace();
			activity.sendResult(-1, "Exception", true);

		}

	}

	private NoPassVerifyActivity activity;
	private JSONObject result;
	private String bizType;
	private int requestCode;

}
