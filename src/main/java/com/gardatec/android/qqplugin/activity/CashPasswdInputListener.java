/*
 * Password listener that enables, then clicks, the panel's confirm button once the input reaches
 * six characters, and disables it otherwise, logging a report either way.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.control.OnPasswdInputListener;
import com.gardatec.android.qqplugin.util.TenpayReporter;

final class CashPasswdInputListener implements OnPasswdInputListener {
	private PasswordPanel activity;		
	
	CashPasswdInputListener(PasswordPanel activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPasswdInput() {
		//必须保证密码长度大于等于6
		if( activity.passwdInput.getInputText().length() > 5 ) {
			TenpayReporter.addReport(activity.uin, activity.pageId, "cash.pwd.enable", "","", activity.reportType, 2, "", activity.reportTag);

			activity.confirmButton.setEnabled(true);
			activity.confirmButton.setClickable(true);
			// Reaching the length submits at once without a tap; for example, 5 characters
			// disables confirm and 6 submits.
			activity.confirmButton.performClick(); 
		} else {
			TenpayReporter.addReport(activity.uin, activity.pageId, "cash.pwd.disable", "","", activity.reportType, 2, "", activity.reportTag);

			activity.confirmButton.setClickable(false);
			activity.confirmButton.setEnabled(false);
		}		
		
	}
}
