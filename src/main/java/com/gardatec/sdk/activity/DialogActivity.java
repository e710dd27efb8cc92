/*
 * Shows a two-button dialog built from an error JSON passed in the intent, then either retries a
 * network request or reopens a payment screen. In onCreate, netData takes priority: when present,
 * the first button resends netData to the pay or no-password pay endpoint. Otherwise a toActivity
 * value naming PayActivity makes the first button restart PayActivity with this intent's extras.
 * Both second buttons only close the screen.
 */
package com.gardatec.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.dorrario.qqproxy.QQProxyHelper;
import com.dorrario.R;
import com.gardatec.android.qqplugin.activity.PayActivity;
import com.gardatec.sdk.util.Constants;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogActivity extends NetBaseActivity{
	/**
	 * Request parameters to resend on retry; a null value switches onCreate to the toActivity
	 * path.
	 */
	HashMap netData;
	boolean isNopass;
	private String toActivity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		netData = (HashMap) intent.getSerializableExtra("netData");
		isNopass = intent.getBooleanExtra("isNopass", false);
		toActivity = intent.getStringExtra("toActivity");
		// errorData must be a JSON string carrying retmsg and optional lbutton and rbutton; a
		// parse failure is only printed and no dialog appears.
		String errorData = getIntent().getStringExtra("errorData");
		try {
			JSONObject json = new JSONObject(errorData);
			String msg = json.optString("retmsg");
			String lbutton = json.optString("lbutton");
			if(TextUtils.isEmpty(lbutton)){
				lbutton = getString(R.string.bx);
			}
			String rbutton = json.optString("rbutton");
			if(TextUtils.isEmpty(rbutton)){
				rbutton = getString(R.string.by);
			}
			// With neither netData nor toActivity set, no dialog is shown and the activity is left
			// open.
			if(netData!=null){
				showNetDialog(msg, lbutton, rbutton);
			}else if(toActivity!=null){
				showActivityDialog(msg, lbutton, rbutton);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void showNetDialog(String errMessage, String lbutton, String rbutton){
		QQProxyHelper.showDialog(
				context, 230, null,
				errMessage, lbutton, rbutton,
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The screen is closed first, then the same netData is resent, to the
						// no-password endpoint when isNopass was passed as true.
						finish();
						String action = Constants.CGI_PAY;
						if(isNopass){
							action = Constants.CGI_NOPASS_PAY;
						}
						request(action, netData);
					}
				},
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}
	
	private void showActivityDialog(String errMessage, String lbutton, String rbutton){
		// Any other toActivity value shows nothing.
		if (PayActivity.class.getSimpleName().equals(toActivity)){
			QQProxyHelper.showDialog(
					context, 230, null,
					errMessage, lbutton, rbutton,
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							finish();
							Intent payintent = new Intent(DialogActivity.this, PayActivity.class);
							// All extras of this intent, errorData included, are copied so
							// PayActivity gets the same inputs.
							payintent.putExtras(getIntent().getExtras());
							startActivity(payintent);
						}
					},
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							finish();
						}
					});
		}
	}
}
