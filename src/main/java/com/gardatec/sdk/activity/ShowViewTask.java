/*
 * Runnable that makes the pay activity's detail panel visible.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class ShowViewTask implements Runnable {
	final PayActivity activity;
	
	ShowViewTask(PayActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		activity.detailPanel.setVisibility(View.VISIBLE);
	}
	
}
