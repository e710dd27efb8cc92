/*
 * Shows a two-button dialog built from the JSON in the "errorData" extra, and leaves the clicks to
 * listener classes that read this activity's fields. When a "netData" map is present, the dialog
 * is for a gold message and uses the confirm and give-up listeners for that case. Otherwise the
 * dialog appears only when "toActivity" names PayActivity. All fields are read from the intent
 * before the dialog is created.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.activity.PayActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorDialogActivity extends BasePayActivity2  {
	
	/**
	 * Request parameters of the gold message; null means the dialog is not for a gold message.
	 */
	HashMap netData;
	/**
	 * On confirm, picks the no-password gold message request over the with-password one.
	 */
	boolean noPass;
	private String toActivity;
	/** The gold message's order (its listid), handed back when the user gives up. */
	String listId;
	/** The id the gold message is acknowledged under: its order's listid. */
	String goldMsgId;
	/** The price the server asks now ("newprice"), sent again with a confirmed request. */
	String newPrice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		netData = (HashMap) intent.getSerializableExtra("netData");
		noPass=intent.getBooleanExtra("isNopass", false);
		toActivity = intent.getStringExtra("toActivity");
		listId = intent.getStringExtra("gold_msg_listid");
		goldMsgId = listId;
		newPrice = intent.getStringExtra("newprice");
		String errorData = getIntent().getStringExtra("errorData");
		try {
			//对错误信息进行json解析
			JSONObject object = new JSONObject(errorData);
			// An absent retmsg shows as an empty message, and empty button texts fall back to the
			// cancel and ok strings.
			String retmsg = object.optString("retmsg");
			String lbutton = object.optString("lbutton");
			if (TextUtils.isEmpty(lbutton)) {
				lbutton = getString(R.string.qb_tenpay_dialog_cancel);
			}
			String rbutton = object.optString("rbutton");
			if (TextUtils.isEmpty(rbutton)) {
				rbutton = getString(R.string.qb_tenpay_dialog_ok);
			}
			if(netData != null) {//如果是黄金消息
				QUIProxy.createCustomDialog(context, 
						230, null, retmsg, lbutton,
						rbutton, new GoldMsgConfirmListener(this),
						new GoldMsgGiveUpListener(this));
			} else {  
				// When neither case holds, no dialog is created here.
				if(toActivity != null && PayActivity.class.getSimpleName().equals(toActivity)) {//如果要打开的是PayActivity
					QUIProxy.createCustomDialog(context, 
							230, null, retmsg, lbutton,
							rbutton, new OpenActivityClickListener(this),
							new GiveUpListener(this));
				}
			}
		} catch (JSONException e) {
			// Malformed errorData ends here with no dialog shown.
			e.printStackTrace();
		}
	}
}
