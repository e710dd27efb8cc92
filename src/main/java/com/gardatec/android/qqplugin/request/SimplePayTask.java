package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.net.Uri;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.cache.TaskPool;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends one cgi path with a map of parameters (the pay screens' sendRequestByCmd). The answer
 * reaches the listener with the cgi path itself as its class name.
 */
public class SimplePayTask extends BaseRequest {

	/** Numbered commands go through the other request classes; this one sends by cgi path only. */
	@Override
	public final void dispatch(Context context, int type, JSONObject jsonParams, String dtFlag,
			String dependMsg, String source, ResultReceiver receiver) {
	}

	@Override
	public final void prepare(final Context context, final String cgi, final Map params,
			final String tokenId, final String comeFrom, final String uin, final ResultReceiver receiver) {
		task = new RequestThread() {
			@Override
			public void run() {
				// skey and skey_type go in clear after the encrypted block, as the builders do.
				StringBuilder query = new StringBuilder();
				for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
					Map.Entry entry = (Map.Entry) it.next();
					String key = String.valueOf(entry.getKey());
					if ("skey".equals(key) || "skey_type".equals(key)) {
						continue;
					}
					query.append(query.length() == 0 ? "" : "&").append(key).append('=')
							.append(Uri.encode(String.valueOf(entry.getValue())));
				}
				String skey = (String) params.get("skey");
				String skeyType = (String) params.get("skey_type");
				int transSeq = 0;
				try {
					transSeq = Integer.parseInt(String.valueOf(params.get("trans_seq")));
				} catch (NumberFormatException e) {
					transSeq = 0;
				}
				// The cgi path ends in '?': the encrypted block goes in req_text, as the sdk's PayRequest sends it.
				StringBuilder url = new StringBuilder(getUrlHead(0, 1)).append(cgi).append("ver=2.0&chv=3");
				url.append("&req_text=").append(PayHelper.buildEncryptedRequest(context, url.toString(), transSeq, query.toString()));
				url.append("&uin=").append(uin).append("&skey=").append(skey).append("&skey_type=").append(skeyType);
				sendRequest(context, 0, true, transSeq, url.toString(), tokenId, comeFrom, uin, skey,
						skeyType, receiver, listener, cgi);
			}
		};
		TaskPool.getInstance().execute(task);
	}
}
