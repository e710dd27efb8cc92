/*
 * Turns a balance reply (a JSONObject, or null) into one ResultReceiver.send call: code 0 with
 * selected fields on success, the parsed retcode with the server message on other answers, and
 * -100 on a null reply or on any failure while building the bundle. Every bundle carries one
 * string extra, retmsg, holding JSON text.
 */
package com.gardatec.android.qqplugin.util;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.bridge.BridgeCallback;

import org.json.JSONObject;

class BalanceReceiverCallback
	implements BridgeCallback
{
	private final ResultReceiver receiver;

	BalanceReceiverCallback(ResultReceiver receiver)
	{
		this.receiver = receiver;
	}

	public void onBLCallback(String className, int what, JSONObject result)
	{
		// A null result is reported as a network error: -100 with {"err_msg":"network error"}; if
		// even that JSON cannot be built, -100 goes out with no bundle.
		if (result == null)
			try
			{
				Bundle bundle = new Bundle();
				JSONObject networkErrorJson = new JSONObject();
				networkErrorJson.putOpt("err_msg", "network error");
				bundle.putString("retmsg", networkErrorJson.toString());
				receiver.send(-100, bundle);
			}
			catch (Exception exception2)
			{
				receiver.send(-100, null);
			}
		else
		{
			String retcode = result.optString("retcode");
			String retmsg = result.optString("retmsg");
			// Only the exact text "0" counts as success; any other retcode, including "" for a
			// missing field, takes the error branch below.
			if ("0".equals(retcode))
			{
				try
				{
					Bundle bundle1 = new Bundle();
					JSONObject info = new JSONObject();
					info.put("user_type", result.optString("user_type"));
					info.put("balance", result.optString("balance"));
					info.put("bind_banks", result.optJSONArray("bind_banks"));
					info.put("bind_ad_flag", result.optString("bind_ad_flag"));
					info.put("bind_ad_url", result.optString("bind_ad_url"));
					info.put("bind_ad_title", result.optString("bind_ad_title"));
					bundle1.putString("retmsg", info.toString());
					receiver.send(0, bundle1);
				}
				catch (Exception exception)
				{
					receiver.send(-100, null);
				}
			}
			else
				try
				{
					// A retcode that is not an integer, e.g. "" or "abc", throws here and ends as
					// -100 with a null bundle instead of the server message.
					int code = Integer.parseInt(retcode);
					Bundle bundle2 = new Bundle();
					JSONObject errMsgJson = new JSONObject();
					errMsgJson.putOpt("err_msg", retmsg);
					bundle2.putString("retmsg", errMsgJson.toString());
					receiver.send(code, bundle2);
				}
				catch (Exception exception1)
				{
					receiver.send(-100, null);
				}
		}
	}
}
