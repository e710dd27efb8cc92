package com.gardatec.sdk.util;

import android.content.Context;

/**
 * The SDK's cache of what the back end said about a user: save(context, uin, data) keeps the
 * data (a JSON answer or its text) as the user's extended info, which the bind-card request
 * reads back (DisplayUtil.readUserConfig "user_info_extend" + uin).
 */
public final class CacheManager {

	public static void save(Context context, String uin, Object data) {
		if (context == null || data == null) {
			return;
		}
		DisplayUtil.saveUserData(context, "user_info_extend" + uin, uin, "user_info_extend", data.toString(),
				Constants.USER_INFO_CACHE_MODE);
	}
}
