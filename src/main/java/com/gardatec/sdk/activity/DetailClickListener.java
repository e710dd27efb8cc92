/*
 * Routes a detail tap either to repay or to the detail view, reporting a matching statistic first.
 * Repay is chosen only on a theme page with pageType 0 whose canRepay flag is set; every other
 * case calls showDetail(true).
 */
package com.gardatec.sdk.activity;

import android.view.View;

import com.gardatec.sdk.util.StatReporter;

final class DetailClickListener implements View.OnClickListener {
	final GrapHbActivity GrapHbActivity;
	DetailClickListener(GrapHbActivity grapHbActivity) {
		GrapHbActivity = grapHbActivity;
	}
	@Override
	public void onClick(View v) {
		if(GrapHbActivity.isThemePage&&0 == GrapHbActivity.pageType&&GrapHbActivity.canRepay){
			StatReporter.report(GrapHbActivity.statContext, GrapHbActivity.statUser,
					GrapHbActivity.getStatSource(), "theme.grap.repay", "", "", 2, "");
			GrapHbActivity.openRepay();
		}else{
			StatReporter.report(GrapHbActivity.statContext, GrapHbActivity.statUser,
					GrapHbActivity.getStatSource(), "redpackets.opened.details", "", "", 2, "");
			GrapHbActivity.showDetail(true);
		}
	}
}
