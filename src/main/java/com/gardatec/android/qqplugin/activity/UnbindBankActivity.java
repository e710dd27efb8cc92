package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.gardatec.android.qqplugin.pay.BankActions;
import com.gardatec.android.qqplugin.util.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unbinds a card ("bank_type", "bind_serial"; "pass_flag" tells the password kind): the pay
 * password is sent with the card's serial (the card action's request 7, the unbind). When the
 * server accepts, the caller gets RESULT_OK and the host hears 0; a wrong password shows the
 * server's message and clears the field.
 */
public class UnbindBankActivity extends NetBaseActivity {
	public static final int REQUEST_DEL_BIND = 7;
	String mBankType;
	String mBindSerial;
	EditText mPassEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		mBankType = intent.getStringExtra("bank_type");
		mBindSerial = intent.getStringExtra("bind_serial");
		mPassFlag = intent.getStringExtra("pass_flag");
		setContentView(ResourceUtil.getLayoutId(this, "qb_tenpay_unbind_bank"));
		mPassEdit = (EditText) findViewById(ResourceUtil.getViewId(this, "tenpay_unbind_pass"));
		findViewById(ResourceUtil.getViewId(this, "tenpay_unbind_ok")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				unbind();
			}
		});
	}

	void unbind() {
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
			params.put("bank_type", mBankType);
			params.put("bind_serial", mBindSerial);
			params.put("passwd", pass);
			params.put("timestamp", mTimestamp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendActivityRequest(REQUEST_DEL_BIND, params, BankActions.ACTION);
	}

	@Override
	public void onBLCallback(String actionName, int actionCode, JSONObject infoDataJson) {
		super.onBLCallback(actionName, actionCode, infoDataJson);
		if (mHandler != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					showToast(mContext, ResourceUtil.getStringId(mContext, "tenpay_unbind_done"));
					Bundle data = new Bundle();
					data.putString("bind_serial", mBindSerial);
					sendCallback(0, data);
					setResult(RESULT_OK);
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
}
