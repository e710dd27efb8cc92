/*
 * Click handler that reports "phone" and, when payInfo is loaded, shows a dialog whose message is
 * a string resource formatted with payInfo's tel_number.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;

final class PhoneCallClickListener implements View.OnClickListener {
	
	private BindCardActivity activity;

	PhoneCallClickListener(BindCardActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.report("phone");
		if (activity.payInfo != null) {
			// optString returns an empty string when tel_number is missing, so the dialog still
			// shows, with a blank number.
			String message = String.format(ResourceIds.getString2(activity, StringRes.code340), activity.payInfo.optString("tel_number"));
			DialogFactory.create(activity.context, null, message, ResourceIds.getStringId(StringRes.code121), 0, null, new PhoneDialogListener()).build()
					.show();
		}
	}
}
