/*
 * Handles a successful business-logic callback on the activity handler. A REQUEST_TYPE callback
 * with code 6 loads wallet and order fields into the activity, may switch the server address,
 * checks the cache version and then calls requestQrTrans. The UiEvent.REQUEST callback with code 6
 * that this triggers carries the auth_code that becomes the QR image. Other actions and codes are
 * ignored.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.logic.UiEvent;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.pay.BankActions;

import org.json.JSONObject;

class QrcodeTransActivity$3 implements Runnable {
	final QrcodeTransActivity activity;
	private final String action;
	private final int code;
	private final JSONObject data;

	QrcodeTransActivity$3(QrcodeTransActivity qrcodetransactivity, final String action, final int code, final JSONObject data) {
		activity = qrcodetransactivity;
		this.action = action;
		this.code = code;
		this.data = data;
	}

	@Override
	public void run() {
		// action.equals needs a non-null action, so callers must always pass one.
		if (action.equals(UiEvent.REQUEST)) {
				switch (code) {
				case 6:
					String authCode = data.optString("auth_code");
					// A missing auth_code yields an empty string from optString, which passes
					// loadQrCode's null check and is still rendered into the URL.
					QrcodeTransActivity.showQrCode(activity, authCode);
					break;
				default:
					break;
				}
			} else if (BankActions.REQUEST_TYPE.equals(action)) {
				switch (code) {
				case 6:
					// Stores the server-minus-device clock offset in seconds: time_stamp 1000100
					// with a device clock of 1000000 s gives 100. any other time_stamp than a
					// decimal integer string keeps the previous offset.
					try {
						activity.mTimestamp = Long.parseLong(data.optString("time_stamp")) - System.currentTimeMillis() / 1000L;
					} catch (NumberFormatException e) {
						// keep the previous offset
					}
					activity.mBargainorName = data.optString("bargainor_true_name");
		            activity.mGoodsName = data.optString("desc");
		            activity.mTotalFee = data.optString("total_fee");
		            activity.mCardID = data.optString("creditcard_id");
		            activity.mTrueName = data.optString("purchaser_true_name");
		            activity.mUserAttr = data.optInt("user_attr");
		            activity.mCacheVer = data.optString("interf_cache_ver");
		            activity.mUserCertType = data.optInt("cert_user");
		            activity.mTrans_seq_Wallet = data.optInt("trans_seq");
		            activity.mSkey = data.optString("skey");
		            activity.mPassFlag = data.optString("pass_flag");
		            String domainName = data.optString("domain_name");
		            // Only a non-empty domain_name changes the server address; otherwise the
		            // previous one is kept.
		            if (!TextUtils.isEmpty(domainName)) {
		            	activity.setServerAddr(domainName);
		            }
		            activity.checkCacheVersion();
		            // Must come after the fields above, because requestQrTrans picks the wallet
		            // skey and trans_seq whenever mSkey is non-empty.
		            activity.requestQrTrans();
		            break;
				default:
					break;
				}
			}
	}
}
