package com.gardatec.android.qqplugin.util;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.bridge.BridgeCallback;

import org.json.JSONObject;

/**
 * Same reply as BalanceReceiverCallback, but it also caches a successful response for the uin
 * (in BalanceCache, where TenpayInterface.requestData looks first).
 */
class RequestDataCallback
	implements BridgeCallback, com.gardatec.android.qqplugin.pay.RequestCallback
{
	private final String uin;
	private final ResultReceiver receiver;

	RequestDataCallback(String s, android.content.Context context, ResultReceiver resultreceiver)
	{
		this(s, resultreceiver);
	}

	RequestDataCallback(String s, ResultReceiver resultreceiver)
	{
		uin = s;
		receiver = resultreceiver;
	}

	public void onBLCallback(String s, int i, JSONObject jsonobject)
	{
		// A null response means no reply arrived, so the receiver gets -100 with err_msg "network
		// error".
		if (jsonobject == null)
			try
			{
				Bundle bundle = new Bundle();
				JSONObject jsonobject5 = new JSONObject();
				jsonobject5.putOpt("err_msg", "network error");
				bundle.putString("retmsg", jsonobject5.toString());
				receiver.send(-100, bundle);
			}
			catch (Exception exception4)
			{
				receiver.send(-100, null);
			}
		else
		{
			// optString gives "" for a missing field. "" is not "0", and parseInt("") throws, so a
			// missing retcode ends in -100 with a null bundle.
			String s1 = jsonobject.optString("retcode");
			String s2 = jsonobject.optString("retmsg");
			if ("0".equals(s1))
			{
				// The cache is stored with the current time before the receiver is answered.
				BalanceCache.getInstance().put(uin, jsonobject, System.currentTimeMillis());
				try
				{
					// Only these six fields are forwarded. Missing strings become "", and a
					// missing bind_banks is left out.
					Bundle bundle1 = new Bundle();
					JSONObject jsonobject4 = new JSONObject();
					jsonobject4.put("user_type", jsonobject.optString("user_attr"));
					jsonobject4.put("balance", jsonobject.optString("balance"));
					jsonobject4.put("bind_banks", jsonobject.optJSONArray("bind_banks"));
					jsonobject4.put("bind_ad_flag", jsonobject.optString("bind_ad_flag"));
					jsonobject4.put("bind_ad_url", jsonobject.optString("bind_ad_url"));
					jsonobject4.put("bind_ad_title", jsonobject.optString("bind_ad_title"));
					bundle1.putString("retmsg", jsonobject4.toString());
					receiver.send(0, bundle1);
				}
				catch (Exception exception1)
				{
					receiver.send(-100, null);
				}
			}
			else
				try
				{
					// A numeric non-zero retcode such as "66" becomes the result code, with retmsg
					// wrapped as err_msg.
					int k = Integer.parseInt(s1);
					Bundle bundle2 = new Bundle();
					JSONObject jsonobject3 = new JSONObject();
					jsonobject3.putOpt("err_msg", s2);
					bundle2.putString("retmsg", jsonobject3.toString());
					receiver.send(k, bundle2);
				}
				catch (Exception exception2)
				{
					receiver.send(-100, null);
				}
		}
	}

	/** An answer without data, or an error answer: handled as any answer (its retcode decides). */
	public void onBLCallbackDataEmpty(String s, int i, JSONObject jsonobject)
	{
		onBLCallback(s, i, jsonobject);
	}

	public void onBLCallbackError(String s, int i, JSONObject jsonobject)
	{
		onBLCallback(s, i, jsonobject);
	}
}
