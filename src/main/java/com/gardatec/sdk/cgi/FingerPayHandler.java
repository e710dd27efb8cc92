/*
 * Runs FingerPayManager work on the given looper's thread, choosing the manager call by message
 * code and passing a Bundle for start or a String key for cancel. Each case runs while holding the
 * FingerPayLock class monitor, so it cannot overlap other code that locks that class.
 */
package com.gardatec.sdk.cgi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gardatec.sdk.util.SdkLog;

final class FingerPayHandler extends Handler {

	final static int MSG_CANCEL_REQUEST = 1;
	
	final static int MSG_START = 0;
	
	final static int MSG_CHECK_PENDING = 2;

	final static int DELAY_RETASK = 300;

	final static int MSG_RERELEASE = 3;

	final FingerPayManager manager;

	FingerPayHandler(FingerPayManager manager, Looper looper) {
		super(looper);
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		SdkLog.logInfo("handle msg = " + msg.what);
		synchronized (FingerPayLock.class) {
			switch (msg.what) {
			case FingerPayHandler.MSG_START:
				manager.initEnvAndStart((Bundle) msg.obj);
				break;
			case FingerPayHandler.MSG_CANCEL_REQUEST:
				manager.requests.remove((String) msg.obj);
				break;
			case FingerPayHandler.MSG_CHECK_PENDING:
				manager.checkPending();
				break;
			case FingerPayHandler.MSG_RERELEASE:
				manager.release();
				break;
			default:
				break;

			}
		}
		// 非释放消息处理后，延迟安排一次释放
		if(FingerPayHandler.MSG_RERELEASE != msg.what){
			// Earlier queued releases are not removed, so a burst of messages queues several
			// releases, each 300 ms after its own message.
			sendEmptyMessageDelayed(FingerPayHandler.MSG_RERELEASE, DELAY_RETASK);
		}
	}

}
