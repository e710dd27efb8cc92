/*
 * Base for a call that sends a request through RequestSigner, optionally decrypts the reply,
 * parses it as JSON and hands the result to a BridgeCallback along with the subclass name and the
 * caller's request code. Cancellation is passed on to the BridgeWorker held in worker, which is
 * null until something assigns it.
 */
package com.gardatec.android.qqplugin.bridge;

import android.content.Context;
import android.os.Bundle;

import com.gardatec.android.qqplugin.util.Logger;

import org.json.JSONObject;

public abstract class BridgeCall {
	protected BridgeCallback callback;
	protected BridgeWorker worker;

	public void cancel() {
		if (worker != null) {
			worker.cancel();
		}
	}

	/**
	 * Runs synchronously on the calling thread. When the request returns null, the callback fires
	 * only if the status object given to RequestSigner.request holds a retcode. Otherwise nothing
	 * is reported.
	 */
	public void execute(final Context appContext, final int what,
			final Bundle extras, final boolean needCert, final int certIndex) {
		try {
			final JSONObject status = new JSONObject();
			String rsaData = RequestSigner.request(appContext, extras, status);
			String aesData;
			Logger.debug("CFT", "retData=", rsaData);
			if (rsaData != null) {
				if (needCert) {
					// 解密
					aesData = RequestSigner.decrypt(certIndex, rsaData);
					Logger.debug("avin", "decyptData=", aesData);
					// If decrypting with certIndex gives text that does not start with a brace, it
					// is decrypted again with index 0. A null result is not retried.
					if (aesData != null && !aesData.startsWith("{")) {
						// 结果不是JSON时改用下标0解密
						aesData = RequestSigner.decrypt(0, rsaData);
					}
				} else {
					aesData = rsaData;
				}
				// 解析内容
				final JSONObject result = RequestSigner.parse(aesData);

				// 处理返回
				if (callback != null) {
					// The class name lets one shared callback tell which BridgeCall subclass
					// answered.
					callback.onBLCallback(getClass().getName(), what, result);
				}
			} else {
	           if(status.has("retcode")){
	        	   if(callback != null){
						callback.onBLCallback(getClass().getName(), what, status);
					}
	           }
			}

		} catch (Exception e) {
			// Any exception, including one thrown by the callback itself, reports a null result,
			// so a throwing callback can be called a second time.
			e.printStackTrace();
			if (callback != null) {
				callback.onBLCallback(getClass().getName(), what, null);
			}
		}
	}

	public abstract void handleResult(Context appContext, int what,
			JSONObject result);

	public void setCallback(BridgeCallback callback) {
		this.callback = callback;
	}

}
