package com.gardatec.sdk.support;

import android.os.Bundle;

import org.json.JSONObject;

/** The result bundle a failed host call answers its ResultReceiver with (code -101). */
public final class ErrorBundles {

	private ErrorBundles() {
	}

	/** retcode -101 and the message, as "retmsg" and as the JSON text under "result". */
	public static Bundle createErrorBundle(String msg) {
		Bundle bundle = new Bundle();
		bundle.putString("retcode", "-101");
		bundle.putString("retmsg", msg);
		try {
			JSONObject obj = new JSONObject();
			obj.put("retcode", -101);
			obj.put("retmsg", msg);
			bundle.putString("result", obj.toString());
		} catch (Exception e) {
		}
		return bundle;
	}
}
