/*
 * Dialog key listener that reports sdk.hfpop.keyback when Back is released. Returning false leaves
 * the key unconsumed, so the dialog still handles it as usual.
 */
package com.pay.ui.channel;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.pay.tool.APDataReportManager;

final class HfKeyListener implements DialogInterface.OnKeyListener{

	private APHFPayActivity activity;
	
	HfKeyListener(APHFPayActivity activity){
		this.activity = activity;
	}
	
	public final boolean onKey(DialogInterface dialog,int keyCode,KeyEvent event){
		if(keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_UP)
		 	APDataReportManager.getInstance().insertData("sdk.hfpop.keyback",activity.saveType);//返回键
		return false;
	
	}
}
