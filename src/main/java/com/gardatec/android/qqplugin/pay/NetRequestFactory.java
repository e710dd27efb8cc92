package com.gardatec.android.qqplugin.pay;

import android.content.Context;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.hongbao.PayRequest;
import com.gardatec.android.qqplugin.hongbao.ResultCallback;
import com.gardatec.android.qqplugin.request.BaseRequest;
import com.gardatec.android.qqplugin.request.PayCallback;

import org.json.JSONObject;

/**
 * Builds the request that an action names: the action is the request's class name. A request of
 * the plug-in's request layer (BaseRequest) is run through an adapter that hands its answers to
 * the screen's RequestCallback under the same action name; so is a red-packet PayRequest.
 */
public final class NetRequestFactory {

	private NetRequestFactory() {
	}

	/** Null when the action names no request class. */
	public static NetProgress create(String actionName) {
		try {
			Object request = Class.forName(actionName).newInstance();
			if (request instanceof NetProgress) {
				return (NetProgress) request;
			}
			if (request instanceof BaseRequest) {
				return new BaseRequestProgress((BaseRequest) request);
			}
			if (request instanceof PayRequest) {
				return new PayRequestProgress((PayRequest) request);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** Runs a BaseRequest: its success is onBLCallback, its failure onBLCallbackError. */
	static final class BaseRequestProgress extends NetProgress implements PayCallback {
		private final BaseRequest request;

		BaseRequestProgress(BaseRequest request) {
			this.request = request;
			request.setListener(this);
		}

		@Override
		public void send(Context context, int actionCode, JSONObject params, String tokenId,
				String comeFrom, String uin, ResultReceiver receiver) {
			request.dispatch(context, actionCode, params, tokenId, comeFrom, uin, receiver);
		}

		@Override
		public void cancel() {
			// BaseRequest.execute stops the running request thread.
			request.execute();
		}

		@Override
		public void onSuccess(String actionName, int actionCode, JSONObject result) {
			RequestCallback cb = callback;
			if (cb == null) {
				return;
			}
			if (result == null) {
				cb.onBLCallbackDataEmpty(actionName, actionCode, null);
			} else {
				cb.onBLCallback(actionName, actionCode, result);
			}
		}

		@Override
		public void onFailure(String actionName, int actionCode, JSONObject result) {
			RequestCallback cb = callback;
			if (cb != null) {
				cb.onBLCallbackError(actionName, actionCode, result);
			}
		}
	}

	/** Runs a red-packet PayRequest: onSuccess is onBLCallback, onError onBLCallbackError. */
	static final class PayRequestProgress extends NetProgress implements ResultCallback {
		private final PayRequest request;

		PayRequestProgress(PayRequest request) {
			this.request = request;
			request.setCallback(this);
		}

		@Override
		public void send(Context context, int actionCode, JSONObject params, String tokenId,
				String comeFrom, String uin, ResultReceiver receiver) {
			request.send(context, actionCode, params, tokenId, comeFrom, uin, receiver);
		}

		@Override
		public void cancel() {
			request.cancel();
		}

		@Override
		public void onSuccess(String actionName, int actionCode, JSONObject result) {
			RequestCallback cb = callback;
			if (cb == null) {
				return;
			}
			if (result == null) {
				cb.onBLCallbackDataEmpty(actionName, actionCode, null);
			} else {
				cb.onBLCallback(actionName, actionCode, result);
			}
		}

		@Override
		public void onError(String actionName, int actionCode, JSONObject result) {
			RequestCallback cb = callback;
			if (cb != null) {
				cb.onBLCallbackError(actionName, actionCode, result);
			}
		}
	}
}
