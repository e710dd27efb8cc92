/*
 * A process-wide single holder of one uin's session JSON. update stores the session, its save
 * time, the server clock offset and the validity window. isValid compares the time since saving
 * against that window, and getSession returns the JSON only while it is valid, first filling a
 * missing skey from per-uin SharedPreferences. invalidate clears the session and raises a flag
 * that stays set until the next update.
 */
package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.ndk.DesDecUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于缓存不同uin的session 以及提供读取更新缓存的方法
 */
public final class SessionCache {
	private JSONObject sessionJson;
	private String uin;
	private long savedAt;
	/**
	 * The validity window in ms; update replaces it with time_window seconds, so 60 becomes 60000.
	 */
	private long validWindow = 5000;
	private boolean invalid = false;
	private long timeDiff;
	private static SessionCache instance = new SessionCache();

	private SessionCache() {
	}

	public static SessionCache getInstance() {
		return instance;
	}

	public final JSONObject getSession(Context context) {
		if (isValid()) {
			if (TextUtils.isEmpty(sessionJson.optString("skey"))) {
				// For a missing skey, passes the uin plus the device id and the stored string to
				// DesDecUtil and writes its result and trans_seq (default 0) into the cached JSON,
				// so later calls skip this step.
				SharedPreferences spfs = context.getSharedPreferences("qb_tenpay_hb_" + uin, 0);
				int trans_seq = spfs.getInt("trans_seq", 0);
				String encrySkey = spfs.getString("skey", "");
				DesDecUtil desDec = new DesDecUtil(context);
				desDec.a(uin + PayHelper.getDeviceId2(context), encrySkey);
				encrySkey = desDec.a();
				try {
					sessionJson.putOpt("skey", encrySkey);
					sessionJson.putOpt("trans_seq", trans_seq);
				} catch (JSONException ex) {
					ex.printStackTrace();
				}
			}
			return this.sessionJson;
		}
		return null;
	}

	public final void update(String uin, JSONObject session, long currentTimestamp) {
		this.uin = uin;
		this.sessionJson = session;
		this.invalid = false;
		this.savedAt = currentTimestamp;
		// Server time_stamp minus device time, in seconds. A missing or non-numeric time_stamp
		// keeps the previous offset.
		try {
			this.timeDiff = (Long.parseLong(session.optString("time_stamp")) - System.currentTimeMillis() / 1000);
		} catch (NumberFormatException e) {
			// keep the previous offset
		}
		int tw = session.optInt("time_window", -1);
		if (tw != -1)
			this.validWindow = (tw * 1000);
	}
	
	public final long getTimeDiff() {
		return this.timeDiff;
	}

	public final void invalidate() {
		this.sessionJson = null;
		this.savedAt = 0L;
		this.invalid = true;
	}

	public final String getUin() {
		return this.uin;
	}

	/**
	 * 判断session是否还有效
	 * 
	 */
	public final boolean isValid() {
		// Before any update savedAt is 0, so age is the full epoch time and the result is false;
		// invalidate resets savedAt to 0 for the same effect.
		long age = System.currentTimeMillis() - this.savedAt;
		return age <= this.validWindow;
	}

	public final boolean isInvalid() {
		return invalid;
	}
}
