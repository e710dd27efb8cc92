/*
 * Wraps each call in a TokenTask, stores it in the task field so execute() can cancel it, and
 * hands it to the shared TaskPool.
 */
package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.cache.TaskPool;

import org.json.JSONObject;

public class TokenRequest extends BaseRequest {
	@SuppressWarnings("unused")
	private static final String TAG = TokenRequest.class.getSimpleName();

	@Override
	public final void dispatch(Context context, int type, JSONObject jsonParams,
			String dtFlag, String dependMsg, String source, ResultReceiver receiver) {
		task = new TokenTask(this, type, jsonParams, context, dtFlag, dependMsg, source, receiver);
		TaskPool.getInstance().execute(task);
	}
}
