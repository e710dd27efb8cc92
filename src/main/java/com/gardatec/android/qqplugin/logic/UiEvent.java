package com.gardatec.android.qqplugin.logic;

import android.content.Context;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.cache.TaskPool;
import com.gardatec.android.qqplugin.request.BaseRequest;
import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.request.RequestThread;
import com.gardatec.android.qqplugin.util.ApiConstants;

import org.json.JSONObject;

/**
 * The QR code request of the receive-money and transfer screens (QrcodeStartActivity,
 * QrcodeTransActivity); REQUEST (this class's name) is the action it is sent and answered under,
 * which NetRequestFactory builds. Code 6 asks for a new code for the uin (qr_code_generate): uin
 * and type go out encrypted with trans_seq; skey, the amount (trans_fee, fen) and the note
 * (extend) follow in clear. The answer carries auth_code.
 */
public class UiEvent extends BaseRequest {
	public static final String REQUEST = UiEvent.class.getName();

	@Override
	public final void dispatch(final Context context, final int type, final JSONObject params,
			final String tokenId, final String comeFrom, final String uin, final ResultReceiver receiver) {
		task = new RequestThread() {
			@Override
			public void run() {
				String url = type == 6 ? buildQrcodeUrl(context, params) : "";
				sendRequest(context, type, url.length() > 0, params.optInt("trans_seq"), url, tokenId,
						comeFrom, uin, params.optString("skey"), params.optString("skey_type"), receiver,
						listener, REQUEST);
			}
		};
		TaskPool.getInstance().execute(task);
	}

	static String buildQrcodeUrl(Context context, JSONObject params) {
		StringBuffer url = new StringBuffer(ApiConstants.qrCodeGeneratePath);
		String query = "uin=" + params.optString("uin") + "&type=" + params.optString("type");
		url.append(PayHelper.buildEncryptedRequest(context, url.toString(), params.optInt("trans_seq"), query));
		url.append("&skey=").append(params.optString("skey"));
		url.append("&skey_type=").append(params.optString("skey_type"));
		url.append("&trans_fee=").append(params.optString("trans_fee"));
		url.append("&extend=").append(params.optString("extend"));
		return url.toString();
	}
}
