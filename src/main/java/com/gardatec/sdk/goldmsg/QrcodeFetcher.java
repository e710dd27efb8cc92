package com.gardatec.sdk.goldmsg;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.gardatec.ndk.CertUtil;
import com.gardatec.sdk.helper.HttpRequest;
import com.gardatec.sdk.helper.NetCallback;
import com.gardatec.sdk.helper.PayRequest;
import com.gardatec.sdk.util.Constants;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Gets the pay codes (QR code pay) ahead of the pay screen: the account's certificate asks the
 * back end for a new set (CGI_REFRESH_CODE), which the certificate store keeps.
 */
public class QrcodeFetcher {

	private final Context context;
	private String cn;

	public QrcodeFetcher(Context context) {
		this.context = context;
	}

	/**
	 * Whether uin has a pay code certificate (its cn kept as qrcode_pay_cid, where the pay code
	 * screen keeps it) and needs codes: always when force, else when none is left.
	 */
	public boolean shouldFetch(String uin, boolean force) {
		cn = uin == null ? null : context.getSharedPreferences("qb_tenpay_pay_" + uin, Context.MODE_PRIVATE).getString("qrcode_pay_cid", null);
		CertUtil store = CertUtil.getInstance(context);
		return cn != null && store.isCertExist(cn) && (force || store.getTokenCount(cn) == 0);
	}

	public void fetch(Map params, final ResultReceiver receiver) {
		final String uin = (String) params.get("uin");
		Map map = new HashMap(params);
		map.put("cn", cn);
		map.put("reserve", String.valueOf(CertUtil.getInstance(context).getTokenCount(cn)));
		HttpRequest request = new PayRequest();
		request.setCallback(new NetCallback() {
			public void onSuccess(String cgiPath, JSONObject retObj) {
				CertUtil.getInstance(context).setToken(cn, retObj.optString("token"));
				Bundle bundle = new Bundle();
				bundle.putInt("code_count", CertUtil.getInstance(context).getTokenCount(cn));
				if (receiver != null) {
					receiver.send(0, bundle);
				}
			}

			public void onError(String cgiPath, JSONObject errObj) {
				if (receiver != null) {
					Bundle bundle = new Bundle();
					bundle.putString("retmsg", errObj != null ? errObj.toString() : "");
					receiver.send(-1, bundle);
				}
			}
		});
		request.request(context, Constants.CGI_REFRESH_CODE, map, "", "0", uin, true, 0L);
	}
}
