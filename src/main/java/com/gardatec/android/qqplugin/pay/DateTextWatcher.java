/*
 * Enables or disables the date screen's submit button after every edit of the field it watches. It
 * reports "change.date.enable" or "change.date.disable" only when the button's state actually
 * flips.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.Editable;
import android.text.TextWatcher;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class DateTextWatcher implements TextWatcher
{
	private DateInputActivity activity;

	DateTextWatcher(DateInputActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(CharSequence sequence,
			int start, int before, int count)
	{
	}

	@Override
	public final void beforeTextChanged(CharSequence sequence,
			int start, int count, int after)
	{
	}

	@Override
	public final void afterTextChanged(Editable editable)
	{
		// Submit is only enabled while the watched field holds 3 characters
		// and the expiry field holds 5.
		if ((editable.length() == 3)
				 && (this.activity.expiryEdit.getText().length() == 5)) {
			// Checking isEnabled first keeps repeated edits that leave the state unchanged from
			// sending duplicate reports.
			if (!this.activity.submitButton.isEnabled())
				TenpayReporter.buildReportShort(this.activity.reportAppId,
						this.activity.reportPageId, "change.date.enable",
						this.activity.reportOpenId,
						this.activity.reportSource,
						this.activity.reportChannel,
						this.activity.reportFlags,
						this.activity.reportReceiver);

			// setEnabled runs on every qualifying edit, even when the button is already enabled.
			this.activity.submitButton.setEnabled(true);
		} else {
			if (this.activity.submitButton.isEnabled())
				TenpayReporter.buildReportShort(this.activity.reportAppId,
						this.activity.reportPageId, "change.date.disable",
						this.activity.reportOpenId,
						this.activity.reportSource,
						this.activity.reportChannel,
						this.activity.reportFlags,
						this.activity.reportReceiver);

			this.activity.submitButton.setEnabled(false);
		}
	}
}
