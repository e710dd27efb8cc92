package com.gardatec.android.qqplugin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardatec.android.qqplugin.request.SkdAuthRequestBuilderHolder;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.sdk.activity.WearVerifyDialogClickListener;
import com.gardatec.sdk.activity.WearVerifyTextWatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Authorizes pay on a wearable ("showWearPayAuthor"): shows the watch whose pay code request
 * came last ("json", kept by WearPayManager) and asks for the pay password, which the server checks
 * (SkdAuthRequestBuilder request 2, scene "wear_pay"). The host hears 0 with the device's data
 * when it is authorized, -1 when the user leaves; a wrong password shows the server's message,
 * whose button only closes it (WearVerifyDialogClickListener). Confirm is enabled at six digits
 * (WearVerifyTextWatcher).
 */
public class WearVerifyActivity extends NetBaseActivity {
	public static final int REQUEST_PASS_VERIFY = 2;
	JSONObject mVerifyJson;
	public EditText pwdEditText;
	public View pwdLayout;
	public View confirmButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String json = getIntent().getStringExtra("json");
		try {
			mVerifyJson = TextUtils.isEmpty(json) ? new JSONObject() : new JSONObject(json);
		} catch (JSONException e) {
			mVerifyJson = new JSONObject();
		}
		setContentView(ResourceUtil.getLayoutId(this, "qb_tenpay_wear_verify"));
		((TextView) findViewById(ResourceUtil.getViewId(this, "tenpay_wear_device"))).setText(mVerifyJson.optString("devName"));
		pwdEditText = (EditText) findViewById(ResourceUtil.getViewId(this, "tenpay_wear_pass"));
		pwdLayout = (View) pwdEditText.getParent();
		pwdEditText.addTextChangedListener(new WearVerifyTextWatcher(this));
		confirmButton = findViewById(ResourceUtil.getViewId(this, "tenpay_wear_ok"));
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				verify();
			}
		});
	}

	void verify() {
		String pass = pwdEditText.getText().toString();
		if (pass.length() < 6) {
			showToast(mContext, 1, ResourceUtil.getStringId(mContext, "tenpay_pass_too_short"), getTitleBarHeight(mContext));
			return;
		}
		JSONObject params = new JSONObject();
		try {
			params.put("uin", mUin);
			params.put("skey", TextUtils.isEmpty(mSkey) ? mQqSkey : mSkey);
			params.put("skey_type", TextUtils.isEmpty(mSkey) ? mQqSkeyType : "0");
			params.put("trans_seq", mTrans_seq_Wallet);
			params.put("p", Utils.encryptPassword(mContext, pass, 0));
			params.put("busi_scene_key", "wear_pay");
			params.put("challenge_value", mVerifyJson.optString("challenge_value"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendActivityRequest(REQUEST_PASS_VERIFY, params, SkdAuthRequestBuilderHolder.className);
	}

	@Override
	public void onBLCallback(String actionName, int actionCode, final JSONObject infoDataJson) {
		super.onBLCallback(actionName, actionCode, infoDataJson);
		if (mHandler != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					Bundle data = new Bundle();
					data.putString("json", mVerifyJson.toString());
					data.putString("retdata", infoDataJson == null ? "" : infoDataJson.toString());
					sendCallback(0, data);
					finish();
				}
			});
		}
	}

	@Override
	public void onBLCallbackError(String actionName, int actionCode, final JSONObject infoDataJson) {
		super.onBLCallbackError(actionName, actionCode, infoDataJson);
		if (mHandler != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					pwdEditText.setText("");
					showErrCustomDialog(infoDataJson, new WearVerifyDialogClickListener(WearVerifyActivity.this));
				}
			});
		}
	}

	@Override
	public void onBackPressed() {
		sendCallback(-1, new Bundle());
		finish();
	}
}
