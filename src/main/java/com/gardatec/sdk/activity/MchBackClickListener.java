/*
 * Handles the back button of the other activity type. It reports a .keyback or .back event,
 * prefixed corphb.index when grapType is 2 and theme.grap otherwise. It then passes the exit code,
 * sets result 0 with an empty string and finishes.
 */
package com.gardatec.sdk.activity;

import android.view.View;

import com.gardatec.sdk.util.SdkLog;
import com.gardatec.sdk.util.StatReporter;

final class MchBackClickListener implements View.OnClickListener {
	final GrapMchHbActivity GrapMchHbActivity;
	MchBackClickListener(GrapMchHbActivity grapMchHbActivity) {
		GrapMchHbActivity = grapMchHbActivity;
	}
	public void onClick(View v) {
		try {
			SdkLog.logInfo("GrapMchHbActivity  mBackBtn click");
			if (GrapMchHbActivity.fromKeyBack) {

				String mOpreation = GrapMchHbActivity.grapType == 2 ? "corphb.index"
						: "theme.grap";
				StatReporter.report(GrapMchHbActivity.statContext, GrapMchHbActivity.statUser,
						GrapMchHbActivity.getStatSource(), mOpreation + ".keyback", "",
						"", 2, "");

			} else {
				String mOpreation = GrapMchHbActivity.grapType == 2 ? "corphb.index"
						: "theme.grap";
				StatReporter.report(GrapMchHbActivity.statContext, GrapMchHbActivity.statUser,
						GrapMchHbActivity.getStatSource(), mOpreation + ".back", "", "",
						2, "");
			}
			GrapMchHbActivity.onExitWithCode(-20180323);
			GrapMchHbActivity.finishWithResult(0,"");
			GrapMchHbActivity.finish();
		} catch (Exception e) {
			// An exception is printed, and if it comes before finish the activity stays open.
			e.printStackTrace();
		}
	}
}
