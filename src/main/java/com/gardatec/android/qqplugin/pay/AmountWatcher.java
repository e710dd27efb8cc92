/*
 * Keeps the password page's confirm button in step with the password length after each edit, but
 * only while the check panel is visible. More than five characters enable the button, five or
 * fewer disable it. A report is sent only when the enabled state actually flips.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.Editable;
import android.text.TextWatcher;

import android.view.View;
import com.gardatec.android.qqplugin.util.TenpayReporter;

final class AmountWatcher
	implements TextWatcher
{

	AmountWatcher(PasswordPage parent)
	{
		this.parent = parent;
	}

	public final void afterTextChanged(Editable editable)
	{
		// While the check panel is not visible nothing runs, so the button keeps whatever state it
		// had.
		if(parent.checkPanel.getVisibility() == View.VISIBLE)
			if(parent.getPassword().length() > 5)
			{
				if(!parent.confirmButton.isEnabled())
				{
					TenpayReporter.buildReport(parent.uin, parent.reportType, "cash.pwd.enable", "", "", parent.pageTag, 2, "", parent.resultReceiver);
					parent.confirmButton.setEnabled(true);
					parent.confirmButton.setClickable(true);
				}
			} else
			if(parent.confirmButton.isEnabled())
			{
				TenpayReporter.buildReport(parent.uin, parent.reportType, "cash.pwd.disable", "", "", parent.pageTag, 2, "", parent.resultReceiver);
				parent.confirmButton.setClickable(false);
				parent.confirmButton.setEnabled(false);
				return;
			}
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	private PasswordPage parent;
}
