/*
 * Applies a reply to the HbThemeActivity it holds, but only when the command equals
 * AhClassHolder.className and the result code is 1. It copies the reply's objects and session key
 * into the activity, updates two views, starts a nick lookup and hands the state to the activity.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.TextUtils;

import android.view.View;
import com.gardatec.android.qqplugin.request.AhClassHolder;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.UserNickFetcher;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONObject;

final class HbThemeResponseHandler
		implements Runnable {
	private HbThemeActivity activity;
	private String command;
	private int resultCode;
	private JSONObject response;

	HbThemeResponseHandler(
			HbThemeActivity activity, String command,
			int resultCode, JSONObject response) {
		this.activity = activity;
		this.command = command;
		this.resultCode = resultCode;
		this.response = response;
	}

	@Override
	public final void run() {
		if (!command.equals(AhClassHolder.className)) {
			return;
		}
		switch (resultCode) {
			case 1:
				activity.response = response;
				DebugLog.error(activity.logTag, response.toString());
				// A missing "state" key gives -1, so the check below fails it; only states 0 to 3
				// and 5 to 9 are accepted.
				activity.state = activity.response.optInt("state", -1);
				if (activity.state == 4
						|| activity.state < 0
						|| activity.state > 9) {
					activity.handleFailure(null);
					break;
				}
				activity.sendObject = response.optJSONObject("send_object");
				activity.recvObject = response.optJSONObject("recv_object");
				activity.selfObject = response.optJSONObject("self_object");
				activity.recvArray = response.optJSONArray("recv_array");
				String skey = response.optString("skey");
				int transSeq = response.optInt("trans_seq");
				int skeyExpire = response.optInt("skey_expire");
				// The key and sequence are replaced only for a non-empty skey, and saved only when
				// an expiry also arrives.
				if (!TextUtils.isEmpty(skey)) {
					activity.skey = skey;
					activity.transSeq = transSeq;
					if (skeyExpire != 0) {
						// skey_expire is in seconds: 7200 becomes 7,200,000 ms past now, and the
						// long literal keeps the product from overflowing int.
						activity.skeyExpireTime = skeyExpire * 1000L + System.currentTimeMillis();
						activity.saveSkey(activity.skeyExpireTime, activity.skey, activity.transSeq);
					}
				}
				if (activity.sendObject != null) {
					if ("1".equals(activity.sendObject.optString("bus_type"))) {
						// bus_type "1" hides the view but
						// keeps its layout space.
						activity.busTypeView.setVisibility(View.INVISIBLE);
					} else {
						activity.busTypeView.setVisibility(View.VISIBLE);
					}
					// In state 8 the wishing text is left as it was.
					if (8 != activity.state) {
						String wishing = activity.sendObject.optString("wishing");
						if (!TextUtils.isEmpty(wishing)) {
							// The text is shortened to a width of 280 measured with the view's own
							// paint.
							wishing = Utils.ellipsize(activity.context, wishing, 280.0f, activity.wishingView.getPaint());
							activity.wishingView.setText(wishing);
						}
					}
					new UserNickFetcher(activity.appContext, new NickResultCallback(activity, activity.callback)).getUserNick(activity.loginUin, activity.sendObject.optString("send_uin"), activity.sendObject.optInt("channel"), activity.sendObject.optString("send_name"));
				}
				// Runs after the fields above are set, so state handling sees this reply's
				// objects.
				activity.handleState(activity.state);
				break;
			default:
				break;
		}
	}
}
