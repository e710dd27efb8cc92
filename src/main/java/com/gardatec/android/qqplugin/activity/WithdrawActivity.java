package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gardatec.android.qqplugin.control.MyKeyboardWindow;
import com.gardatec.android.qqplugin.pay.CashActions;
import com.gardatec.android.qqplugin.util.ReportUtil;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Withdraws balance to a bound bank card: the amount is typed on the custom keyboard
 * (WithdrawActivity$2/$3), "all" fills the whole balance (WithdrawActivity$4), the card can be
 * changed ($5/$7, which open BindBankActivity when none is bound). The cash request's answers come
 * back through $9 (applied) and $8 (error dialog). Opened by TenpayInterface.gotoView("withdraw")
 * and from BindBankActivity after a card is bound for withdrawing. The cash action's codes: 4 the
 * balance and card, 1 apply for the drawing, 2 confirm it with the pay password.
 */
public class WithdrawActivity extends NetBaseActivity {
	public static final String WITHDRAW_COUNT = "withdraw_count";

	public int process_flag = 3;
	public boolean hasBindBank;
	public boolean mIsH5Withdraw;
	public String mShowBalanceStr;
	public long mPresetWithdrawAmount;
	public JSONObject mWithdrawBankObj;
	public String mBank_type;
	public String mCard_tail;
	public String mBank_name;
	public String mBind_serial;
	public String mBank_true_name;
	public String mCharge_fee;
	public String mDraw_type = "1";
	public String mDraw_desc;

	public EditText mWithdrawCountTxt;
	public MyKeyboardWindow mKeyboard;
	public ProgressBar mProgressBar;
	public TextView mBalanceText;
	public TextView mBankCardText;
	public View mWithdrawBtn;
	public View mConfirmLayout;
	public EditText mPassEdit;
	JSONObject mDrawOrder;

	// Named classes: the numbered WithdrawActivity$n names belong to the pieces.

	/** 0 apply for the drawing, 1 confirm it with the password. */
	class Clicks implements View.OnClickListener {
		private final int which;

		Clicks(int which) {
			this.which = which;
		}

		@Override
		public void onClick(View v) {
			if (which == 0) {
				applyWithdraw();
			} else {
				sendConfirm();
			}
		}
	}

	/** The confirm's answer, on the UI thread. */
	class Done implements Runnable {
		private final JSONObject answer;

		Done(JSONObject answer) {
			this.answer = answer;
		}

		@Override
		public void run() {
			withdrawDone(answer);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		mIsH5Withdraw = intent.getBooleanExtra("isH5Withdraw", false);
		mShowBalanceStr = intent.getStringExtra("balance");
		String preset = intent.getStringExtra(WITHDRAW_COUNT);
		if (!TextUtils.isEmpty(preset)) {
			try {
				mPresetWithdrawAmount = Long.parseLong(Utils.parseAmount(preset));
			} catch (Exception e) {
				mPresetWithdrawAmount = 0;
			}
		}
		setContentView(ResourceUtil.getLayoutId(this, "qb_tenpay_withdraw"));
		mWithdrawCountTxt = (EditText) findViewById(ResourceUtil.getViewId(this, "tenpay_withdraw_amount"));
		mKeyboard = (MyKeyboardWindow) findViewById(ResourceUtil.getViewId(this, "tenpay_keyboard"));
		mProgressBar = (ProgressBar) findViewById(ResourceUtil.getViewId(this, "tenpay_withdraw_progress"));
		mBalanceText = (TextView) findViewById(ResourceUtil.getViewId(this, "tenpay_withdraw_balance"));
		mBankCardText = (TextView) findViewById(ResourceUtil.getViewId(this, "tenpay_withdraw_bank"));
		mWithdrawBtn = findViewById(ResourceUtil.getViewId(this, "tenpay_withdraw_submit"));
		mConfirmLayout = findViewById(ResourceUtil.getViewId(this, "tenpay_withdraw_confirm_layout"));
		mPassEdit = (EditText) findViewById(ResourceUtil.getViewId(this, "tenpay_withdraw_pass"));
		findViewById(ResourceUtil.getViewId(this, "tenpay_withdraw_confirm")).setOnClickListener(new Clicks(1));

		mWithdrawCountTxt.setOnFocusChangeListener(new WithdrawActivity$2(this));
		mWithdrawCountTxt.setOnClickListener(new WithdrawActivity$3(this));
		mWithdrawCountTxt.setOnEditorActionListener(new WithdrawActivity$6(this));
		findViewById(ResourceUtil.getViewId(this, "tenpay_withdraw_all")).setOnClickListener(new WithdrawActivity$4(this));
		mBankCardText.setOnClickListener(new WithdrawActivity$5(this));
		findViewById(ResourceUtil.getViewId(this, "tenpay_withdraw_change_card")).setOnClickListener(new WithdrawActivity$7(this));
		mWithdrawBtn.setOnClickListener(new Clicks(0));
		if (mShowBalanceStr != null) {
			mBalanceText.setText(Utils.formatAmount(mShowBalanceStr));
		}
		sendWithdrawBankInfoRequest();
	}

	@Override
	protected int getProcessType() {
		return process_flag;
	}

	/** Asks for the balance and the card the money goes to (cash action, code 4). */
	void sendWithdrawBankInfoRequest() {
		JSONObject params = new JSONObject();
		try {
			params.put("uin", mUin);
			params.put("skey", mSkey == null ? mQqSkey : mSkey);
			params.put("trans_seq", mTrans_seq_Wallet);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mProgressBar.setVisibility(View.VISIBLE);
		sendActivityRequestWithoutLoading(REQUEST_BANK_INFO, params, CashActions.ACTION);
	}

	/** Applies for the withdrawal of the typed amount (cash action, code 1). */
	void applyWithdraw() {
		String amount = Utils.parseAmount(mWithdrawCountTxt.getText().toString());
		if (TextUtils.isEmpty(amount) || "0".equals(amount)) {
			showToast(mContext, 1, ResourceUtil.getStringId(mContext, "tenpay_withdraw_input_amount"), getTitleBarHeight(mContext));
			return;
		}
		if (!hasBindBank) {
			changeBankCard();
			return;
		}
		JSONObject params = new JSONObject();
		try {
			params.put("uin", mUin);
			params.put("skey", mSkey == null ? mQqSkey : mSkey);
			params.put("amount", amount);
			params.put("bind_serial", mBind_serial);
			params.put("bank_type", mBank_type);
			params.put("trans_seq", mTrans_seq_Wallet);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ReportUtil.report(mUin, process_flag, "cash.index.apply", "", "", 2, "", mCallbackReceiver);
		mProgressBar.setVisibility(View.VISIBLE);
		sendActivityRequestWithoutLoading(REQUEST_APPLY, params, CashActions.ACTION);
	}

	public static final int REQUEST_APPLY = 1;
	public static final int REQUEST_CONFIRM = 2;
	public static final int REQUEST_BANK_INFO = 4;

	/** The drawing is applied for: the pay password confirms it (code 2). */
	void confirmWithdraw(JSONObject order) {
		mDrawOrder = order;
		mPassEdit.setText("");
		mConfirmLayout.setVisibility(View.VISIBLE);
		mPassEdit.requestFocus();
	}

	void sendConfirm() {
		String pass = mPassEdit.getText().toString();
		if (mDrawOrder == null || pass.length() < 6) {
			showToast(mContext, 1, ResourceUtil.getStringId(mContext, "tenpay_pass_too_short"), getTitleBarHeight(mContext));
			return;
		}
		try {
			mDrawOrder.put("uin", mUin);
			mDrawOrder.put("p", pass);
			mDrawOrder.put("trans_seq", mTrans_seq_Wallet);
			mDrawOrder.put("timestamp", mTimestamp);
			mDrawOrder.put("charge_fee", mCharge_fee);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mProgressBar.setVisibility(View.VISIBLE);
		sendActivityRequestWithoutLoading(REQUEST_CONFIRM, mDrawOrder, CashActions.ACTION);
	}

	/** The drawing is confirmed: the host gets its order, the screen closes. */
	void withdrawDone(JSONObject answer) {
		mProgressBar.setVisibility(View.GONE);
		Bundle data = new Bundle();
		if (mDrawOrder != null) {
			mDrawOrder.remove("p");
		}
		data.putString("withdraw", mDrawOrder == null ? "" : mDrawOrder.toString());
		data.putString("result", answer.toString());
		sendCallback(0, data);
		setResult(RESULT_OK);
		finish();
	}

	/** Binds another card (or the first one) for withdrawing. */
	void changeBankCard() {
		Intent intent = new Intent(this, BindBankActivity.class);
		intent.putExtra("uin", mUin);
		intent.putExtra("qq_skey", mQqSkey);
		intent.putExtra("is_from_withdraw", true);
		intent.putExtra(WITHDRAW_COUNT, mWithdrawCountTxt.getText().toString());
		intent.putExtra("receiver", mCallbackReceiver);
		startActivity(intent);
	}

	/** Keeps the withdraw card's fields from the server's answer (a JSON text). */
	void setWithdrawBankInfo(String bankInfo, int index) {
		try {
			JSONObject obj = new JSONObject(bankInfo);
			mShowBalanceStr = obj.optString("balance", mShowBalanceStr);
			mBank_type = obj.optString("bank_type");
			mCard_tail = obj.optString("card_tail");
			mBank_name = obj.optString("bank_name");
			mBind_serial = obj.optString("bind_serial");
			mBank_true_name = obj.optString("true_name");
			mDraw_desc = obj.optString("desc");
			hasBindBank = !TextUtils.isEmpty(mBind_serial);
		} catch (JSONException e) {
			hasBindBank = false;
		}
	}

	void refreshBankCardView() {
		if (mShowBalanceStr != null) {
			mBalanceText.setText(Utils.formatAmount(mShowBalanceStr));
		}
		if (hasBindBank) {
			mBankCardText.setText(mBank_name + "(" + mCard_tail + ")");
		} else {
			mBankCardText.setText(ResourceUtil.getStringId(mContext, "tenpay_withdraw_no_card"));
		}
	}

	void saveWithdrawBankInfo(JSONObject data) {
		getSharedPreferences("qb_tenpay_hb_" + mUin, MODE_PRIVATE).edit()
				.putString("withdraw_bank", data.toString()).commit();
	}

	@Override
	public void onBLCallback(String actionName, int actionCode, JSONObject infoDataJson) {
		super.onBLCallback(actionName, actionCode, infoDataJson);
		if (mHandler != null && infoDataJson != null) {
			if (CashActions.ACTION.equals(actionName) && actionCode == REQUEST_CONFIRM) {
				mHandler.post(new Done(infoDataJson));
				return;
			}
			mHandler.post(new WithdrawActivity$9(this, actionName, actionCode, infoDataJson));
		}
	}

	@Override
	public void onBLCallbackError(String actionName, int actionCode, JSONObject infoDataJson) {
		super.onBLCallbackError(actionName, actionCode, infoDataJson);
		if (mHandler != null) {
			mHandler.post(new WithdrawActivity$8(this, actionName, actionCode, infoDataJson));
		}
	}
}
