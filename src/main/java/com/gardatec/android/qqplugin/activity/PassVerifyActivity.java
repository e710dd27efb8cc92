package com.gardatec.android.qqplugin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.gardatec.android.qqplugin.request.SkdAuthRequestBuilderHolder;
import com.gardatec.android.qqplugin.util.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the pay password ("checkPsw"): the typed password is verified by the server (request 2
 * of SkdAuthRequestBuilder); the host hears 0 with the answer when it is right, -1 when the user
 * leaves. A wrong password shows the server's message and the field is cleared.
 */
public class PassVerifyActivity extends NetBaseActivity {
	public static final int REQUEST_PASS_VERIFY = 2;
	EditText mPassEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(this, "qb_tenpay_pass_verify"));
		mPassEdit = (EditText) findViewById(ResourceUtil.getViewId(this, "tenpay_pass_verify_edit"));
		findViewById(ResourceUtil.getViewId(this, "tenpay_pass_verify_ok")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				verify();
			}
		});
	}

	void verify() {
		String pass = mPassEdit.getText().toString();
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
			params.put("p", pass);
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
					mPassEdit.setText("");
					showErrCustomDialog(infoDataJson, null);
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
