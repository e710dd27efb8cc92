/*
 * Handler for the "go and check" button shown when the pay result is pending. It builds a JSON
 * query from the activity's account fields and transaction sequence and sends it as a query
 * request with a loading message. It then records the pay.hold-up.go event.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.net.ActionNames;
import com.gardatec.android.qqplugin.util.ResourceHelper;
import com.gardatec.android.qqplugin.util.PayStatReporter;

import org.json.JSONException;
import org.json.JSONObject;

class NfcPayActivity$13$2 implements DialogInterface.OnClickListener {
	final NfcPayActivity$13 owner;

	NfcPayActivity$13$2(final NfcPayActivity$13 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//结果待定，“去查看”
		JSONObject buffer = new JSONObject();
		try {
			buffer.put("uin", owner.activity.mUin);
			buffer.put("token_id", owner.activity.mTokenId);
			buffer.put("skey", owner.activity.mSkey);
			buffer.put("skey_type", "0");
			buffer.put("trans_seq", owner.activity.mTrans_seq_Wallet);
		
		}catch (JSONException e) {
			// If a put fails, the trace is printed and the request still goes out with the fields
			// added so far.
			e.printStackTrace();
		}
		owner.activity.sendActivityRequest(18,buffer,ActionNames.QUERY_ACTION,owner.activity.getString(ResourceHelper.getStringId(owner.activity.mContext, "tenpay_loading_text")));
		//记录，在结果未知页面点击“去查看”
		PayStatReporter.reportEvent(owner.activity.mUin, owner.activity.getProcessType(), "pay.hold-up.go", owner.activity.mPayTokenId, owner.activity.mTotalFee, owner.activity.mPassFlag, owner.activity.mComeFrom, owner.activity.mAppInfo, owner.activity.mCallbackReceiver);
	}
}
