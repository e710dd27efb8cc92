/*
 * Re-enables the verification-code confirm button, making it both enabled and clickable.
 */
package com.gardatec.android.qqplugin.pay;

final class EnableButtonTask implements Runnable {
	private BindBaseActivity page;

	EnableButtonTask(BindBaseActivity page) {
		this.page = page;
	}

	@Override
	public final void run() {
		page.codeConfirmButton.setEnabled(true);
		page.codeConfirmButton.setClickable(true);
	}
}
