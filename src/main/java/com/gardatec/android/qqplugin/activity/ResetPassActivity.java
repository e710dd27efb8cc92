package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.gardatec.android.qqplugin.request.PayRequestBuilder2Holder;
import com.gardatec.android.qqplugin.util.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets a new pay password after the owner was verified (the bound card and SMS code of
 * BindBankActivity's forget-password flow: "data", "bink_data", "yzm"; or the pay screens'
 * "forget_pass"). The new password is typed twice and sent as the reset request (request 8 of
 * PayRequestBuilder2); the caller gets RESULT_OK when the server accepts it. A short password or
 * two that differ stop with a toast.
 */
public class ResetPassActivity extends NetBaseActivity {
	public static final int REQUEST_RESET_PASS = 8;
	JSONObject mVerifyData;
	JSONObject mBindData;
	String mVerifyCode;
	EditText mNewPassEdit;
	EditText mNewPassAgainEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		mVerifyData = parse(intent.getStringExtra("data"));
		mBindData = parse(intent.getStringExtra("bink_data"));
		mVerifyCode = intent.getStringExtra("yzm");
		setContentView(ResourceUtil.getLayoutId(this, "qb_tenpay_reset_pass"));
		mNewPassEdit = (EditText) findViewById(ResourceUtil.getViewId(this, "tenpay_reset_pass_new"));
		mNewPassAgainEdit = (EditText) findViewById(ResourceUtil.getViewId(this, "tenpay_reset_pass_again"));
		findViewById(ResourceUtil.getViewId(this, "tenpay_reset_pass_ok")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetPass();
			}
		});
	}

	private static JSONObject parse(String text) {
		try {
			return TextUtils.isEmpty(text) ? new JSONObject() : new JSONObject(text);
		} catch (JSONException e) {
			return new JSONObject();
		}
	}

	void resetPass() {
		String newPass = mNewPassEdit.getText().toString();
		if (newPass.length() < 6) {
			showToast(mContext, 1, ResourceUtil.getStringId(mContext, "tenpay_pass_too_short"), getTitleBarHeight(mContext));
			return;
		}
		if (!newPass.equals(mNewPassAgainEdit.getText().toString())) {
			mNewPassAgainEdit.setText("");
			showToast(mContext, 1, ResourceUtil.getStringId(mContext, "tenpay_pass_not_same"), getTitleBarHeight(mContext));
			return;
		}
		JSONObject params = new JSONObject();
		try {
			params.put("uin", mUin);
			params.put("skey", TextUtils.isEmpty(mSkey) ? mQqSkey : mSkey);
			params.put("skey_type", TextUtils.isEmpty(mSkey) ? mQqSkeyType : "0");
			params.put("trans_seq", mTrans_seq_Wallet);
			params.put("reset_pwd_flag", mVerifyData.optString("reset_pwd_flag", "0"));
			params.put("token_id", mVerifyData.optString("token_id"));
			params.put("bind_serial", mBindData.optString("bind_serial"));
			params.put("verify_code", mVerifyCode);
			params.put("passwd", newPass);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendActivityRequest(REQUEST_RESET_PASS, params, PayRequestBuilder2Holder.className);
	}

	@Override
	public void onBLCallback(String actionName, int actionCode, JSONObject infoDataJson) {
		super.onBLCallback(actionName, actionCode, infoDataJson);
		if (mHandler != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					showToast(mContext, ResourceUtil.getStringId(mContext, "tenpay_change_pass_done"));
					setResult(RESULT_OK);
					sendCallback(0, new Bundle());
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
					showErrCustomDialog(infoDataJson, null);
				}
			});
		}
	}
}
