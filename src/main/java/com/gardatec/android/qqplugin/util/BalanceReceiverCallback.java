package com.gardatec.android.qqplugin.util;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.bridge.BridgeCallback;

import org.json.JSONObject;

/**
 * Turns a bridge reply into a ResultReceiver result: 0 with the selected fields, the numeric
 * retcode, or -100.
 */
class BalanceReceiverCallback
	implements BridgeCallback
{
	private final ResultReceiver receiver;

	BalanceReceiverCallback(ResultReceiver resultreceiver)
	{
		receiver = resultreceiver;
	}

	public void onBLCallback(String s, int i, JSONObject jsonobject)
	{
		if (jsonobject == null)
			try
			{
				Bundle bundle = new Bundle();
				JSONObject jsonobject3 = new JSONObject();
				jsonobject3.putOpt("err_msg", "network error");
				bundle.putString("retmsg", jsonobject3.toString());
				receiver.send(-100, bundle);
			}
			catch (Exception exception2)
			{
				receiver.send(-100, null);
			}
		else
		{
			// A missing retcode reads as "", fails parseInt below, and yields -100 with a null
			// bundle.
			String s1 = jsonobject.optString("retcode");
			String s2 = jsonobject.optString("retmsg");
			if ("0".equals(s1))
			{
				try
				{
					// The same six fields as the caching variant. Nothing is stored here.
					Bundle bundle1 = new Bundle();
					JSONObject jsonobject2 = new JSONObject();
					jsonobject2.put("user_type", jsonobject.optString("user_type"));
					jsonobject2.put("balance", jsonobject.optString("balance"));
					jsonobject2.put("bind_banks", jsonobject.optJSONArray("bind_banks"));
					jsonobject2.put("bind_ad_flag", jsonobject.optString("bind_ad_flag"));
					jsonobject2.put("bind_ad_url", jsonobject.optString("bind_ad_url"));
					jsonobject2.put("bind_ad_title", jsonobject.optString("bind_ad_title"));
					bundle1.putString("retmsg", jsonobject2.toString());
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
					int k = Integer.parseInt(s1);
					Bundle bundle2 = new Bundle();
					JSONObject jsonobject1 = new JSONObject();
					jsonobject1.putOpt("err_msg", s2);
					bundle2.putString("retmsg", jsonobject1.toString());
					receiver.send(k, bundle2);
				}
				catch (Exception exception1)
				{
					receiver.send(-100, null);
				}
		}
	}
}
