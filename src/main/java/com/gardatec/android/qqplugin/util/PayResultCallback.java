/*
 * Forwards the outcome of a pay request to the ResultReceiver given at construction. On success,
 * the response's retcode first goes to TenpayInterface.clearSkeyCache with the stored context and
 * tag, and is then parsed as the result code. On failure, only a response whose retcode is "0" is
 * forwarded, as result 0 with the whole response under "retdata".
 */
package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.request.PayCallback;

import org.json.JSONObject;

final class PayResultCallback implements PayCallback
{
	private ResultReceiver receiver;
	private Context context;
	private String tag;
	
	PayResultCallback(ResultReceiver receiver, Context context, String tag)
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
			// An empty or non-numeric retcode throws here, so the receiver gets -0x64 with a null
			// bundle instead.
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
