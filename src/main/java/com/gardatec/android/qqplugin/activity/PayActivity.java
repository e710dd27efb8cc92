package com.gardatec.android.qqplugin.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gardatec.android.qqplugin.control.MyKeyboardWindow;
import com.gardatec.android.qqplugin.control.SixPasswdDialogEditText;
import com.gardatec.android.qqplugin.dialog.OnConfirmListener;
import com.gardatec.android.qqplugin.pay.ActivityCallback;
import com.gardatec.android.qqplugin.util.ReportUtil;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.Utils;

import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pay screen that TenpayInterface.gotoPay opens with an order's token_id: it asks the pay gate
 * for the order (PayActivity$3, request 0), shows the amount, goods and bargainor
 * (PayActivity$14 applies the answer, PayActivity$13 the errors), takes the pay password
 * (PayActivity$1 / $4 / $6 enable and press the confirm button) and pays from the balance
 * (request 1) or by the bound card (2: prepay, then 3 with the SMS code typed in the verify step).
 * The result goes back to the host's receiver.
 */
public class PayActivity extends NetBaseActivity {
	public static final String TAG = "PayActivity";
	public static final int ShiMing_RESULT_CODE = 101;
	public static final int ChangePayType_RESULT_CODE = 102;
	public static final int OpenCTPay_RESULT_CODE = 103;
	public static final int REQUEST_DEPOSIT = 104;
	public static final int REQUEST_FORGET = 105;

	/** Seconds left before the SMS code may be sent again (PayActivity$12$1 counts it down). */
	public static int mLeftTime;

	public String mTokenId;
	public boolean mIsMidas;
	public int mMidasPayType;
	public int mWindowStyle;
	public int mSelectedPayType;
	public int mSelectedPayBankIndex = -1;
	public String mBindSerial;
	public boolean isOpenWebank;
	public boolean mSkipPayGate;
	public int mUserAttrType;
	public String mTrustpayOpenFlag;
	public String mPromotionShowTxt;

	public JSONObject mPayGateRequest;
	public JSONObject mPayGateObj;
	public JSONObject mBindedFastObj;
	public JSONObject mYdtPrePayObj;
	public JSONObject mCtPayParaObj;

	public boolean mIsFastPay;
	public boolean mIsSixPasswdUser;
	public Boolean mIsCreditCard = Boolean.FALSE;
	public boolean mNeedVerifyMobile;
	public String mVerifyMobile;
	public String mOriginalMobile;

	// fingerprint pay
	public int mTouchidFingerprintId;
	public String mTouchidCn;
	public int mTouchidState;
	public int mTouchidRetryCount;
	public int mTouchidRetryMaxCount = 3;
	public FingerprintDialog mFingerprintDialog;

	// dialogs
	public Dialog mWalletProgressDialog;
	public Dialog mCardExpireDialog;
	public Dialog mCreditDateDlg;
	public Dialog mCtPayGuideDlg;
	public Dialog mErrorDialog;
	public Timer mTimer;

	// views
	public View mRootLayout;
	public TextView mTitleText;
	public TextView mAmountText;
	public TextView mGoodsText;
	public TextView mBargainorText;
	public TextView mPayTypeText;
	public View mPayAuthLayout;
	public View mPasswdLayout;
	public View mNoPasswdLayout;
	public EditText mNormalPasswdEdit;
	public SixPasswdDialogEditText mSixPasswdEdit;
	public Button mPayConfirmBtn;
	public View mVerifyLayout;
	public TextView mVerifyMobileTxt;
	public EditText mVerifyCodeEdit;
	public Button mVerifyConfirmBtn;
	public Button mVerifyResendBtn;
	public MyKeyboardWindow mKeyboard;
	private View[] mViews;

	/** The six-digit field reports each change (onConfirm); PayActivity$4 handles it. */
	static final class SixInput implements OnConfirmListener {
		private final PayActivity$4 listener;

		SixInput(PayActivity$4 listener) {
			this.listener = listener;
		}

		@Override
		public void onConfirm() {
			listener.onTextChange();
		}
	}

	/** The hint line of the fingerprint prompt. */
	public static class FingerprintDialog extends Dialog {
		private final TextView hint;

		public FingerprintDialog(Context context) {
			super(context);
			hint = new TextView(context);
			setContentView(hint);
		}

		public void setHint(String text) {
			hint.setText(text);
		}
	}

	/**
	 * The screen's buttons: 0 the pay type row, 1 pay with the password, 2 pay with the SMS code,
	 * 3 close (a named class, as the numbered PayActivity$n names belong to the pieces).
	 */
	class Clicks implements View.OnClickListener {
		private final int which;

		Clicks(int which) {
			this.which = which;
		}

		@Override
		public void onClick(View v) {
			switch (which) {
			case 0:
				gotoChangePayType(true, false);
				break;
			case 1:
				payByPasswd();
				break;
			case 2:
				payByVerifyCode();
				break;
			default:
				cancelPay();
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		mTokenId = intent.getStringExtra("token_id");
		mPayTokenId = mTokenId;
		mSubscribeInfo = intent.getStringExtra("subscribe_info");
		isOpenWebank = intent.getBooleanExtra("isOpenWebank", false);
		mIsMidas = intent.getBooleanExtra("is_midas", false);
		mMidasPayType = intent.getIntExtra("midas_paytype", 0);
		mSelectedPayType = intent.getIntExtra("pay_by", 0);
		mWindowStyle = intent.getIntExtra("window_style", 0);
		mBindSerial = intent.getStringExtra("bind_serial");
		mTrustpayOpenFlag = intent.getStringExtra("trustpay_open_flag");

		setContentView(ResourceUtil.getLayoutId(this, "qb_tenpay_pay"));
		mRootLayout = findViewById(ResourceUtil.getViewId(this, "tenpay_pay_root"));
		mTitleText = (TextView) findViewById(ResourceUtil.getViewId(this, "tenpay_pay_title"));
		mAmountText = (TextView) findViewById(ResourceUtil.getViewId(this, "tenpay_pay_amount"));
		mGoodsText = (TextView) findViewById(ResourceUtil.getViewId(this, "tenpay_pay_goods"));
		mBargainorText = (TextView) findViewById(ResourceUtil.getViewId(this, "tenpay_pay_bargainor"));
		mPayTypeText = (TextView) findViewById(ResourceUtil.getViewId(this, "tenpay_pay_type"));
		mPayTypeText.setOnClickListener(new Clicks(0));
		mPayAuthLayout = findViewById(ResourceUtil.getViewId(this, "tenpay_pay_auth_layout"));
		mPasswdLayout = findViewById(ResourceUtil.getViewId(this, "tenpay_pay_passwd_layout"));
		mNoPasswdLayout = findViewById(ResourceUtil.getViewId(this, "tenpay_pay_nopasswd_layout"));
		mNormalPasswdEdit = (EditText) findViewById(ResourceUtil.getViewId(this, "tenpay_pay_passwd"));
		mSixPasswdEdit = (SixPasswdDialogEditText) findViewById(ResourceUtil.getViewId(this, "tenpay_pay_six_passwd"));
		mPayConfirmBtn = (Button) findViewById(ResourceUtil.getViewId(this, "tenpay_pay_confirm"));
		mVerifyLayout = findViewById(ResourceUtil.getViewId(this, "tenpay_pay_verify_layout"));
		mVerifyMobileTxt = (TextView) findViewById(ResourceUtil.getViewId(this, "tenpay_pay_verify_mobile"));
		mVerifyCodeEdit = (EditText) findViewById(ResourceUtil.getViewId(this, "tenpay_pay_verify_code"));
		mVerifyConfirmBtn = (Button) findViewById(ResourceUtil.getViewId(this, "tenpay_pay_verify_confirm"));
		mVerifyResendBtn = (Button) findViewById(ResourceUtil.getViewId(this, "tenpay_pay_verify_resend"));
		mKeyboard = (MyKeyboardWindow) findViewById(ResourceUtil.getViewId(this, "tenpay_keyboard"));
		mViews = new View[] { findViewById(ResourceUtil.getViewId(this, "tenpay_pay_loading")), mPayAuthLayout, mVerifyLayout };

		mNormalPasswdEdit.addTextChangedListener(new PayActivity$1(this));
		mNormalPasswdEdit.setOnEditorActionListener(new PayActivity$6(this));
		mSixPasswdEdit.setOnPasswdInputListener(new SixInput(new PayActivity$4(this)));
		mSixPasswdEdit.setOnFocusChangeListener(new PayActivity$5(this));
		mVerifyCodeEdit.setOnEditorActionListener(new PayActivity$7(this));
		findViewById(ResourceUtil.getViewId(this, "tenpay_pay_verify_why")).setOnClickListener(new PayActivity$8(this));
		mPayConfirmBtn.setEnabled(false);
		mPayConfirmBtn.setOnClickListener(new Clicks(1));
		mVerifyConfirmBtn.setOnClickListener(new Clicks(2));
		findViewById(ResourceUtil.getViewId(this, "tenpay_pay_close")).setOnClickListener(new Clicks(3));
		displayViewIndex(0);
		mHandler.post(new PayActivity$3(this, intent));
	}

	@Override
	protected int getProcessType() {
		return mWindowStyle == 1 ? 2 : 1;
	}

	@Override
	public void onBLCallback(String actionName, int actionCode, JSONObject infoDataJson) {
		super.onBLCallback(actionName, actionCode, infoDataJson);
		if (mHandler != null && infoDataJson != null) {
			mHandler.post(new PayActivity$14(this, actionName, actionCode, infoDataJson));
		}
	}

	@Override
	public void onBLCallbackError(String actionName, int actionCode, JSONObject infoDataJson) {
		super.onBLCallbackError(actionName, actionCode, infoDataJson);
		if (mHandler != null) {
			mHandler.post(new PayActivity$13(this, infoDataJson, actionName, actionCode));
		}
	}

	@Override
	public void onBackPressed() {
		cancelPay();
	}

	/** The user leaves the order unpaid: the host hears -1. */
	void cancelPay() {
		Bundle data = new Bundle();
		data.putString("token_id", mTokenId);
		sendCallback(-1, data);
		finish();
	}

	/** 0 waiting for the pay gate, 1 the password step, 2 the SMS verify step. */
	void displayViewIndex(int index) {
		for (int i = 0; i < mViews.length; i++) {
			if (mViews[i] != null) {
				mViews[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
			}
		}
	}

	void initView() {
		boolean six = mIsSixPasswdUser;
		mSixPasswdEdit.setVisibility(six ? View.VISIBLE : View.GONE);
		mNormalPasswdEdit.setVisibility(six ? View.GONE : View.VISIBLE);
		mPayConfirmBtn.setEnabled(getPasswd().length() > 5);
	}

	/** Shows the order from the pay gate's answer and asks for the password. */
	void showPayGate(JSONObject payGate) {
		if (payGate == null) {
			return;
		}
		mIsSixPasswdUser = "2".equals(payGate.optString("pass_flag"));
		mTitleText.setText(mBargainorName);
		mBargainorText.setText(mBargainorName);
		mGoodsText.setText(mGoodsName);
		mAmountText.setText(Utils.formatAmount(mTotalFee));
		fillViewWithData(payGate, mSelectedPayType, mSelectedPayBankIndex);
		initView();
		displayViewIndex(1);
	}

	/** Interception happens where a later step already owns the screen (a verify step showing). */
	boolean isPayGateIntercepted() {
		return mVerifyLayout.getVisibility() == View.VISIBLE;
	}

	String getPasswd() {
		if (mIsSixPasswdUser) {
			return mSixPasswdEdit.getInputText();
		}
		return mNormalPasswdEdit.getText().toString();
	}

	/** Pays with the password: balance (request 1) or bound card prepay (request 2). */
	void payByPasswd() {
		String passwd = getPasswd();
		if (passwd.length() < 6) {
			return;
		}
		JSONObject params = baseParams();
		try {
			params.put("passwd", passwd);
			params.put("total_fee", mTotalFee);
			if (mSelectedPayType == 1 && !TextUtils.isEmpty(mBindSerial)) {
				params.put("bind_serial", mBindSerial);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		int id = mSelectedPayType == 1 ? 2 : 1;
		sendActivityRequest(id, params, ActivityCallback.ACTION);
	}

	/** Sends the SMS code of a bound card's prepay (request 3). */
	void payByVerifyCode() {
		String code = mVerifyCodeEdit.getText().toString();
		if (code.length() < 6) {
			return;
		}
		JSONObject params = baseParams();
		try {
			params.put("verify_code", code);
			if (mBindedFastObj != null) {
				params.put("bank_type", mBindedFastObj.optString("bank_type"));
				params.put("purchaser_id", mBindedFastObj.optString("purchaser_id"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendActivityRequest(3, params, ActivityCallback.ACTION);
	}

	private JSONObject baseParams() {
		JSONObject params = new JSONObject();
		try {
			params.put("uin", mUin);
			params.put("token_id", mTokenId);
			params.put("skey", TextUtils.isEmpty(mSkey) ? mQqSkey : mSkey);
			params.put("skey_type", TextUtils.isEmpty(mSkey) ? mQqSkeyType : "0");
			params.put("trans_seq", mTrans_seq_Wallet);
			params.put("timestamp", mTimestamp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params;
	}

	/** Request 5 (a query after paying): its answer is the pay's answer. */
	void handleRequestFiveCallback(JSONObject result) {
		if (result != null) {
			gotoPaySuccess(result, ActivityCallback.ACTION, 5);
		}
	}

	/**
	 * The order is paid: the success page shows the server's answer and hands it to the host's
	 * receiver when it is closed (it takes this screen's account, token and receiver).
	 */
	void gotoPaySuccess(JSONObject result, String action, int requestId) {
		Intent intent = new Intent(this, PaySuccessActivity.class);
		intent.putExtras(getIntent());
		intent.putExtra("success", result == null ? "" : result.toString());
		intent.putExtra("window_style", 0);
		intent.putExtra("process_flag", getProcessType());
		startActivity(intent);
		setResult(RESULT_OK);
		finish();
	}

	/** Choose another way to pay (balance, a bound card, a new card). */
	void gotoChangePayType(boolean showCards, boolean fromError) {
		if (mPayGateObj == null) {
			return;
		}
		Intent intent = new Intent(this, ChoosePayTypeActivity.class);
		intent.putExtra("uin", mUin);
		intent.putExtra("qq_skey", mQqSkey);
		intent.putExtra("qq_skey_type", mQqSkeyType);
		intent.putExtra("pay_gate", mPayGateObj.toString());
		intent.putExtra("ProcessType", getProcessType());
		startActivityForResult(intent, ChangePayType_RESULT_CODE);
	}

	/** A new card is bound for this order: its screen takes the order over. */
	void gotoBindNewCard() {
		Intent intent = new Intent(this, BindBankActivity.class);
		intent.putExtra("uin", mUin);
		intent.putExtra("qq_skey", mQqSkey);
		intent.putExtra("token_id", mTokenId);
		intent.putExtra("trustpay_open_flag", mTrustpayOpenFlag);
		intent.putExtra("receiver", mCallbackReceiver);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == ChangePayType_RESULT_CODE && resultCode == RESULT_OK && data != null) {
			int payType = data.getIntExtra("pay_type", 0);
			if (payType == ChoosePayTypeActivity.PAY_TYPE_NEW_CARD) {
				gotoBindNewCard();
				return;
			}
			mSelectedPayType = payType;
			mSelectedPayBankIndex = data.getIntExtra("bank_index", -1);
			fillViewWithData(mPayGateObj, mSelectedPayType, mSelectedPayBankIndex);
		}
	}

	/**
	 * Shows the chosen way to pay: the balance, or the bound card at bankIndex of "bind_banks"
	 * (its bind_serial is what the card pay sends).
	 */
	void fillViewWithData(JSONObject payGate, int payType, int bankIndex) {
		JSONArray banks = payGate == null ? null : payGate.optJSONArray("bind_banks");
		JSONObject bank = payType == 1 && banks != null ? banks.optJSONObject(bankIndex) : null;
		if (bank != null) {
			mBindSerial = bank.optString("bind_serial");
			mIsCreditCard = Boolean.valueOf("2".equals(bank.optString("bank_card_type")));
			mPayTypeText.setText(bank.optString("bank_name") + "(" + bank.optString("card_tail") + ")");
		} else {
			if (payType == 1 && TextUtils.isEmpty(mBindSerial)) {
				mSelectedPayType = 0;
			}
			if (mSelectedPayType == 0) {
				mPayTypeText.setText(ResourceUtil.getStringId(mContext, "tenpay_pay_type_balance"));
			}
		}
	}

	void checkBargainorId(String bargainorId) {
		if (!TextUtils.isEmpty(bargainorId)) {
			mBargainorId = bargainorId;
		}
	}

	/** A credit card's valid date must be updated: the card step opens again. */
	void changeCreditDate() {
		gotoChangePayType(false, true);
	}

	void onCreditDateChange() {
		if (mErrorDialog != null && mErrorDialog.isShowing()) {
			mErrorDialog.dismiss();
		}
		changeCreditDate();
	}

	// fingerprint pay: this host has no fingerprint reader, the password step is used
	void startIdentify() {
		mTouchidState = 1;
	}

	void cancelIdentify() {
		mTouchidState = 0;
	}

	void closeFingerprintDialog() {
		if (mFingerprintDialog != null && mFingerprintDialog.isShowing()) {
			mFingerprintDialog.dismiss();
		}
	}

	void onFingerprintResult(boolean success) {
		closeFingerprintDialog();
		if (!success) {
			exitTouchidPay(false);
		}
	}

	void disableTouchid() {
		mTouchidFingerprintId = 0;
		mTouchidCn = null;
	}

	void exitTouchidPay(boolean keepTouchid) {
		mTouchidState = 0;
		closeFingerprintDialog();
		if (!keepTouchid) {
			disableTouchid();
		}
	}

	/** Reads the webank (trust pay) part of the pay gate. */
	static void readCtPayParam(PayActivity activity, JSONObject payGate) {
		activity.mCtPayParaObj = payGate.optJSONObject("ctpay_param");
	}

	/** Selects the pay type the webank entry asked for; false when the pay gate does not offer it. */
	static boolean selectWebankPayType(PayActivity activity, JSONObject payGate) {
		return payGate.optJSONArray("bind_banks") != null || activity.mSelectedPayType == 0;
	}

	static void reportAction(PayActivity activity, String key) {
		ReportUtil.report(activity.mUin, activity.getProcessType(), key, activity.mPayTokenId, activity.mTotalFee,
				activity.mComeFrom, activity.mAppInfo, 0, activity.mIsMidas, activity.mCallbackReceiver);
	}

	/** Leaves fingerprint pay for the password step. */
	static void leaveTouchidPay(PayActivity activity, boolean keepTouchid) {
		activity.exitTouchidPay(keepTouchid);
		activity.mWindowStyle = 0;
		activity.initView();
		activity.showPayGate(activity.mPayGateObj);
	}
}
