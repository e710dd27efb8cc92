package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gardatec.android.qqplugin.control.MyKeyboardWindow;
import com.gardatec.android.qqplugin.control.SixPasswdDialogEditText;
import com.gardatec.android.qqplugin.dialog.OnConfirmListener;
import com.gardatec.android.qqplugin.pay.ActionNames;
import com.gardatec.android.qqplugin.pay.BankActions;
import com.gardatec.android.qqplugin.util.ReportBuilder;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activates a new user's wallet by setting the pay password (IdVerifyActivity after the name and
 * ID check, "activate_account" = {need_yz, activate: uin, skey, trans_seq, true_name,
 * creditcard_id}): the six digits, then the same six again (ActivateTenpayAccount$3 / $3$1 move
 * between the steps and enable the button), then the activation: the register-and-bind request
 * (BankActions 3, dorrario_regbind.cgi: the password with the owner's name and ID, and the card
 * of a bind with its SMS code, all that "activate" holds). When the server
 * asks for an SMS code (28010402, ActivateTenpayAccount$9) the code step shows, with a resend
 * countdown ($5, request 3). The caller gets RESULT_OK once the account is activated.
 */
public class ActivateTenpayAccount extends NetBaseActivity {
	public static final int REQUEST_SEND_SMS = 3;
	public static final int REQUEST_ACTIVATE = 3;
	/** Seconds before the SMS code may be sent again. */
	public static int mLeftTime = 59;

	JSONObject mActivateObj = new JSONObject();
	int mNeedYz;
	int mFrom;
	public View mActivateLayout;
	public View mRepeatLayout;
	public View mThirdLayout;
	public TextView mTitle;
	public SixPasswdDialogEditText mPassEdit;
	public SixPasswdDialogEditText mPassAgainEdit;
	public EditText mThirdEdit;
	public Button mActivate2Btn;
	public Button mThirdResendBtn;
	public MyKeyboardWindow mKeyboardWindow;
	public Timer mTimer;
	public ContentObserver mContentObserver;
	ActivateTenpayAccount$5 mTimeHandler;

	// Named classes: the numbered ActivateTenpayAccount$n names belong to the pieces.

	/** 0 activate, 1 activate with the SMS code, 2 send the SMS code again. */
	class Clicks implements View.OnClickListener {
		private final int which;

		Clicks(int which) {
			this.which = which;
		}

		@Override
		public void onClick(View v) {
			if (which == 0) {
				activate(null);
			} else if (which == 1) {
				activate(mThirdEdit.getText().toString().trim());
			} else {
				sendActivityRequest(REQUEST_SEND_SMS, baseParams(), ActionNames.SEND_SMS,
						getString(ResourceUtil.getStringId(mContext, ResourceIds.loadingMessage)));
			}
		}
	}

	/** The six-digit fields report each change (onConfirm); ActivateTenpayAccount$3 handles it. */
	static final class SixInput implements OnConfirmListener {
		private final ActivateTenpayAccount$3 listener;

		SixInput(ActivateTenpayAccount$3 listener) {
			this.listener = listener;
		}

		@Override
		public void onConfirm() {
			listener.onTextChange();
		}
	}

	/** Watches the SMS inbox while the code step shows (registered by ActivateTenpayAccount$9). */
	class SmsObserver extends ContentObserver {
		SmsObserver() {
			super(mHandler);
		}
	}

	/** One second of the resend countdown. */
	class Tick extends TimerTask {
		@Override
		public void run() {
			mTimeHandler.sendEmptyMessage(0);
		}
	}

	/** A success answer: the SMS went out (countdown), or the account is active (done). */
	class Answer implements Runnable {
		private final String actionName;

		Answer(String actionName) {
			this.actionName = actionName;
		}

		@Override
		public void run() {
			if (ActionNames.SEND_SMS.equals(actionName)) {
				startCountdown();
				return;
			}
			addTraceData("ok");
			setResult(RESULT_OK);
			sendCallback(0, new Bundle());
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		mFrom = intent.getIntExtra("from", 0);
		Bundle b = intent.getBundleExtra("activate_account");
		if (b != null) {
			mNeedYz = b.getInt("need_yz");
			try {
				mActivateObj = new JSONObject(b.getString("activate", "{}"));
			} catch (JSONException e) {
				mActivateObj = new JSONObject();
			}
		}
		if (TextUtils.isEmpty(mSkey)) {
			mSkey = mActivateObj.optString("skey");
			mTrans_seq_Wallet = mActivateObj.optInt("trans_seq");
		}
		setContentView(ResourceUtil.getLayoutId(this, "qb_tenpay_activate_account"));
		mTitle = (TextView) findViewById(ResourceUtil.getViewId(this, "tenpay_activate_title"));
		mActivateLayout = findViewById(ResourceUtil.getViewId(this, "tenpay_activate_layout"));
		mRepeatLayout = findViewById(ResourceUtil.getViewId(this, "tenpay_activate_repeat_layout"));
		mThirdLayout = findViewById(ResourceUtil.getViewId(this, "tenpay_activate_sms_layout"));
		mPassEdit = (SixPasswdDialogEditText) findViewById(ResourceUtil.getViewId(this, "tenpay_activate_pass"));
		mPassAgainEdit = (SixPasswdDialogEditText) findViewById(ResourceUtil.getViewId(this, "tenpay_activate_pass_again"));
		mThirdEdit = (EditText) findViewById(ResourceUtil.getViewId(this, "tenpay_activate_sms_code"));
		mActivate2Btn = (Button) findViewById(ResourceUtil.getViewId(this, "tenpay_activate_btn"));
		mThirdResendBtn = (Button) findViewById(ResourceUtil.getViewId(this, "tenpay_activate_resend"));
		mKeyboardWindow = (MyKeyboardWindow) findViewById(ResourceUtil.getViewId(this, "tenpay_keyboard"));
		mTimeHandler = new ActivateTenpayAccount$5(this);
		mContentObserver = new SmsObserver();

		SixInput inputListener = new SixInput(new ActivateTenpayAccount$3(this));
		mPassEdit.setOnPasswdInputListener(inputListener);
		mPassAgainEdit.setOnPasswdInputListener(inputListener);
		mActivate2Btn.setEnabled(false);
		mActivate2Btn.setOnClickListener(new Clicks(0));
		findViewById(ResourceUtil.getViewId(this, "tenpay_activate_sms_ok")).setOnClickListener(new Clicks(1));
		mThirdResendBtn.setOnClickListener(new Clicks(2));
		mActivateLayout.setVisibility(View.VISIBLE);
		mRepeatLayout.setVisibility(View.GONE);
		mThirdLayout.setVisibility(View.GONE);
		mKeyboardWindow.setXMode(3);
		mKeyboardWindow.setInputEditText(mPassEdit);
		addTraceData("show");
	}

	@Override
	protected int getProcessType() {
		return mFrom == 2 ? 8 : 7;
	}

	void addTraceData(String sub) {
		ReportBuilder.addReport(mUin, getProcessType(), "activate." + sub, mPayTokenId, mTotalFee, mComeFrom, mAppInfo);
	}

	private JSONObject baseParams() {
		JSONObject params = new JSONObject();
		try {
			params.put("uin", TextUtils.isEmpty(mUin) ? mActivateObj.optString("uin") : mUin);
			params.put("skey", mSkey);
			params.put("skey_type", "0");
			params.put("trans_seq", mTrans_seq_Wallet);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params;
	}

	/** Sends the password with the owner's name and ID (and the SMS code, once asked for). */
	void activate(String smsCode) {
		String pass = mPassEdit.getInputText();
		if (!pass.equals(mPassAgainEdit.getInputText())) {
			mPassAgainEdit.setInputText("");
			showToast(mContext, 1, ResourceUtil.getStringId(mContext, "tenpay_pass_not_same"), getTitleBarHeight(mContext));
			return;
		}
		JSONObject params = baseParams();
		try {
			for (java.util.Iterator<String> k = mActivateObj.keys(); k.hasNext(); ) {
				String key = k.next();
				if (!params.has(key)) {
					params.put(key, mActivateObj.get(key));
				}
			}
			params.put("passwd", pass);
			params.put("need_yz", mNeedYz);
			if (!TextUtils.isEmpty(smsCode)) {
				params.put("verify_code", smsCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		addTraceData("submit");
		sendActivityRequest(REQUEST_ACTIVATE, params, BankActions.ACTION,
				getString(ResourceUtil.getStringId(mContext, ResourceIds.loadingMessage)));
	}

	/** The resend button counts down a minute (ActivateTenpayAccount$5 shows each second). */
	void startCountdown() {
		mLeftTime = 59;
		if (mTimer != null) {
			mTimer.cancel();
		}
		mTimer = new Timer();
		mTimer.schedule(new Tick(), 0L, 1000L);
	}

	@Override
	public void onBLCallback(String actionName, int actionCode, JSONObject infoDataJson) {
		super.onBLCallback(actionName, actionCode, infoDataJson);
		if (mHandler != null) {
			mHandler.post(new Answer(actionName));
		}
	}

	@Override
	public void onBLCallbackError(String actionName, int actionCode, JSONObject infoDataJson) {
		super.onBLCallbackError(actionName, actionCode, infoDataJson);
		if (mHandler != null) {
			mHandler.post(new ActivateTenpayAccount$9(this, infoDataJson, actionName, actionCode));
		}
	}

	@Override
	protected void onDestroy() {
		if (mTimer != null) {
			mTimer.cancel();
		}
		getContentResolver().unregisterContentObserver(mContentObserver);
		super.onDestroy();
	}
}
