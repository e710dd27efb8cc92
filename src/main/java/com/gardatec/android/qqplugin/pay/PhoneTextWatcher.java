/*
 * Watches a field on the phone form and toggles submit. The button is enabled when that field
 * holds 3 characters and the phone field 11, otherwise disabled. A report is sent on each flip.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.Editable;
import android.text.TextWatcher;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class PhoneTextWatcher implements TextWatcher
{
	private ChangePhoneActivity form;

	PhoneTextWatcher(ChangePhoneActivity form)
	{
		this.form = form;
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
		// and the phone field holds 11.
		if ((editable.length() == 3)
				 && (form.phoneEdit.getText().length() == 11)) {
			// Here setEnabled sits inside the state check, so it runs only on an actual change.
			if (!form.submitButton.isEnabled()) {
				TenpayReporter.buildReportShort(form.reportAppId,
						form.reportPageId, "change.phone.enable",
						form.reportOpenId,
						form.reportSource, form.reportChannel,
						form.reportFlags, form.reportReceiver);

				form.submitButton.setEnabled(true);
			}
		} else if (form.submitButton.isEnabled()) {
			TenpayReporter.buildReportShort(form.reportAppId,
					form.reportPageId, "change.phone.disable",
					form.reportOpenId,
					form.reportSource, form.reportChannel,
					form.reportFlags, form.reportReceiver);

			form.submitButton.setEnabled(false);
		}
	}
}
