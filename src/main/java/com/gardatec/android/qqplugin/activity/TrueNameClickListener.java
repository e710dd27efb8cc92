/*
 * On click, adds a report event tagged bind.info.identitycard through TenpayReporter, using the
 * activity's report fields, and then opens IdentifyActivity.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class TrueNameClickListener implements View.OnClickListener
{
	private BindCardActivity activity;
	
	TrueNameClickListener(BindCardActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		TenpayReporter.addReport(activity.reportKey, activity
			.getReportType(), "bind.info.identitycard",
			activity.reportCategory, activity.reportDetail,
			String.valueOf(activity.reportCount), activity.reportFlag,
			activity.reportExtra, activity.reportReceiver);
		Intent intent = new Intent(activity, IdentifyActivity.class);
		
		// The show_true_name extra is set to true only when trueNameFlag is non-zero; otherwise
		// the intent carries no such extra.
		if (activity.trueNameFlag != 0)
		{
			intent.putExtra("show_true_name", true);
		}
		activity.startActivity(intent);
	}
}
