/*
 * ResultReceiver that turns a wallet query result into an activity callback: a nonzero code posts
 * an error, while code zero parses the JSON in retmsg into TenPayInfo, stores the charge flags on
 * the activity, posts success, then caches the raw JSON encrypted in user preferences.
 */
package com.dorrario.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.dorrario.data.TenPayInfo;
import com.tencent.qphone.base.util.QLog;

import org.json.JSONObject;

import unnamed.WalletHelper;

class QvipPayAccountActivity$7 extends ResultReceiver {

	final QvipPayAccountActivity activity;

	QvipPayAccountActivity$7(QvipPayAccountActivity activity, Handler handler) {
		super(handler);
		this.activity = activity;
	}

	@Override
	protected void onReceiveResult(final int resultCode, final Bundle resultData) {
		super.onReceiveResult(resultCode, resultData);
		// Code 99998 ends handling with no callback at all, neither success nor error.
		if (resultCode == 99998) {
			return;
		}
		String errMsg = null;
		if (resultData != null) {
			errMsg = resultData.getString("retmsg");
		}
		if (resultCode != 0) {
			QvipPayAccountActivity.postTenPayError(this.activity, this.activity.tenPayCallback, resultCode, errMsg);
		} else if (errMsg != null) {
			try {
				JSONObject json = new JSONObject(errMsg);
				this.activity.ifOpenCharge = json.optString("if_open_charge");
				TenPayInfo info = TenPayInfo.parse(json);
				info.prepare();
				this.activity.isCharged = info.isCharged();
				QvipPayAccountActivity.postTenPaySuccess(this.activity, this.activity.tenPayCallback, info);
				// The cache write comes after success is posted, and its failure is only logged,
				// never turned into an error callback.
				long startTime = System.currentTimeMillis();
				SharedPreferences prefs = WalletHelper.getUserPrefs(this.activity);
				if (prefs != null) {
					try {
						WalletHelper.putEncryptUserValue("last_tenpayinfo_account_", prefs, errMsg, true);
					} catch (Exception e) {
						if (QLog.isColorLevel()) {
							QLog.e(" QvipPayAccountActivity ", 2, "putEncryptUserValue failed! ", e);
						}
					}
				}

				QLog.e(" QvipPayAccountActivity ", 2, "putEncryptUserValue tenpayInfo cost: " + (System.currentTimeMillis() - startTime));
			} catch (Exception e) {
				e.printStackTrace();
				QvipPayAccountActivity.postTenPayError(this.activity, this.activity.tenPayCallback, -1, e.getMessage());
			}

		}
	}
}
