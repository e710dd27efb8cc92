/*
 * Runnable that moves focus to the pay activity's payment password field.
 */
package com.gardatec.sdk.activity;

final class FocusInputTask implements Runnable {
	final PayActivity activity;
	
	FocusInputTask(PayActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		activity.payPasswordEdit.requestFocus();
	}
	
}
