package com.pay.http;

import android.content.Context;

/**
 * The HTTP side of APAndroidPayAPI: prepare() before a flow, cancelAll() when its result went back.
 */
public class HttpManager {
	private static HttpManager instance = null;
	private Context context;

	public static synchronized HttpManager getInstance(Context context) {
		HttpManager m = getInstance();
		if (context != null) {
			m.context = context.getApplicationContext();
		}
		return m;
	}

	public static synchronized HttpManager getInstance() {
		if (instance == null) {
			instance = new HttpManager();
		}
		return instance;
	}

	/** The handle that brings answers to the main thread. */
	public static APHttpHandle getHttpHandler() {
		return APHttpHandle.getIntanceHandel();
	}

	public Context getContext() {
		return context;
	}

	/** Nothing left over from an earlier flow: calls off a request still pending. */
	public void prepare() {
		APNetworkManager.cancelPreRequest();
	}

	public void cancelAll() {
		APNetworkManager.cancelPreRequest();
	}
}
