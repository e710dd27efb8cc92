package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.gardatec.ndk.CertUtil;
import com.gardatec.sdk.goldmsg.WearAuthCache;

import org.json.JSONObject;

/**
 * The watch's pay (TenpayInterface's "watchPayCode" and the watch verify screen): keeps the
 * verify answer the watch's screen shows (verifyJson) and answers a watch's pay code request.
 * A pay code is drawn only from the uin's pay code certificate (qrcode_pay_cid, where the pay code
 * screen keeps it); without one the watch gets retcode 9002, as CertCheckRunnable answers.
 */
public final class WearPayManager {
	private static WearPayManager instance;

	/** The last verify answer, shown by WearVerifyActivity. */
	public String verifyJson;

	public static synchronized WearPayManager getInstance() {
		if (instance == null) {
			instance = new WearPayManager();
		}
		return instance;
	}

	public void requestPayCode(Context context, String cmd, String uin, String skey, String skeyType,
			Bundle extras, ResultReceiver receiver) {
		if (receiver == null) {
			return;
		}
		int businessType = extras != null ? extras.getInt("businessType", 0) : 0;
		String certId = context == null ? null : context.getSharedPreferences("qb_tenpay_pay_" + uin, Context.MODE_PRIVATE).getString("qrcode_pay_cid", null);
		try {
			// the watch's request (its device, challenge) is what its authorisation screen shows
			// (showWearPayAuthor: verifyJson, and the host API's WearAuthCache under the request's seqno)
			JSONObject device = new JSONObject();
			for (String key : extras != null ? extras.keySet() : new java.util.HashSet<String>()) {
				device.put(key, String.valueOf(extras.get(key)));
			}
			verifyJson = device.toString();
			if (device.optString("seqno").matches("\\d+")) {
				WearAuthCache.put(Long.parseLong(device.optString("seqno")), verifyJson);
			}
			Bundle bundle = new Bundle();
			JSONObject json = new JSONObject();
			if (!TextUtils.isEmpty(certId) && CertUtil.getInstance(context).hasCert(certId)
					&& CertUtil.getInstance(context).getCodeCount(certId) > 0) {
				json.put("retcode", 0);
				json.put("paycode", CertUtil.getInstance(context).getCode(certId));
			} else {
				json.put("retcode", 9002);
			}
			bundle.putString("retData", json.toString());
			bundle.putInt("businessType", businessType);
			receiver.send(0, bundle);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
