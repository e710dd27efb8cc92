/*
 * Receives the age picker's result for IdentifyClickListener's host: a valid month, day and year
 * are formatted by Utils.formatDate into bankCardText, and an invalid pick clears that field.
 */
package com.gardatec.android.qqplugin.pay;

import com.dorrario.qqproxy.dlg.age.AgeSelDlg;
import com.gardatec.android.qqplugin.util.Utils;

final class IdentifyDateSelectListener implements AgeSelDlg.OnDateSelectListener {
	
	private IdentifyClickListener clickListener;
	IdentifyDateSelectListener(IdentifyClickListener listener) {
		this.clickListener = listener;
	}
	
	@Override
	public void dateSelectListener(int cmonth, int cday, int cyear) {
		clickListener.host.bankCardText.setText(Utils.formatDate(cmonth,
				cday, cyear));
	}

	@Override
	public void dateSelectNotValid() {
		clickListener.host.bankCardText.setText("");
	}
}
