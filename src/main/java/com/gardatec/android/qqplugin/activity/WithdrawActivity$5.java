/*
 * Reports the change-card click and then calls changeBankCard, so the report is sent before the
 * card change starts.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

import com.gardatec.android.qqplugin.util.ReportUtil;

class WithdrawActivity$5 implements View.OnClickListener {
	final WithdrawActivity activity;

	WithdrawActivity$5(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		ReportUtil.report(activity.mUin, activity.process_flag, "cash.index.changecard", "", "", 2, "", activity.mCallbackReceiver);
		activity.changeBankCard();
	}
}
