/*
 * Reports each checkbox toggle on the real-name page as a "recheck" event when checked and an
 * "uncheck" event when cleared.
 */
package com.gardatec.android.qqplugin.pay;

import android.widget.CompoundButton;

final class CheckChangeListener implements
		CompoundButton.OnCheckedChangeListener {

	private RealNameActivity panel;

	CheckChangeListener(RealNameActivity panel) {
		this.panel = panel;
	}

	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		if (checked)
			panel.reportEvent("recheck");
		else
			panel.reportEvent("uncheck");
	}
}
