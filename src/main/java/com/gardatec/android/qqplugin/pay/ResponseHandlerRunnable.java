/*
 * Applies a server reply to BasePayActivity by action. For AbClassHolder.className it updates the
 * server time offset. For AdClassHolder.className, code 1 either finishes the deposit or moves to
 * SMS verification, and code 2 finishes the deposit. Any other action or code changes nothing.
 */
package com.gardatec.android.qqplugin.pay;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.request.AbClassHolder;
import com.gardatec.android.qqplugin.request.AdClassHolder;
import com.gardatec.android.qqplugin.util.DebugLog;

import org.json.JSONObject;

/**
*内部类
*		处理服务器时间和充值请求的返回结果
*
 */
final class ResponseHandlerRunnable implements Runnable
{
	private BasePayActivity owner;
	private String action;
	private JSONObject data;
	private int code;
	
	ResponseHandlerRunnable(BasePayActivity owner, String action, JSONObject data, int code)
	{
		this.owner = owner;
		this.action = action;
		this.data = data;
		this.code = code;
	}
	
	@Override
	public final void run()
	{
		if (action.equals(AbClassHolder.className)) 
		{
			// A 20-character "tm" keeps only its odd-indexed characters, so "x1x2x3x4x5x6x7x8x9x0"
			// becomes "1234567890". Any other length is parsed as it is.
			String timeStamp = this.data.optString("tm");
			// 20位的时间串只取奇数位上的字符
			if (timeStamp.length() == 20) 
			{
				StringBuffer sbf = new StringBuffer();
				for (int i = 0; i < timeStamp.length(); i++) 
				{
					if (i % 2 == 1) 
					{
						sbf.append(timeStamp.charAt(i));
					}
				}
				try {
					// The offset is server seconds minus device seconds. For example, a parsed
					// 1005 with the device at 1000000 ms gives 1005 - 1000 = 5. A missing or
					// unparsable value leaves the old offset.
					owner.serverTimeOffset = Long.parseLong(sbf.toString()) - System.currentTimeMillis() / 1000L;
				} catch (NumberFormatException e) {
					// keep the previous offset
				}
			} else
			{
				try {
					owner.serverTimeOffset = Long.parseLong(timeStamp) - System.currentTimeMillis() / 1000L;
				} catch (NumberFormatException e) {
					// keep the previous offset
				}
			}
		}
		if (action.equals(AdClassHolder.className)) 
		{
			switch (code) 
			{
				case 1:
					DebugLog.debug(BasePayActivity.TAG, "---ID_DorraRio_REQUEST_DEPOSIT call back---");
					String send_flag = data.optString("send_flag");
					// send_flag "0" skips SMS. Any other value, including a missing one, stores
					// the reply and switches to the SMS step.
					if ("0".equals(send_flag)) 
					{
						owner.needSmsVerify = false;
						owner.handleDepositResult(data);
					}else 
					{
						owner.needSmsVerify = true;
						owner.depositResponse = data;
						String mobile = owner.depositResponse.optString("mobile");
						String moblieStr = "";
						// An 11-character mobile number is masked to its first three and last two
						// characters, so "12345678901" becomes "123*****01". Any other length
						// shows no number.
						if (mobile.length() == 11) 
						{
							moblieStr = mobile.substring(0, 3) + "*****";
							moblieStr += mobile.substring(9, 11);
						}
						owner.smsHintText.setText(owner.getString(R.string.qb_tenpay_send_to_phone) + moblieStr);
						owner.smsSent = true;
						owner.switchStep(2);
					}
					break;
				case 2:
					DebugLog.debug(BasePayActivity.TAG, "---ID_DorraRio_CONFIRM_DEPOSIT call back---");
					owner.handleDepositResult(data);
					break;
			}
		}
	}
}
