/*
 * Opens the balance screen from the activity after reporting a statistic event. The event name
 * differs between theme and non-theme pages, and repeated taps within one second are ignored.
 */
package com.gardatec.sdk.activity;

import android.view.View;

import com.gardatec.sdk.util.StatReporter;

final class BalanceClickListener implements View.OnClickListener {
	final GrapHbActivity GrapHbActivity;
	BalanceClickListener(GrapHbActivity grapHbActivity) {
		GrapHbActivity = grapHbActivity;
	}
	
	public void onClick(View v) {
		// 1秒内重复点击忽略
		if ((GrapHbActivity.lastBalanceClickTime + 1000) <= System
				.currentTimeMillis()) {
			// The timestamp is stored before reporting, so a second tap 600 ms after this one
			// fails the 1000 ms check and is dropped.
			GrapHbActivity.lastBalanceClickTime = System.currentTimeMillis();
			if(!GrapHbActivity.isThemePage){
				StatReporter.report(GrapHbActivity.statContext, GrapHbActivity.statUser,
						GrapHbActivity.getStatSource(), "redpackets.opened.balance", "", "", 2, "");
			}else {
	
				StatReporter.report(GrapHbActivity.statContext, GrapHbActivity.statUser,
						GrapHbActivity.getStatSource(), "theme.grap.balance", "", "", 2, "");
			}
			

			GrapHbActivity.openBalance(0);
		}
	}
}
