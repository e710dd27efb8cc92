package com.pay.buyManager;

import android.content.Context;

import com.pay.http.APBaseHttpAns;
import com.pay.http.APNetworkManager;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.tool.APAppDataInterface;
import com.pay.tool.APLog;
import com.pay.tool.APSecretKeyManager;

/**
 * Fetches this session's keys from the back end (mobile_get_key), keeps them (APSecretKeyManager)
 * and tells the callback.
 */
public class APGetKeyManager {
	private final Context context;

	public APGetKeyManager(Context context) {
		this.context = context;
	}

	public void changeKey(final IAPGetKeyCallBack callBack) {
		APNetworkManager.getInstance().getKey(0, new IAPHttpAnsObserver() {
			@Override
			public void onFinish(APBaseHttpAns ans) {
				if (ans.getResultCode() != 0) {
					callBack.onGetKeyFail(ans.getResultCode(), ans.getResultMessage());
					return;
				}
				APAppDataInterface app = APAppDataInterface.singleton();
				if (context != null) {
					APSecretKeyManager keys = APSecretKeyManager.getInstance(context);
					keys.saveSecretKey(app.getSecretKey());
					keys.saveCryptKey(app.getCryptoKey());
					keys.saveCryptKeyTime(app.getCryptKeyTime());
				}
				APLog.i("APGetKeyManager", "get key succ");
				callBack.onGetKeySucc("");
			}

			@Override
			public void onError(APBaseHttpAns ans) {
				callBack.onGetKeyFail(ans.getResultCode(), ans.getErrorMessage());
			}

			@Override
			public void onStop(APBaseHttpAns ans) {
				callBack.onGetKeyCancel();
			}
		});
	}
}
