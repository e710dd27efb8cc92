/*
 * Binds one FingerItem to a view click and forwards that item to
 * FingerPaySettingActivity.onItemSelected, so each row passes its own item.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class FingerItemClickListener implements View.OnClickListener {
	final FingerPaySettingActivity activity;
	final FingerItem item;

	FingerItemClickListener(FingerPaySettingActivity act, FingerItem item) {
		activity = act;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		activity.onItemSelected(item);
	}
}
