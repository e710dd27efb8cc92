/*
 * Passes a query request's outcome to a ResultReceiver, keeping the stored context and tag only
 * for TenpayInterface.clearSkeyCache. That call runs before the retcode is parsed, so it happens
 * even when parsing fails.
 */
package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.request.PayCallback;

import org.json.JSONObject;

final class QueryResultCallback implements PayCallback
{
	private ResultReceiver receiver;
	private Context context;
	private String tag;
	
	QueryResultCallback(ResultReceiver receiver, Context context, String tag)
	{
		this.receiver = receiver;
		this.context = context;
		this.tag = tag;
	}
	
	@Override
	public final void onSuccess(String api, int state, JSONObject response)
	{
		String retcode = response.optString("retcode");
		String retmsg = response.optString("retmsg");
		
		TenpayInterface.clearSkeyCache(context, retcode, tag);
		
		try
		{
			// The parsed retcode becomes the result code; e.g. retcode "0" and retmsg "ok" send 0
			// with retmsg {"err_msg":"ok"}. An unparsable retcode sends -0x64 with no bundle.
			int result = Integer.parseInt(retcode);
			Bundle bundle = new Bundle();
			JSONObject jo = new JSONObject();
			jo.putOpt("err_msg", retmsg);
			bundle.putString("retmsg", jo.toString());
			receiver.send(result, bundle);
		}
		catch(Exception e)
		{
			receiver.send(-0x64, null);
		}
	}

	@Override
	public final void onFailure(String api, int state, JSONObject response)
	{
		// A failure is forwarded only when its body still reports retcode "0"; a null response or
		// any other code sends nothing.
		if(response == null || !"0".equals(response.optString("retcode")))
			return;
		try
		{
			Bundle bundle = new Bundle();
			bundle.putString("retdata", response.toString());
			receiver.send(0, bundle);
		}
		catch(Exception e)
		{
			receiver.send(-0x64, null);
		}
	}
}
