/*
 * Reports a statistic each time the remain check box changes: corphb.index.remain when checked and
 * corphb.index.cancel when unchecked. It changes no activity state.
 */
package com.gardatec.sdk.activity;

import android.widget.CompoundButton;

import com.gardatec.sdk.util.StatReporter;

final class RemainCheckListener implements CompoundButton.OnCheckedChangeListener {
	final GrapMchHbActivity GrapMchHbActivity;
	RemainCheckListener(GrapMchHbActivity grapMchHbActivity) {
		GrapMchHbActivity = grapMchHbActivity;
	}
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			StatReporter.report(GrapMchHbActivity.statContext, GrapMchHbActivity.statUser,
					GrapMchHbActivity.getStatSource(),"corphb.index.remain", "", "",  2, "");

		} else {
			StatReporter.report(GrapMchHbActivity.statContext, GrapMchHbActivity.statUser,
					GrapMchHbActivity.getStatSource(),"corphb.index.cancel", "", "", 2, "");
		}
	}
}
