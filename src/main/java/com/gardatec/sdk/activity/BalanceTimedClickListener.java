/*
 * Debounces taps on the balance entry of the other activity type. When balanceEnabled is set
 * there, it reports a statistic and opens the balance screen.
 */
package com.gardatec.sdk.activity;

import android.view.View;

import com.gardatec.sdk.util.StatReporter;

final class BalanceTimedClickListener implements View.OnClickListener {
	final GrapMchHbActivity GrapMchHbActivity;
	BalanceTimedClickListener(GrapMchHbActivity grapMchHbActivity) {
		GrapMchHbActivity = grapMchHbActivity;
	}
	public void onClick(View v) {
		long current = System.currentTimeMillis();
		// A tap 500 ms after the last one returns without updating lastClickTime. A zero or
		// negative interval, as when the clock moves back, counts as a new tap.
		long interval = current - GrapMchHbActivity.lastClickTime;
		// 800毫秒内重复点击忽略
		if ((0 < interval) && (interval < 800)) {
			return;
		} else {
			GrapMchHbActivity.lastClickTime = current;
		}
		if (GrapMchHbActivity.balanceEnabled) {
			StatReporter.report(GrapMchHbActivity.statContext, GrapMchHbActivity.statUser,
					GrapMchHbActivity.getStatSource(),"redpackets.opened.balance", "", "", 2, "");

			GrapMchHbActivity.openBalance(0);
		}
	}
}
