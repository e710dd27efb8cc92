/*
 * On click, reports a "phone" event and, when the page has service info, shows a dialog whose
 * message carries the service phone number.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.view.View;

import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceLookup;

final class CallPhoneClickListener implements View.OnClickListener {

	private BindActivity page;

	CallPhoneClickListener(BindActivity page) {
		this.page = page;
	}

	@Override
	public final void onClick(View target) {
		this.page.reportEvent("phone");
		// Without service info only the event is reported and no dialog appears.
		if (this.page.serviceInfo != null) {
			// The looked-up string is a format pattern; tel_number fills its placeholder, or an
			// empty string if that key is absent.
			String message = String.format(
					ResourceLookup.getString(this.page, ResourceIds.callMessage),
					new Object[] {
						this.page.serviceInfo.optString("tel_number")
					});
			Context context = this.page.context;
			DialogFactory.createDialog(
					context,
					null,
					message,
					ResourceLookup.getResourceId(ResourceIds.callButton),
					0,
					null,
					new NoOpDialogListener()).build().show();
		}
	}
}
