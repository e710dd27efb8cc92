/*
 * Year picker button listener that reports the change, sets the new year, clears both record lists
 * and resets their adapters, updates the year label and requests fresh data.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

import com.dorrario.qqproxy.ASProxy$OnASBtnClickListener;
import com.gardatec.android.qqplugin.util.TenpayReporter;

final class YearChangeClickListener implements ASProxy$OnASBtnClickListener {

	private RecordActivity owner;

	YearChangeClickListener(RecordActivity recordActivity) {
		owner = recordActivity;
	}

	@Override
	public void OnClick(View view, int which) {
		owner.dialog.dismiss();
		TenpayReporter.buildReport(owner.selfUin, 110,
				"hongbao.record.changeyear", "", "", 2, "",
				owner.reportReceiver);
		// With startYear 2015, which = 1 gives year 2015 and which = 3 gives 2017.
		owner.year = which + owner.startYear - 1;
		owner.receiveItems.clear();
		owner.sendItems.clear();
		owner.receiveAdapter.notifyDataSetChanged();
		owner.sendAdapter.notifyDataSetChanged();
		owner.receiveAdapter.reset();
		owner.sendAdapter.reset();
		owner.yearText.setText(owner.year + "年");
		owner.requestData(3, 0);
	}
}
