/*
 * When the confirm callback fires, refreshes and then submits the page, but only if the password
 * input has six or more characters.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.dialog.OnConfirmListener;

final class InputCompleteListener implements OnConfirmListener {
	private BindBaseActivity page;

	InputCompleteListener(BindBaseActivity parent) {
		super();
		page = parent;
	}

	@Override
	public final void onConfirm() {
		if (page.passwordInput.getInputText().length() > 5) {
			BindBaseActivity.refresh();
			page.submit();
		}
	}
}
