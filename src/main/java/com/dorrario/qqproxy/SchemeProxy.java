package com.dorrario.qqproxy;

import android.content.Intent;
import android.net.Uri;

import com.tencent.mobileqq.activity.JumpActivity;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

/** Opens a host link (an mqqapi:// scheme URL) through the host's JumpActivity. */
public final class SchemeProxy {

	private SchemeProxy() {
	}

	public static void openScheme(BasePluginActivity activity, String url) {
		Intent intent = new Intent(activity.getOutActivity(), JumpActivity.class);
		intent.setData(Uri.parse(url));
		activity.getOutActivity().startActivity(intent);
	}
}
