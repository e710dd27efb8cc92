/*
 * Posted task that moves focus to the name field and hides the in-app keyboard.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class HideTipTask implements Runnable {
	private IdentifyActivity host;
	HideTipTask(IdentifyActivity act) {
		this.host = act;
	}
	@Override
	public void run() {
		IdentifyActivity.focusInput(host.nameEdit);
		host.keyboard.setVisibility(View.GONE);
	}
}
