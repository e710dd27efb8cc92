package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.view.View;

import com.gardatec.android.qqplugin.hongbao.ActionConstants;
import com.gardatec.android.qqplugin.hongbao.ActionNames;
import com.gardatec.android.qqplugin.hongbao.CardActions;
import com.gardatec.android.qqplugin.hongbao.IdentifyActions;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;

import org.json.JSONObject;

/**
 * Applies one server response to PasswordInputActivity, chosen by action and code. A code not
 * listed under its action leaves the activity unchanged.
 */
final class PasswordInputRunnable implements Runnable {
	PasswordInputActivity activity;

	private final String action;

	private final int code;

	private final JSONObject data;

	PasswordInputRunnable(final PasswordInputActivity activity, final String action, final int code,
			final JSONObject data) {
		this.activity = activity;
		this.action = action;
		this.code = code;
		this.data = data;
	}

	@Override
	public final void run() {
		if (this.action.equals(CardActions.CARD_ACTION)) {
			switch (this.code) {
			case 11:
				this.activity.keyboard.setVisibility(View.GONE);
				this.activity.showDialog(this.activity.context, ResourceIds
						.getString2(this.activity.context, StringRes.code65), new ResetCallback(this));
				this.activity.setResult(Activity.RESULT_OK);
				break;
			case 6:
				this.activity.resultData = this.data;
				this.activity.handleResult();
				break;
			}
		} else if (ActionConstants.PAY_ACTION.equals(this.action)) {
			switch (this.code) {
			case 4:
				this.activity.resultData = this.data;
				this.activity.handleResult();
				break;
			}
		}
		// The offset is server seconds minus local seconds. A missing tm gives an empty string,
		// which keeps the previous offset.
		if (this.action.equals(ActionNames.TIME_SEED_ACTION)) {
			final Object[] seedLog = { "获取最新的时间种子" };
			String tm = this.data.optString("tm");
			final Object[] tmLog = { "tm=", tm };
			try {
				if (tm.length() == 20) {
					// A 20-character seed carries the timestamp digits at its odd positions
					final StringBuffer newTime = new StringBuffer();
					for (int i = 0; i < tm.length(); i++) {
						if ((i % 2) == 1) {
							newTime.append(tm.charAt(i));
						}
					}
					final Object[] newTimeLog = { "new_time=", newTime.toString() };
					// Example: tm "01020304050607080900" keeps indices 1, 3, …, 19, giving 1234567890.
					// Any tm that is not 20 characters long is parsed whole.
					this.activity.timeOffset = (Long.parseLong(newTime.toString()) - (System.currentTimeMillis() / 1000L));
				} else {
					this.activity.timeOffset = (Long.parseLong(tm) - (System.currentTimeMillis() / 1000L));
				}
			} catch (final NumberFormatException e) {
				// The previous offset is kept
			}
		}
		if (this.action.equals(IdentifyActions.IDENTIFY_ACTION)) {
			switch (this.code) {
			case 3:
				this.activity.keyboard.setVisibility(View.GONE);
				this.activity.showDialog(this.activity.context, ResourceIds
						.getString2(this.activity.context, StringRes.code65), new ConfirmCallback(this));
				this.activity.setResult(Activity.RESULT_OK);
				break;
			}
		}
	}
}
