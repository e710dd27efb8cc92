package com.gardatec.android.qqplugin.activity;

import android.view.View;
import com.gardatec.android.qqplugin.request.FingerPayRequestHolder;
import android.text.TextUtils;


import org.json.JSONObject;

/**
 * Applies a successful answer: mode 6 (user info) fills the session and asks to open, mode 1 keeps
 * the open info, mode 2 (password verified) stores the issued cert and opens, mode 3 closes.
 */
class FingerPaySettingActivity$SuccessTask implements Runnable {
	final FingerPaySettingActivity activity;
	private final String action;
	private final int mode;
	private final JSONObject result;

	FingerPaySettingActivity$SuccessTask(FingerPaySettingActivity activity, String action, int mode, JSONObject result) {
		this.activity = activity;
		this.action = action;
		this.mode = mode;
		this.result = result;
	}

	@Override
	public void run() {
		if (activity.mProgressBar != null) {
			activity.mProgressBar.setVisibility(View.GONE);
		}
		if (result == null) {
			return;
		}
		if (!FingerPayRequestHolder.className.equals(action)) {
			if (mode == 6) {
				activity.applyOpenInfo(result);
				activity.sendOpenRequest();
			}
			return;
		}
		switch (mode) {
		case 1:
			activity.mWalletGateObj = result;
			activity.mTouchIdPrompt = result.optString("touchid_prompt");
			if (!TextUtils.isEmpty(activity.mTouchIdPrompt) && activity.hintText != null) {
				activity.hintText.setText(activity.mTouchIdPrompt);
			}
			// Real name counts as done once the account is certified or the check just passed.
			activity.realNameDone = activity.realNameVerified || activity.mUserCertType != 0;
			break;
		case 2:
			activity.onOpenFingerPayFinish(activity.verifyCert(result));
			activity.switchView(FingerPaySettingActivity$ViewType.BASE_VIEW);
			break;
		case 3:
			activity.onCloseFingerPayFinish(true);
			break;
		default:
			break;
		}
	}
}
