/*
 * Confirm callback for the password input. With more than five characters it enables the confirm
 * button and clicks it at once; otherwise it disables the button. Unlike AmountWatcher, each
 * branch sends its enable or disable report even when the button state does not change.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.dialog.OnConfirmListener;
import com.gardatec.android.qqplugin.util.TenpayReporter;

final class PasswordInputCallback
	implements OnConfirmListener
{

	PasswordInputCallback(PasswordPage page)
	{
		this.page = page;
	}

	public final void onConfirm()
	{
		if(page.passwordEdit.getInputText().length() > 5)
		{
			TenpayReporter.buildReport(page.uin, page.reportType, "cash.pwd.enable", "", "", page.pageTag, 2, "", page.resultReceiver);
			page.confirmButton.setEnabled(true);
			page.confirmButton.setClickable(true);
			page.confirmButton.performClick();
			return;
		} else
		{
			TenpayReporter.buildReport(page.uin, page.reportType, "cash.pwd.disable", "", "", page.pageTag, 2, "", page.resultReceiver);
			page.confirmButton.setClickable(false);
			page.confirmButton.setEnabled(false);
			return;
		}
	}

	private PasswordPage page;
}
