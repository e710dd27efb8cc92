/*
 * Reports a reply through one ResultReceiver.send call: 0 with a reduced JSON object when retcode
 * is "0", that retcode parsed as an int with the server's message otherwise, and -100 on a null
 * reply or any failure. The data-empty and error callbacks route into onBLCallback, so they give
 * the same results.
 */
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

	/**
	 * Delegates to the two-argument constructor with the same uin and receiver.
	 */
	RequestDataCallback(String uin, android.content.Context context, ResultReceiver receiver)
	{
		this(uin, receiver);
	}

	RequestDataCallback(String uin, ResultReceiver receiver)
	{
		this.uin = uin;
		this.receiver = receiver;
	}

	public void onBLCallback(String actionName, int actionCode, JSONObject infoDataJson)
	{
		if (infoDataJson == null)
			try
			{
				Bundle bundle = new Bundle();
				JSONObject networkErrorJson = new JSONObject();
				networkErrorJson.putOpt("err_msg", "network error");
				bundle.putString("retmsg", networkErrorJson.toString());
				receiver.send(-100, bundle);
			}
			catch (Exception exception4)
			{
				receiver.send(-100, null);
			}
		else
		{
			// optString yields "" for a missing field, so a reply without retcode takes the error
			// branch and ends as -100 with no bundle once parseInt fails.
			String retcode = infoDataJson.optString("retcode");
			String retmsg = infoDataJson.optString("retmsg");
			if ("0".equals(retcode))
			{
				// The raw reply is cached before the reply bundle is built, so it is stored even
				// if building the bundle fails and -100 is sent.
				BalanceCache.getInstance().put(uin, infoDataJson, System.currentTimeMillis());
				try
				{
					Bundle bundle1 = new Bundle();
					JSONObject info = new JSONObject();
					// user_type in the reply is copied from the response field user_attr, not from
					// a user_type field.
					info.put("user_type", infoDataJson.optString("user_attr"));
					info.put("balance", infoDataJson.optString("balance"));
					info.put("bind_banks", infoDataJson.optJSONArray("bind_banks"));
					info.put("bind_ad_flag", infoDataJson.optString("bind_ad_flag"));
					info.put("bind_ad_url", infoDataJson.optString("bind_ad_url"));
					info.put("bind_ad_title", infoDataJson.optString("bind_ad_title"));
					bundle1.putString("retmsg", info.toString());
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
					int code = Integer.parseInt(retcode);
					Bundle bundle2 = new Bundle();
					JSONObject errMsgJson = new JSONObject();
					errMsgJson.putOpt("err_msg", retmsg);
					bundle2.putString("retmsg", errMsgJson.toString());
					receiver.send(code, bundle2);
				}
				catch (Exception exception2)
				{
					receiver.send(-100, null);
				}
		}
	}

	/** An answer without data, or an error answer: handled as any answer (its retcode decides). */
	public void onBLCallbackDataEmpty(String actionName, int actionCode, JSONObject infoDataJson)
	{
		onBLCallback(actionName, actionCode, infoDataJson);
	}

	/**
	 * A null infoDataJson here still produces the network-error reply with -100.
	 */
	public void onBLCallbackError(String actionName, int actionCode, JSONObject infoDataJson)
	{
		onBLCallback(actionName, actionCode, infoDataJson);
	}
}
