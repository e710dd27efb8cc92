/*
 * Reports "recheck" or "uncheck" to the bind page each time the compound button changes state, so
 * every toggle produces one event.
 */
package com.gardatec.android.qqplugin.activity;

import android.widget.CompoundButton;

final class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

	private BindActivity page;

	AgreementCheckListener(BindActivity page) {
		this.page = page;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			this.page.reportEvent("recheck");
		} else {
			this.page.reportEvent("uncheck");
		}
	}
}
