package com.gardatec.android.qqplugin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.gardatec.android.qqplugin.request.SkdAuthRequestBuilderHolder;
import com.gardatec.android.qqplugin.util.ReportUtil;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.sdk.activity.PasswordEditorListener;
import com.gardatec.sdk.activity.PasswordWatcher;
import com.gardatec.sdk.activity.RestartInputClickListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the pay password ("checkPsw"): the typed password is verified by the server (request 2
 * of SkdAuthRequestBuilder); the host hears 0 with the answer when it is right, -1 when the user
 * leaves. Confirm is enabled at six digits (PasswordWatcher) and Enter sends
 * (PasswordEditorListener). A wrong password shows the server's message, whose button clears the
 * field for a new try (RestartInputClickListener).
 */
public class PassVerifyActivity extends NetBaseActivity {
	public static final int REQUEST_PASS_VERIFY = 2;
	EditText mPassEdit;
	public View confirmButton;
	public View passwordPanel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(this, "qb_tenpay_pass_verify"));
		mPassEdit = (EditText) findViewById(ResourceUtil.getViewId(this, "tenpay_pass_verify_edit"));
		passwordPanel = (View) mPassEdit.getParent();
		mPassEdit.addTextChangedListener(new PasswordWatcher(this));
		mPassEdit.setOnEditorActionListener(new PasswordEditorListener(this));
		confirmButton = findViewById(ResourceUtil.getViewId(this, "tenpay_pass_verify_ok"));
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				verify();
			}
		});
	}

	public String getPassword() {
		return mPassEdit.getText().toString();
	}

	/** Reports a step of the password check (check.psw.*, psw.err.*). */
	public void reportEvent(String action) {
		ReportUtil.report(mUin, getProcessType(), action, "", "", 2, "", mCallbackReceiver);
	}

	/** Clears the password for a new try. */
	public void restartInput() {
		mPassEdit.setText("");
	}

	void verify() {
		String pass = getPassword();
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
					showErrCustomDialog(infoDataJson, new RestartInputClickListener(PassVerifyActivity.this));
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
