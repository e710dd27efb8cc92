/*
 * Caches a user's extended profile JSON in local storage, keyed per user. The write happens only
 * when the user array or the extended array was present.
 */
package com.gardatec.sdk.activity;

import org.json.JSONArray;
import org.json.JSONObject;

import com.gardatec.sdk.util.Constants;
import com.gardatec.sdk.util.DisplayUtil;

final class ReportExtendInfoRunnable implements Runnable {
    final BindBankActivity activity;
    final JSONArray userArray;
    final JSONArray extendArray;
    /**
     * The object that actually gets written; the two arrays only decide whether the write happens.
     */
    final JSONObject extendJson;

    ReportExtendInfoRunnable(BindBankActivity activity,
                             JSONArray userArray, JSONArray extendArray, JSONObject extendJson) {
        this.activity = activity;
        this.userArray = userArray;
        this.extendArray = extendArray;
        this.extendJson = extendJson;
    }

    public void run() {
        // The write is skipped only when both arrays are null. Example: a null user array with a
        // non-null extended array still saves.
        if (userArray != null || extendArray != null) {
            // The storage key is user_info_extend followed by the uin, so each uin gets its own
            // entry.
            DisplayUtil.saveUserData(activity.context, "user_info_extend" + activity.uin,
                    activity.uin, "user_info_extend", extendJson.toString(), Constants.USER_INFO_CACHE_MODE);
        }
    }
}
