/*
 * Turns the charge confirm button on or off after each edit. The check is that the owner's amount
 * field is not empty and passes ChargeActivity.isInputValid together with the bank card text. A
 * report event is sent only when the button's state actually flips, so further edits that leave it
 * unchanged send nothing.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.Editable;
import android.text.TextWatcher;

import com.gardatec.android.qqplugin.util.TenpayReporter;

/**
 * 按钮状态切换的TextWatcher
 */
final class ButtonStateTextWatcher implements TextWatcher {

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	public void afterTextChanged(Editable editable) {

		// The Editable argument is never read; the check always reads the owner's amount input
		// directly, so the result does not depend on which field fired the watcher.
		if (owner.amountInput.getText().length() > 0 && ChargeActivity.isInputValid(owner, owner.amountInput.getText().toString(),
			owner.bankCardText)) {
			
			if(!owner.confirmButton.isEnabled())
			{
				owner.confirmButton.setEnabled(true);
				owner.confirmButton.setClickable(true);

				if (owner.reportVariant) {
					TenpayReporter.buildReportShort(
						owner.reportSession, owner.reportScene, "charge.index.enable",
						"", "", 2, "", owner.reportExtra);
				} else {
					TenpayReporter.buildReportShort(
						owner.reportSession, owner.reportScene, "charge.index.enable",
						"", "", 2, "", owner.reportExtra);
				}
			}
		} else if (owner.confirmButton.isEnabled()) {

			owner.confirmButton.setClickable(false);
			owner.confirmButton.setEnabled(false);
			
			TenpayReporter.buildReportShort(
					owner.reportSession, owner.reportScene, "charge.index.disable",
					"", "", 2, "", owner.reportExtra);
		}
	}

	/**
	 * The activity whose amount field, confirm button and report fields are read; it is set once
	 * in the constructor.
	 */
	private ChargeActivity owner;

	ButtonStateTextWatcher(ChargeActivity owner) {
		this.owner = owner;
	}
}
