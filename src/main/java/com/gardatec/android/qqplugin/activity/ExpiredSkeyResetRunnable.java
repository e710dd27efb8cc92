/*
 * Runnable posted by onError that hides progress and, for one retcode, wipes the cached skey state
 * of the current uin.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

final class ExpiredSkeyResetRunnable implements Runnable {
	
    @Override
	public final void run() {
		// Progress is hidden even when the response is null.
		activity.hideProgress();
		if (response == null) {
			return;
		}
	
        String retcode = response.optString("retcode");
        // clear the cached skey when the server reports retcode 66210007
        if ("66210007".equals(retcode)) {
            // Each account has its own file; for example, uin 12345 gives qb_tenpay_hb_12345.
            SharedPreferences spref = activity.getSharedPreferences("qb_tenpay_hb_" + activity.uin, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = spref.edit();
            editor.putLong("skey_expire_time", 0L);
            editor.putInt("trans_seq", 0);
            // Putting a null string removes the key, and commit writes synchronously.
            editor.putString("skey", null);
            editor.commit();
        }
	}
	
	ExpiredSkeyResetRunnable(BaseTenpayActivity activity, JSONObject response) {
		this.activity = activity;
    	this.response = response;
	}
	
	private final JSONObject response;
	private BaseTenpayActivity activity;
}
