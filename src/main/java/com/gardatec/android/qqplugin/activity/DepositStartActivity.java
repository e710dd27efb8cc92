package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gardatec.android.qqplugin.request.BankListActions;
import com.gardatec.android.qqplugin.request.DepositActions;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts money into the balance from a bank card (MyBalanceActivity's deposit, BindRemindActivity
 * after binding): the amount (up to "charge_limit"), the card from the user's cards ("banks_info",
 * then the server's bank list, request 2, ordered by DepositStartActivity$ResponseTask: cards that can charge
 * first); the deposit is request 1. A card that cannot charge, or none, opens BindBankActivity
 * "is_from_deposit". The host hears the deposit's answer.
 */
public class DepositStartActivity extends NetBaseActivity {
	public static final String DESPOSIT_COUNT = "desposit_count";
	public static final String FROM_DESPOSIT = "from_desposit";
	public static final int REQUEST_BANK_LIST = 2;
	public static final int REQUEST_DEPOSIT = 1;
	public static final int REQUEST_USER_BANK = 6;

	public String banksString;
	public int mTouchidState;
	long mChargeLimit;
	boolean mFromDeposit;
	int mSelectedBank = -1;
	JSONArray mBanks = new JSONArray();
	final List mBankRows = new ArrayList();
	ArrayAdapter mBankAdapter;
	EditText mAmountEdit;
	TextView mBankText;
	ListView mBankList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		banksString = intent.getStringExtra("banks_info");
		// The balance screens pass the limit as the server's text (fen); none or not a number: no limit.
		try {
			mChargeLimit = Long.parseLong(intent.getStringExtra("charge_limit"));
		} catch (Exception e) {
			mChargeLimit = 0L;
		}
		mFromDeposit = intent.getBooleanExtra(FROM_DESPOSIT, false);
		setContentView(ResourceUtil.getLayoutId(this, "qb_tenpay_deposit_start"));
		mAmountEdit = (EditText) findViewById(ResourceUtil.getViewId(this, "tenpay_deposit_amount"));
		mBankText = (TextView) findViewById(ResourceUtil.getViewId(this, "tenpay_deposit_bank"));
		mBankList = (ListView) findViewById(ResourceUtil.getViewId(this, "tenpay_deposit_bank_list"));
		mBankAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, mBankRows);
		mBankList.setAdapter(mBankAdapter);
		mBankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				selectBank(position);
			}
		});
		String count = intent.getStringExtra(DESPOSIT_COUNT);
		if (!TextUtils.isEmpty(count)) {
			mAmountEdit.setText(count);
		}
		findViewById(ResourceUtil.getViewId(this, "tenpay_deposit_submit")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deposit();
			}
		});
		refreshBankList();
		if (mBanks.length() == 0) {
			queryUserBankInfo();
		}
	}

	/** Asks the server for the banks the user can deposit from (request 2). */
	void queryUserBankInfo() {
		sendActivityRequest(REQUEST_BANK_LIST, baseParams(), BankListActions.ACTION);
	}

	private JSONObject baseParams() {
		JSONObject params = new JSONObject();
		try {
			params.put("uin", mUin);
			params.put("skey", TextUtils.isEmpty(mSkey) ? mQqSkey : mSkey);
			params.put("skey_type", TextUtils.isEmpty(mSkey) ? mQqSkeyType : "0");
			params.put("trans_seq", mTrans_seq_Wallet);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params;
	}

	/** Lists the cards of banksString; the first card that can charge is chosen. */
	void refreshBankList() {
		try {
			mBanks = TextUtils.isEmpty(banksString) ? new JSONArray() : new JSONArray(banksString);
		} catch (JSONException e) {
			mBanks = new JSONArray();
		}
		mBankRows.clear();
		mSelectedBank = -1;
		for (int i = 0; i < mBanks.length(); i++) {
			JSONObject bank = mBanks.optJSONObject(i);
			mBankRows.add(bank.optString("bank_name") + "(" + bank.optString("card_tail") + ")");
			if (mSelectedBank < 0 && canCharge(bank)) {
				mSelectedBank = i;
			}
		}
		mBankAdapter.notifyDataSetChanged();
		showSelectedBank();
	}

	static boolean canCharge(JSONObject bank) {
		return bank != null && bank.optInt("disable") == 0
				&& (bank.optString("use").length() == 0 || bank.optString("use").contains("CHARGE"));
	}

	void selectBank(int index) {
		if (canCharge(mBanks.optJSONObject(index))) {
			mSelectedBank = index;
			showSelectedBank();
		} else {
			showToast(mContext, 1, ResourceUtil.getStringId(mContext, "tenpay_deposit_bank_disabled"), getTitleBarHeight(mContext));
		}
	}

	private void showSelectedBank() {
		JSONObject bank = mSelectedBank < 0 ? null : mBanks.optJSONObject(mSelectedBank);
		if (bank == null) {
			mBankText.setText(ResourceUtil.getStringId(mContext, "tenpay_withdraw_no_card"));
		} else {
			mBankText.setText(bank.optString("bank_name") + "(" + bank.optString("card_tail") + ")");
		}
	}

	/** Deposits the amount from the chosen card (request 1); with no usable card a card is bound. */
	void deposit() {
		String fen = Utils.parseAmount(mAmountEdit.getText().toString());
		long amount;
		try {
			amount = Long.parseLong(fen);
		} catch (Exception e) {
			amount = 0;
		}
		if (amount <= 0) {
			showToast(mContext, 1, ResourceUtil.getStringId(mContext, "tenpay_deposit_input_amount"), getTitleBarHeight(mContext));
			return;
		}
		if (mChargeLimit > 0 && amount > mChargeLimit) {
			showToast(mContext, 1, ResourceUtil.getStringId(mContext, "tenpay_deposit_over_limit"), getTitleBarHeight(mContext));
			return;
		}
		JSONObject bank = mSelectedBank < 0 ? null : mBanks.optJSONObject(mSelectedBank);
		if (bank == null) {
			Intent intent = new Intent(this, BindBankActivity.class);
			intent.putExtra("uin", mUin);
			intent.putExtra("qq_skey", mQqSkey);
			intent.putExtra("is_from_deposit", true);
			intent.putExtra(DESPOSIT_COUNT, mAmountEdit.getText().toString());
			intent.putExtra("receiver", mCallbackReceiver);
			startActivity(intent);
			return;
		}
		JSONObject params = baseParams();
		try {
			params.put("amount", Long.toString(amount));
			params.put("bind_serial", bank.optString("bind_serial"));
			params.put("bank_type", bank.optString("bank_type"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendActivityRequest(REQUEST_DEPOSIT, params, DepositActions.ACTION);
	}

	/** A deposit answer that asks for more (an SMS code, a pay) keeps the screen; false otherwise. */
	static boolean asksForMore(DepositStartActivity activity, JSONObject response) {
		return "1".equals(response.optString("send_flag"));
	}

	/** The user's card info came back (request 6): it replaces the cards listed. */
	static void applyBindBanks(DepositStartActivity activity, JSONObject response) {
		JSONArray banks = response.optJSONArray("bind_banks");
		if (banks != null) {
			activity.banksString = banks.toString();
		}
	}

	/** Ends the deposit: the host hears the result (0 done, -1 not done) and the screen closes. */
	static void finishDeposit(DepositStartActivity activity, boolean done) {
		Bundle data = new Bundle();
		data.putString("amount", Utils.parseAmount(activity.mAmountEdit.getText().toString()));
		activity.sendCallback(done ? 0 : -1, data);
		if (done) {
			activity.setResult(RESULT_OK);
			activity.finish();
		}
	}

	/** Leaves fingerprint pay for the password; keepTouchid keeps it for the next time. */
	static void leaveTouchidPay(DepositStartActivity activity, boolean keepTouchid) {
		activity.mTouchidState = keepTouchid ? activity.mTouchidState : 0;
	}

	void handleFingerprintError() {
		mTouchidState = 0;
	}

	@Override
	public void onBLCallback(String actionName, int actionCode, JSONObject infoDataJson) {
		super.onBLCallback(actionName, actionCode, infoDataJson);
		if (mHandler != null && infoDataJson != null) {
			if (DepositActions.ACTION.equals(actionName) && actionCode == REQUEST_DEPOSIT
					&& !"1".equals(infoDataJson.optString("send_flag"))) {
				final JSONObject answer = infoDataJson;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						Bundle data = new Bundle();
						data.putString("result", answer.toString());
						sendCallback(0, data);
						setResult(RESULT_OK);
						finish();
					}
				});
				return;
			}
			mHandler.post(new DepositStartActivity$ResponseTask(this, actionName, actionCode, infoDataJson));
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
