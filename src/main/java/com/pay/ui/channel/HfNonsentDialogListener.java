/*
 * Dialog button listener that reports sdk.hfpop.nonsent with the activity's saveType, then cancels
 * the dialog.
 */
package com.pay.ui.channel;

import android.content.DialogInterface;

import com.pay.tool.APDataReportManager;

final class HfNonsentDialogListener implements  android.content.DialogInterface.OnClickListener{

	private APHFPayActivity activity;
	HfNonsentDialogListener(APHFPayActivity activity){
		this.activity = activity;
	}
	public final void onClick(DialogInterface dialog,int which){
	    APDataReportManager.getInstance().insertData("sdk.hfpop.nonsent",activity.saveType);//追加到未发送
		dialog.cancel();
	}
}
