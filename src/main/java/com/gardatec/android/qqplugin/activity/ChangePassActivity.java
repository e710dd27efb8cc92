package com.gardatec.android.qqplugin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.gardatec.android.qqplugin.request.PayRequestBuilder2Holder;
import com.gardatec.android.qqplugin.util.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the pay password ("modifyPsw", also from PsdMgrActivity): the old password, the new one
 * twice; the change is request 5 of PayRequestBuilder2 (passwd, passwd_n). A short password or two
 * new ones that differ stop with a toast. When the change is done the host hears 0 and the
 * screen closes; "fromH5" callers get the same.
 */
public class ChangePassActivity extends NetBaseActivity {
	public static final int REQUEST_MODIFY_PASS = 5;
	boolean mFromH5;
	EditText mOldPassEdit;
	EditText mNewPassEdit;
	EditText mNewPassAgainEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFromH5 = getIntent().getBooleanExtra("fromH5", false);
		setContentView(ResourceUtil.getLayoutId(this, "qb_tenpay_change_pass"));
		mOldPassEdit = (EditText) findViewById(ResourceUtil.getViewId(this, "tenpay_change_pass_old"));
		mNewPassEdit = (EditText) findViewById(ResourceUtil.getViewId(this, "tenpay_change_pass_new"));
		mNewPassAgainEdit = (EditText) findViewById(ResourceUtil.getViewId(this, "tenpay_change_pass_again"));
		findViewById(ResourceUtil.getViewId(this, "tenpay_change_pass_ok")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changePass();
			}
		});
	}

	void changePass() {
		String oldPass = mOldPassEdit.getText().toString();
		String newPass = mNewPassEdit.getText().toString();
		if (oldPass.length() < 6 || newPass.length() < 6) {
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
			params.put("passwd", oldPass);
			params.put("passwd_n", newPass);
			params.put("timestamp_old", mTimestamp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendActivityRequest(REQUEST_MODIFY_PASS, params, PayRequestBuilder2Holder.className);
	}

	@Override
	public void onBLCallback(String actionName, int actionCode, JSONObject infoDataJson) {
		super.onBLCallback(actionName, actionCode, infoDataJson);
		if (mHandler != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					showToast(mContext, ResourceUtil.getStringId(mContext, "tenpay_change_pass_done"));
					Bundle data = new Bundle();
					data.putBoolean("fromH5", mFromH5);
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
					mOldPassEdit.setText("");
					showErrCustomDialog(infoDataJson, null);
				}
			});
		}
	}
}
