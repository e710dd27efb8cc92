package com.gardatec.android.qqplugin.activity;

import android.view.View;

/**
 * A tap on the six-digit field brings up the in-app keyboard.
 */
class FingerPaySettingActivity$SixDigitClickListener implements View.OnClickListener {
	final FingerPaySettingActivity activity;

	FingerPaySettingActivity$SixDigitClickListener(FingerPaySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.keyboard.setVisibility(View.VISIBLE);
	}
}
