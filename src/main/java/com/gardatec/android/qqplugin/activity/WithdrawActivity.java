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
 * and from BindBankActivity after a card is bound for withdrawing.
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

		mWithdrawCountTxt.setOnFocusChangeListener(new WithdrawActivity$2(this));
		mWithdrawCountTxt.setOnClickListener(new WithdrawActivity$3(this));
		mWithdrawCountTxt.setOnEditorActionListener(new WithdrawActivity$6(this));
		findViewById(ResourceUtil.getViewId(this, "tenpay_withdraw_all")).setOnClickListener(new WithdrawActivity$4(this));
		mBankCardText.setOnClickListener(new WithdrawActivity$5(this));
		findViewById(ResourceUtil.getViewId(this, "tenpay_withdraw_change_card")).setOnClickListener(new WithdrawActivity$7(this));
		mWithdrawBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				applyWithdraw();
			}
		});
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
		sendActivityRequestWithoutLoading(4, params, CashActions.ACTION);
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
		sendActivityRequestWithoutLoading(1, params, CashActions.ACTION);
	}

	/** Asks for the password and confirms the applied withdrawal; the host gets the result. */
	void confirmWithdraw(JSONObject order) {
		Bundle data = new Bundle();
		data.putString("withdraw", order.toString());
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
