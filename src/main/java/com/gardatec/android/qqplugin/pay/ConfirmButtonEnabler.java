/*
 * Enables the real-name page's confirm button only while the trimmed input has more than five
 * characters, so six qualifies; otherwise it disables the button and makes it unclickable.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.dialog.OnConfirmListener;

final class ConfirmButtonEnabler implements OnConfirmListener {

	private RealNameActivity panel;

	ConfirmButtonEnabler(RealNameActivity panel) {
		this.panel = panel;
	}

	@Override
	public final void onConfirm() {
		if (this.panel.inputField.getInputText().toString().trim().length() > 5) {
			this.panel.confirmButton.setClickable(true);
			this.panel.confirmButton.setEnabled(true);
		} else {
			this.panel.confirmButton.setClickable(false);
			this.panel.confirmButton.setEnabled(false);
		}
	}
}
