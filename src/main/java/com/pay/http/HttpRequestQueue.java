package com.pay.http;

/**
 * Work to do once a pay flow has ended: each observer added is the observer of the report request
 * that sends the flow's report records (it starts at once, so clear() has nothing left to drop).
 */
public class HttpRequestQueue {
	private static HttpRequestQueue instance = null;

	public static synchronized HttpRequestQueue getInstance() {
		if (instance == null) {
			instance = new HttpRequestQueue();
		}
		return instance;
	}

	public void add(IAPHttpAnsObserver observer) {
		APNetworkManager.getInstance().dataReport(observer);
	}

	public static void clear() {
	}
}
