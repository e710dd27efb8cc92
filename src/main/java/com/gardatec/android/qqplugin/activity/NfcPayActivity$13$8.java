/*
 * Dialog button whose action depends on the flow. Midas sends callback code -200 with retmsg set
 * to an empty JSON object, which serialises as {}. Other flows call gotoChangePayType(false).
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import org.json.JSONObject;

class NfcPayActivity$13$8 implements DialogInterface.OnClickListener {
	final NfcPayActivity$13 owner;

	NfcPayActivity$13$8(final NfcPayActivity$13 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(owner.activity.mIsMidas){
			Bundle bundle = new Bundle();
			JSONObject rsp_msg = new JSONObject(); 
			bundle.putString("retmsg", rsp_msg.toString());
			owner.activity.sendCallback(-200, bundle);
		}else{
			owner.activity.gotoChangePayType(false);
		}
	}
}
