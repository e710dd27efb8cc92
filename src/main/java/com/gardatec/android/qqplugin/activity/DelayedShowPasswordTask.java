package com.gardatec.android.qqplugin.activity;

import android.view.View;

import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;

final class DelayedShowPasswordTask implements Runnable {
	private PasswordInputPageListener outer;

	DelayedShowPasswordTask(final PasswordInputPageListener context) {
		this.outer = context;
	}

	/**
	 * Swaps page one for page two. It then points focus and the keyboard at inputTwo so further
	 * keys reach the second field.
	 */
	@Override
	public final void run() {
		this.outer.activity.titleText.setText(ResourceIds.getStringId(StringRes.code276));
		this.outer.activity.pageOne.setVisibility(View.GONE);
		this.outer.activity.pageTwo.setVisibility(View.VISIBLE);
		if (!this.outer.activity.autoJumpMode) {
			this.outer.activity.report("show");
		}
		this.outer.activity.inputTwo.requestFocus();
		this.outer.activity.keyboard.setInputEditText(this.outer.activity.inputTwo);
		this.outer.activity.keyboard.setXMode(3);
	}
}
