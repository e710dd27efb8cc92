/*
 * Receives the result of the age/date selection dialog and writes it into the activity's birthday
 * field. A valid pick is formatted through Utils.formatDate, and an invalid pick empties the
 * field.
 */
package com.gardatec.android.qqplugin.pay;

import com.dorrario.qqproxy.dlg.age.AgeSelDlg;
import com.gardatec.android.qqplugin.util.Utils;

final class DateSelectListener implements AgeSelDlg.OnDateSelectListener{
	private RealNameActivity activity;
	
    DateSelectListener(RealNameActivity activity) {
        this.activity = activity;
    }
	
	
	@Override
	public void dateSelectListener(int year,int month,int day)
	{
		activity.birthdayText.setText(Utils.formatDate(year, month, day));
	}
	@Override
	public void dateSelectNotValid()
	{
		activity.birthdayText.setText("");
	}
}
