package com.gardatec.android.qqplugin.hongbao;

import android.content.Context;
import android.os.ResultReceiver;

import org.json.JSONObject;

/**
 * One request of the red-packet layer: send starts it on its own thread (requestThread), the
 * callback hears onSuccess or onError under the request's class name, and cancel stops it.
 */
public abstract class PayRequest
{
	protected ResultCallback callback;
	protected CgiRequestThread requestThread;

	public void setCallback(ResultCallback callback)
	{
		this.callback = callback;
	}

	public abstract void send(Context context, int type, JSONObject params, String moduleTag, String flag, String extra,
		ResultReceiver resultReceiver);

	public void cancel()
	{
		if (requestThread != null)
		{
			requestThread.cancel();
		}
	}
}
