package com.gardatec.android.qqplugin.activity;

import android.view.View;

/**
 * A tap on the six-digit field brings up the in-app keyboard.
 */
class FingerPaySettingActivity$5 implements View.OnClickListener {
	final FingerPaySettingActivity activity;

	FingerPaySettingActivity$5(FingerPaySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.keyboard.setVisibility(View.VISIBLE);
	}
}
