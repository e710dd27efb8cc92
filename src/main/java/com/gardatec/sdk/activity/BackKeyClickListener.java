/*
 * Handles the back button of the activity. It first passes a fixed exit code to the activity, then
 * sends one statistic event, then runs the activity's cleanup and finishes it. The event is chosen
 * from six names by fromKeyBack, isThemePage and pageType.
 */
package com.gardatec.sdk.activity;

import android.view.View;

import com.gardatec.sdk.util.SdkLog;
import com.gardatec.sdk.util.StatReporter;

final class BackKeyClickListener implements View.OnClickListener {
	final GrapHbActivity GrapHbActivity;
	BackKeyClickListener(GrapHbActivity grapHbActivity) {
		GrapHbActivity = grapHbActivity;
	}
	
	public void onClick(View vBackBtn) {
		// The exit code is passed before any reporting, so the activity has it even if a report
		// call throws.
		GrapHbActivity.onExitWithCode(-20180323);
		// fromKeyBack picks the .keyback events over the .back events. For example, a theme page
		// with pageType 6 reached this way reports theme.detail.keyback.
		if(GrapHbActivity.fromKeyBack){
			if (!GrapHbActivity.isThemePage) {	
				StatReporter.report(GrapHbActivity.statContext,GrapHbActivity.statUser,
						GrapHbActivity.getStatSource(),"redpackets.opened.keyback",
						"","",2,"");
			}else{
				if(6 == GrapHbActivity.pageType){
					StatReporter.report(GrapHbActivity.statContext,GrapHbActivity.statUser,
							GrapHbActivity.getStatSource(),"theme.detail.keyback",
							"","",2,"");
				}else {
					StatReporter.report(GrapHbActivity.statContext,GrapHbActivity.statUser,
							GrapHbActivity.getStatSource(),"theme.grap.keyback",
							"","",2,"");
				}
			}					
		}else {
			if (!GrapHbActivity.isThemePage) {
				StatReporter.report(GrapHbActivity.statContext,GrapHbActivity.statUser,
						GrapHbActivity.getStatSource(),"redpackets.opened.back",
						"","",2,"");
			}else {
				if(6 == GrapHbActivity.pageType){
					StatReporter.report(GrapHbActivity.statContext,GrapHbActivity.statUser,
							GrapHbActivity.getStatSource(),"theme.detail.back",
							"","",2,"");
				}else {
					StatReporter.report(GrapHbActivity.statContext,GrapHbActivity.statUser,
							GrapHbActivity.getStatSource(),"theme.grap.back",
							"","",2,"");
				}
			}

		}
		SdkLog.logInfo("onClick mBackBtn");
		// beforeFinish is called ahead of finish on every path through this method.
		GrapHbActivity.beforeFinish();
		GrapHbActivity.finish();
	}
}
