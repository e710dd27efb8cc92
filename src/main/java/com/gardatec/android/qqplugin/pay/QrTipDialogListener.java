/*
 * Records that the first-use tip was acknowledged by storing "1" under "qrcode" plus the user's
 * uin in the activity's prefs, so onCreate skips showing the tip again.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class QrTipDialogListener
implements DialogInterface.OnClickListener
{

	@Override
    public final void onClick(DialogInterface dialog, int which)
	{
		SharedPreferences.Editor editor = this.activity.prefs.edit();
		editor.putString("qrcode" + this.activity.uin, "1");
		editor.commit();
	}
	
	private QrcodeHbActivity	activity;
	
	QrTipDialogListener(QrcodeHbActivity activity)
	{
		this.activity = activity;
		
	}
}
