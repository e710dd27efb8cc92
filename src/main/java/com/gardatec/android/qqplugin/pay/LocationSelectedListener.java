/*
 * Takes the confirmed text from the location selection dialog, writes it into the activity's
 * location field and moves focus to the next field.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.TextUtils;

import com.dorrario.qqproxy.dlg.location.LocSelDlg;

final class LocationSelectedListener implements LocSelDlg.onLocationLocationSelectedListener
{
	private RealNameActivity activity;
	
    LocationSelectedListener(RealNameActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onConfirmBtClicked(String text)
	{
		//设置输入框内容
		if (activity.locationText != null && !TextUtils.isEmpty(text))
		{
			// When the text is empty or there is no location field, neither the field nor the
			// focus changes.
			activity.locationText.setText(text);
			activity.nextFocus.requestFocus();
		}
	}
}
