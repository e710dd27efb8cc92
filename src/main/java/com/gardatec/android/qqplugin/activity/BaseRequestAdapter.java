package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.hongbao.PayRequest;
import com.gardatec.android.qqplugin.hongbao.ResultCallback;
import com.gardatec.android.qqplugin.request.BaseRequest;
import com.gardatec.android.qqplugin.request.PayCallback;

import org.json.JSONObject;

/**
 * Runs a BaseRequest as a PayRequest (DialogFactory.createRequest): its success is onSuccess, its
 * failure onError of the screen's callback; cancel stops its request thread.
 */
final class BaseRequestAdapter extends PayRequest implements PayCallback {
	private final BaseRequest request;

	BaseRequestAdapter(BaseRequest request) {
		this.request = request;
		request.setListener(this);
	}

	@Override
	public void send(Context context, int type, JSONObject params, String moduleTag, String flag, String extra,
			ResultReceiver resultReceiver) {
		request.dispatch(context, type, params, moduleTag, flag, extra, resultReceiver);
	}

	@Override
	public void cancel() {
		request.execute();
	}

	@Override
	public void onSuccess(String action, int type, JSONObject result) {
		ResultCallback cb = callback;
		if (cb != null) {
			cb.onSuccess(action, type, result);
		}
	}

	@Override
	public void onFailure(String action, int type, JSONObject result) {
		ResultCallback cb = callback;
		if (cb != null) {
			cb.onError(action, type, result);
		}
	}
}
