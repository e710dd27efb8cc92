package com.pay.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Brings a request's end from its thread to the main thread and tells the answer's observer.
 */
public class APHttpHandle extends Handler {
	public static final int FINISH = 3;
	public static final int ERROR = 4;
	public static final int STOP = 5;

	private static APHttpHandle handle = null;

	private APHttpHandle() {
		super(Looper.getMainLooper());
	}

	public static synchronized APHttpHandle getIntanceHandel() {
		if (handle == null) {
			handle = new APHttpHandle();
		}
		return handle;
	}

	void post(APBaseHttpAns ans, int what) {
		sendMessage(obtainMessage(what, ans));
	}

	@Override
	public void handleMessage(Message msg) {
		APBaseHttpAns ans = (APBaseHttpAns) msg.obj;
		IAPHttpAnsObserver observer = ans == null ? null : ans.getObserver();
		if (observer == null) {
			return;
		}
		switch (msg.what) {
		case FINISH:
			observer.onFinish(ans);
			break;
		case ERROR:
			observer.onError(ans);
			break;
		case STOP:
			observer.onStop(ans);
			break;
		default:
			break;
		}
	}
}
