/*
 * Text watcher that keeps the unbind button in step with the password field. After each edit,
 * afterTextChanged enables the button when the trimmed text is longer than five characters and
 * disables it otherwise.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class UnbindPwdTextWatcher implements TextWatcher {
	private UnbindPwdActivity activity;
	
	UnbindPwdTextWatcher(UnbindPwdActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {		
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {	
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Trimming means surrounding spaces don't count; for example, "12345 " trims to 5
		// characters and leaves the button disabled.
		String bindPwd = activity.pwdEdit.getText().toString().trim();
		
		if( bindPwd != null && bindPwd.length() > 5 ) {
			// The isEnabled checks make each report fire only when the state flips, not on every
			// keystroke.
			if( !activity.unbindButton.isEnabled() ) {
				activity.unbindButton.setClickable(true);
				activity.unbindButton.setEnabled(true);

				TenpayReporter.addReportShort(activity.uin, 103, "unbind.pwd.enable", "","", 2, "", activity.reportTag);
			}
		} else {
			if( activity.unbindButton.isEnabled() ) {
				activity.unbindButton.setClickable(false);
				activity.unbindButton.setEnabled(false);

				TenpayReporter.addReportShort(activity.uin, 103, "unbind.pwd.disable", "","", 2, "", activity.reportTag);
			}
		}
	
	}	
}
