/*
 * Fills the amount field with the whole shown balance, formatted by Utils.formatAmount, places the
 * cursor after the last character and reports the click. Nothing happens while mShowBalanceStr is
 * null. The report key depends on hasBindBank, which separates the bound-card screen from the
 * no-card screen.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.Selection;
import android.text.Spannable;
import android.view.View;

import com.gardatec.android.qqplugin.util.ReportUtil;
import com.gardatec.android.qqplugin.util.Utils;

class WithdrawActivity$4 implements View.OnClickListener {
	final WithdrawActivity activity;

	WithdrawActivity$4(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.mShowBalanceStr != null) {
			activity.mWithdrawCountTxt.setText(Utils.formatAmount(activity.mShowBalanceStr));
			
			CharSequence text = activity.mWithdrawCountTxt.getText();
			
			// Move the cursor to the end of the text
			if ((text instanceof Spannable)) {
		      Spannable spanText = (Spannable) text;
		      Selection.setSelection(spanText, text.length());
		    }
			
			if(activity.hasBindBank){
				ReportUtil.report(activity.mUin, activity.process_flag, "cash.index.allcash", "", "", 2, "", activity.mCallbackReceiver);
			}else{
				ReportUtil.report(activity.mUin, activity.process_flag, "cash.nocardindex.allcash", "", "", 2, "", activity.mCallbackReceiver);
			}
		}
	}
}
