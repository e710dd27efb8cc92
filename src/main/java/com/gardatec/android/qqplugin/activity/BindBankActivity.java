package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gardatec.android.qqplugin.control.MyKeyboardWindow;
import com.gardatec.android.qqplugin.control.OkTipsDialog;
import com.gardatec.android.qqplugin.control.SixPasswdDialogEditText;
import com.gardatec.android.qqplugin.control.TenpayNumberEditText;
import com.gardatec.android.qqplugin.pay.ActionNames;
import com.gardatec.android.qqplugin.pay.ActivityCallback;
import com.gardatec.android.qqplugin.pay.BankActions;
import com.gardatec.android.qqplugin.util.AnimRes;
import com.gardatec.android.qqplugin.util.ReportBuilder;
import com.gardatec.android.qqplugin.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds a bank card: the card number picks the bank from the BIN table (BindBankActivity$10),
 * then the holder's name, certificate number and phone are filled and sent with the card. The
 * server's answers are applied by BindBankActivity$32 (success) and BindBankActivity$30 (error).
 * Opened from TenpayInterface.gotoView ("bindNewCard", "bindCardVerify"), from
 * NetBaseActivity's error dialog ("IsShiMing") and from the withdraw and deposit screens.
 */
public class BindBankActivity extends NetBaseActivity {
	/** The card requests (BankActions): 1 the card and holder's data, 2 the SMS code. */
	public static final String BIND_REQUEST = BankActions.ACTION;
	public static final int REQUEST_AUTHEN = 1;
	public static final int REQUEST_VERIFY = 2;

	// where the screen was opened from and what it returns
	public int mFrom;
	public boolean mForgetPassFlag;
	public boolean mIsFromWithdraw;
	public boolean mIsFromDeposit;
	public boolean mIsFromFingerPaySetting;
	public boolean mIsNeedVerifyPasswd;
	public boolean mIsRegisterBind;
	public boolean mIsMidas;
	public boolean mReturnPassword;
	public boolean mIsWithdrawCredit;
	public boolean mIsDepositCredit;
	public boolean mIsShiMing;
	public boolean mIsIdVerifyValid;
	public String mWithdrawCount;
	public String mTokenId;
	public String mStatExtra;
	public String prefillUserInfo;
	public String traceName = "bind";
	public String mPrevTraceName = "bind";

	// server data
	public JSONArray mBinJson;
	public int mBinVerSer;
	public JSONObject mBinBank;
	public int mCardLength = -1;
	public List mAllBankList = new ArrayList();
	public List mFastCreditBankList = new ArrayList();
	public List mFastDebitBankList = new ArrayList();
	public List mUserBankList = new ArrayList();
	public List mCreditDescList = new ArrayList();
	public List mCertTypeList = new ArrayList();
	public List cardTypes = new ArrayList();
	public JSONObject mIdCardCreditDesc;
	public JSONObject mBankSupportJson;
	public int mBankSupportVer;
	public JSONObject mBindCardPreObj;
	public JSONObject mRegisterPreObj;
	public JSONObject mRegisterRequestYzmParamsObj;
	public JSONObject mCFTUserDepositObj;
	public JSONObject mNewUserDepositObj;
	public int mAuthenChannelState;
	public boolean mAuthChannelEnabled;

	// views
	public TextView mTitleText;
	public TenpayNumberEditText mBinCardEdit;
	public TenpayNumberEditText mCardNumEdit;
	public View mBinNextView;
	public LinearLayout mBinBankLayout;
	public LinearLayout mBinSelBankLayout;
	public TextView mBinBankName;
	public TextView mBinSelBankName;
	public TextView mBinSelBankText;
	public ImageView mBinInputBankImage;
	public ImageView mBinInputSelBankImage;
	public LinearLayout mIdentityLayout;
	public LinearLayout mBankInputLayout;
	public LinearLayout mBankInfoLayout;
	public LinearLayout mInputInfoLayout;
	public LinearLayout mNameInputLayout;
	public LinearLayout mCertInputLayout;
	public LinearLayout mTrueNameLayout;
	public TextView mTrueNameText;
	public TextView mBankNameText;
	public TextView mBankTypeText;
	public EditText mUserNameEdit;
	public EditText mNameEdit;
	public EditText mCertNoEdit;
	public EditText mCertNumEdit;
	public EditText mIdCardEdit;
	public EditText mCertTypeEdit;
	public View mCertTypeSelector;
	public EditText mPhoneEdit;
	public EditText mCvvEdit;
	public EditText mValidDateEdit;
	public EditText mSecureCodeEdit;
	public EditText mExtraInfoEdit;
	public EditText mFourthEdit;
	public TextView mFourthPhoneTextView;
	public EditText mPassEdit;
	public SixPasswdDialogEditText mPassEditSix;
	public View mAuthChannelView;
	public MyKeyboardWindow mKeyboardView;
	public ListView mCertTypeListView;
	public View mSubmitBtn;

	private View[] mStepViews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		mFrom = intent.getIntExtra("from", 0);
		mForgetPassFlag = intent.getBooleanExtra("forget_pass", false);
		mIsFromWithdraw = intent.getBooleanExtra("is_from_withdraw", false);
		mIsFromDeposit = intent.getBooleanExtra("is_from_deposit", false);
		mIsFromFingerPaySetting = intent.getBooleanExtra("is_from_finger_pay_setting", false);
		mIsNeedVerifyPasswd = intent.getBooleanExtra("is_need_verify_passwd", false);
		mIsRegisterBind = intent.getBooleanExtra("is_register_bind", false);
		mIsMidas = intent.getBooleanExtra("is_midas", false);
		mReturnPassword = intent.getBooleanExtra("return_password", false);
		mIsShiMing = intent.getBooleanExtra("IsShiMing", false);
		mIsIdVerifyValid = intent.getBooleanExtra("IsIdVerifyValid", false);
		mWithdrawCount = intent.getStringExtra("withdraw_count");
		mTokenId = intent.getStringExtra("token_id");
		mBargainorId = intent.getStringExtra("bargainor_id");
		prefillUserInfo = intent.getStringExtra("prefillUserInfo");
		mTrueName = intent.getStringExtra("true_name");
		String bin = intent.getStringExtra("bin_json");
		if (!TextUtils.isEmpty(bin)) {
			try {
				mBinJson = new JSONArray(bin);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		setContentView(ResourceUtil.getLayoutId(this, "qb_tenpay_bind_bank"));
		mTitleText = (TextView) findViewById(ResourceUtil.getViewId(this, "tenpay_bind_title"));
		mBinCardEdit = (TenpayNumberEditText) findViewById(ResourceUtil.getViewId(this, "tenpay_bind_card_edit"));
		mCardNumEdit = mBinCardEdit;
		mBinNextView = findViewById(ResourceUtil.getViewId(this, "tenpay_bind_next"));
		mBinBankLayout = (LinearLayout) findViewById(ResourceUtil.getViewId(this, "tenpay_bind_bank_layout"));
		mBinSelBankLayout = (LinearLayout) findViewById(ResourceUtil.getViewId(this, "tenpay_bind_sel_bank_layout"));
		mBinBankName = (TextView) findViewById(ResourceUtil.getViewId(this, "tenpay_bind_bank_name"));
		mBinSelBankText = (TextView) findViewById(ResourceUtil.getViewId(this, "tenpay_bind_sel_bank_text"));
		mBinSelBankName = mBinSelBankText;
		mBinInputBankImage = (ImageView) findViewById(ResourceUtil.getViewId(this, "tenpay_bind_bank_image"));
		mBinInputSelBankImage = (ImageView) findViewById(ResourceUtil.getViewId(this, "tenpay_bind_sel_bank_image"));
		mIdentityLayout = (LinearLayout) findViewById(ResourceUtil.getViewId(this, "tenpay_bind_identity_layout"));
		mBankInputLayout = (LinearLayout) findViewById(ResourceUtil.getViewId(this, "tenpay_bind_bank_input_layout"));
		mBankInfoLayout = mBankInputLayout;
		mInputInfoLayout = mIdentityLayout;
		mNameInputLayout = (LinearLayout) findViewById(ResourceUtil.getViewId(this, "tenpay_bind_name_layout"));
		mCertInputLayout = (LinearLayout) findViewById(ResourceUtil.getViewId(this, "tenpay_bind_cert_layout"));
		mTrueNameLayout = (LinearLayout) findViewById(ResourceUtil.getViewId(this, "tenpay_bind_true_name_layout"));
		mTrueNameText = (TextView) findViewById(ResourceUtil.getViewId(this, "tenpay_bind_true_name"));
		mBankNameText = mBinBankName;
		mBankTypeText = (TextView) findViewById(ResourceUtil.getViewId(this, "tenpay_bind_bank_type"));
		mUserNameEdit = (EditText) findViewById(ResourceUtil.getViewId(this, "tenpay_bind_name_edit"));
		mNameEdit = mUserNameEdit;
		mCertNoEdit = (EditText) findViewById(ResourceUtil.getViewId(this, "tenpay_bind_cert_edit"));
		mCertNumEdit = mCertNoEdit;
		mIdCardEdit = mCertNoEdit;
		mCertTypeEdit = (EditText) findViewById(ResourceUtil.getViewId(this, "tenpay_bind_cert_type"));
		mCertTypeSelector = findViewById(ResourceUtil.getViewId(this, "tenpay_bind_cert_type_selector"));
		mPhoneEdit = (EditText) findViewById(ResourceUtil.getViewId(this, "tenpay_bind_phone_edit"));
		mCvvEdit = (EditText) findViewById(ResourceUtil.getViewId(this, "tenpay_bind_cvv_edit"));
		mValidDateEdit = (EditText) findViewById(ResourceUtil.getViewId(this, "tenpay_bind_valid_date_edit"));
		mSecureCodeEdit = (EditText) findViewById(ResourceUtil.getViewId(this, "tenpay_bind_secure_code_edit"));
		mExtraInfoEdit = (EditText) findViewById(ResourceUtil.getViewId(this, "tenpay_bind_extra_edit"));
		mFourthEdit = (EditText) findViewById(ResourceUtil.getViewId(this, "tenpay_bind_verify_code_edit"));
		mFourthPhoneTextView = (TextView) findViewById(ResourceUtil.getViewId(this, "tenpay_bind_verify_phone"));
		mPassEdit = (EditText) findViewById(ResourceUtil.getViewId(this, "tenpay_bind_pass_edit"));
		mPassEditSix = (SixPasswdDialogEditText) findViewById(ResourceUtil.getViewId(this, "tenpay_bind_pass_six"));
		mAuthChannelView = findViewById(ResourceUtil.getViewId(this, "tenpay_bind_auth_channel"));
		mKeyboardView = (MyKeyboardWindow) findViewById(ResourceUtil.getViewId(this, "tenpay_keyboard"));
		mCertTypeListView = (ListView) findViewById(ResourceUtil.getViewId(this, "tenpay_bind_cert_type_list"));
		mCertTypeListView.setAdapter(new BindBankActivity$CardTypesAdapter(this));
		mSubmitBtn = findViewById(ResourceUtil.getViewId(this, "tenpay_bind_submit"));
		mStepViews = new View[] { findViewById(ResourceUtil.getViewId(this, "tenpay_bind_step_card")),
				findViewById(ResourceUtil.getViewId(this, "tenpay_bind_step_info")),
				findViewById(ResourceUtil.getViewId(this, "tenpay_bind_step_pass")),
				findViewById(ResourceUtil.getViewId(this, "tenpay_bind_step_verify")) };
		findViewById(ResourceUtil.getViewId(this, "tenpay_bind_verify_ok")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitVerifyCode();
			}
		});

		mBinCardEdit.addTextChangedListener(new BindBankActivity$10(this));
		mFourthPhoneTextView.setOnClickListener(new BindBankActivity$18(this));
		mBinNextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addTraceData("next");
				mIdentityLayout.setVisibility(View.VISIBLE);
				mBankInputLayout.setVisibility(View.VISIBLE);
				mBinNextView.setVisibility(View.GONE);
			}
		});
		mCertTypeSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCertTypeListView.setVisibility(View.VISIBLE);
			}
		});
		mSubmitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitBind();
			}
		});
		refreshUserInfo();
		showView(0);
		loadCardBin();
		// The screen's first answer (ActionNames, request 2) brings the banks, the certificate
		// types and what is known of the user (BindBankActivity$32).
		sendActivityRequest(2, baseParams(), ActionNames.ACTION);
	}

	/**
	 * The card BIN table saved by an earlier answer (BindBankActivity$32, request 10 of the
	 * callback action, file "qb_tenpay_card_bin"); asked for again when there is none.
	 */
	void loadCardBin() {
		if (mBinJson != null) {
			return;
		}
		try {
			java.io.InputStream in = openFileInput("qb_tenpay_card_bin");
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			mBinJson = new JSONArray(out.toString("UTF-8"));
		} catch (Exception e) {
			mBinJson = null;
		}
		if (mBinJson == null) {
			mBinVerSer = getSharedPreferences("qb_tenpay_prefer", MODE_PRIVATE).getInt("bin_ver", 0);
			sendActivityRequestWithoutLoading(10, baseParams(), ActivityCallback.ACTION);
		}
	}

	@Override
	protected int getProcessType() {
		return mIsFromWithdraw ? 3 : (mIsFromDeposit ? 2 : 1);
	}

	/** Reports "<traceName>.<sub>", as the sibling screens do. */
	protected void addTraceData(String sub) {
		ReportBuilder.addReport(mUin, getProcessType(), traceName + "." + sub, mPayTokenId, mTotalFee, mComeFrom, mAppInfo);
	}

	/** Sends the card with the holder's data (request 1); empty fields stop here with a toast. */
	void submitBind() {
		String card = mBinCardEdit.getData();
		String name = mUserNameEdit.getText().toString().trim();
		// a known owner's (user_attr 2) ID is the account's, its field hidden
		String certNo = mCertInputLayout.getVisibility() == View.VISIBLE ? mCertNoEdit.getText().toString().trim() : mCardID;
		String phone = mPhoneEdit.getText().toString().trim();
		if (TextUtils.isEmpty(card) || (TextUtils.isEmpty(name) && TextUtils.isEmpty(mTrueName))
				|| TextUtils.isEmpty(certNo) || TextUtils.isEmpty(phone)) {
			showToast(mContext, 1, ResourceUtil.getStringId(mContext, "tenpay_bind_fill_all"), getTitleBarHeight(mContext));
			return;
		}
		JSONObject params = baseParams();
		try {
			params.put("bank_type", mBinBank == null ? "" : mBinBank.optString("code"));
			params.put("bank_card_id", card);
			params.put("true_name", TextUtils.isEmpty(name) ? mTrueName : name);
			params.put("creditcard_id", certNo);
			params.put("creditcard_type", TextUtils.isEmpty(mCardType) ? "1" : mCardType);
			params.put("mobile", phone);
			params.put("valid_thru", mValidDateEdit.getText().toString());
			params.put("cvc", mCvvEdit.getText().toString());
			params.put("come_from", mComeFrom);
			params.put("app_info", mAppInfo);
			params.put("reset_pwd_flag", mForgetPassFlag ? "1" : "0");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mRegisterRequestYzmParamsObj = params;
		addTraceData("submit");
		sendActivityRequest(REQUEST_AUTHEN, params, BIND_REQUEST);
	}

	/** Sends the SMS code the card's phone got (request 2); fewer than six digits stop here. */
	void submitVerifyCode() {
		String code = mFourthEdit.getText().toString().trim();
		if (code.length() < 6) {
			showToast(mContext, 1, ResourceUtil.getStringId(mContext, "tenpay_bind_input_code"), getTitleBarHeight(mContext));
			return;
		}
		JSONObject params = baseParams();
		try {
			JSONObject pre = mRegisterPreObj == null ? new JSONObject() : mRegisterPreObj;
			params.put("transaction_id", pre.optString("transaction_id"));
			params.put("purchaser_id", pre.optString("purchaser_id"));
			params.put("token", pre.optString("token"));
			params.put("bank_type", mRegisterRequestYzmParamsObj == null ? "" : mRegisterRequestYzmParamsObj.optString("bank_type"));
			params.put("mobile", mPhoneEdit.getText().toString().trim());
			params.put("verify_code", code);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendActivityRequest(REQUEST_VERIFY, params, BIND_REQUEST);
	}

	private JSONObject baseParams() {
		JSONObject params = new JSONObject();
		try {
			params.put("uin", mUin);
			params.put("skey", TextUtils.isEmpty(mSkey) ? mQqSkey : mSkey);
			params.put("skey_type", TextUtils.isEmpty(mSkey) ? mQqSkeyType : "0");
			params.put("trans_seq", mTrans_seq_Wallet);
			params.put("token_id", mTokenId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params;
	}

	@Override
	public void onBLCallback(String actionName, int actionCode, JSONObject infoDataJson) {
		super.onBLCallback(actionName, actionCode, infoDataJson);
		if (mHandler != null) {
			mHandler.post(new BindBankActivity$32(this, infoDataJson, actionName, actionCode));
		}
	}

	@Override
	public void onBLCallbackError(String actionName, int actionCode, JSONObject infoDataJson) {
		super.onBLCallbackError(actionName, actionCode, infoDataJson);
		if (mHandler != null) {
			mHandler.post(new BindBankActivity$30(this, infoDataJson, actionName, actionCode));
		}
	}

	/** Step 0 card number, 1 holder's data, 2 password, 3 the SMS code sent to the card's phone. */
	void showView(int step) {
		for (int i = 0; i < mStepViews.length; i++) {
			if (mStepViews[i] != null) {
				mStepViews[i].setVisibility(i == step ? View.VISIBLE : View.GONE);
			}
		}
		if (step == 2 && mPassEditSix != null) {
			mPassEditSix.setInputText("");
		}
	}

	public void hideProgress() {
		dismissProgressDialog();
	}

	/** A known real name is shown instead of the name field. */
	void refreshUserInfo() {
		if (!TextUtils.isEmpty(mTrueName)) {
			mTrueNameLayout.setVisibility(View.VISIBLE);
			mTrueNameText.setText(mTrueName);
			mNameInputLayout.setVisibility(View.GONE);
		} else {
			mTrueNameLayout.setVisibility(View.GONE);
			mNameInputLayout.setVisibility(View.VISIBLE);
		}
	}

	/** Closes the certificate type list (a type chosen, or none). */
	void hideCertTypeList() {
		mCertTypeListView.setVisibility(View.GONE);
	}

	void refreshViews() {
		refreshUserInfo();
		updateCertType();
	}

	/** Only an identity card can be typed when the server gives no other certificate types. */
	void updateCertType() {
		boolean several = mCertTypeList != null && mCertTypeList.size() > 1;
		mCertTypeSelector.setVisibility(several ? View.VISIBLE : View.GONE);
		mCertTypeEdit.setEnabled(several);
		mCertTypeEdit.setFocusable(several);
	}

	/** Splits the server's bank list into the fast-pay debit and credit lists. */
	void initBanks(JSONObject response) {
		JSONArray banks = response.optJSONArray("bank_list");
		if (banks == null) {
			return;
		}
		mAllBankList.clear();
		mFastDebitBankList.clear();
		mFastCreditBankList.clear();
		for (int i = 0; i < banks.length(); i++) {
			JSONObject bank = banks.optJSONObject(i);
			if (bank == null) {
				continue;
			}
			mAllBankList.add(bank);
			if ("FASTPAY_DEBIT".equals(bank.optString("type"))) {
				mFastDebitBankList.add(bank);
			} else if ("FASTPAY_CREDIT".equals(bank.optString("type"))) {
				mFastCreditBankList.add(bank);
			}
		}
		JSONArray bin = response.optJSONArray("bin_list");
		if (bin != null) {
			mBinJson = bin;
		}
	}

	/**
	 * Opens the holder's and card's sections for the chosen bank: the credit-only fields (CVV,
	 * valid date) show for a credit card only.
	 */
	void initInputBankInfo(JSONObject bank) {
		boolean credit = bank != null && "FASTPAY_CREDIT".equals(bank.optString("type"));
		mCvvEdit.setVisibility(credit ? View.VISIBLE : View.GONE);
		mValidDateEdit.setVisibility(credit ? View.VISIBLE : View.GONE);
		mIdentityLayout.setVisibility(View.VISIBLE);
		mBankInputLayout.setVisibility(View.VISIBLE);
		mBinNextView.setVisibility(View.GONE);
		refreshUserInfo();
	}

	void setSuccessPayType() {
		mPayType = mBinBank == null ? "" : mBinBank.optString("type");
	}

	/** The card is bound: the host gets the answer, the screen closes. */
	void gotoPaySuccess(JSONObject response) {
		Bundle data = new Bundle();
		data.putString("result", response == null ? "" : response.toString());
		sendCallback(0, data);
		setResult(RESULT_OK);
		finish();
	}

	void gotoDepositSuccess(JSONObject response) {
		gotoPaySuccess(response);
	}

	static final int REQUEST_ACTIVATE = 101;

	/**
	 * A new user sets the pay password once the card is bound: ActivateTenpayAccount gets the
	 * card's data with the holder's name and certificate number and the SMS code (its
	 * register-and-bind request sends them); its RESULT_OK ends this screen as a bound card.
	 */
	void gotoActivateTenpayAccount() {
		Intent intent = new Intent(this, ActivateTenpayAccount.class);
		Bundle b = new Bundle();
		b.putInt("need_yz", 0);
		JSONObject activate = new JSONObject();
		try {
			if (mRegisterRequestYzmParamsObj != null) {
				activate = new JSONObject(mRegisterRequestYzmParamsObj.toString());
			}
			activate.put("purchaser_id", mRegisterPreObj == null ? "" : mRegisterPreObj.optString("purchaser_id"));
			activate.put("verify_code", mFourthEdit.getText().toString().trim());
			activate.put("uin", mUin);
			activate.put("skey", TextUtils.isEmpty(mSkey) ? mQqSkey : mSkey);
			activate.put("trans_seq", mTrans_seq_Wallet);
			activate.put("true_name", TextUtils.isEmpty(mTrueName) ? mUserNameEdit.getText().toString() : mTrueName);
			activate.put("creditcard_id", mCertInputLayout.getVisibility() == View.VISIBLE ? mCertNoEdit.getText().toString() : mCardID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		b.putString("activate", activate.toString());
		intent.putExtra("activate_account", b);
		intent.putExtra("from", 1);
		intent.putExtra("uin", mUin);
		intent.putExtra("receiver", mCallbackReceiver);
		startActivityForResult(intent, REQUEST_ACTIVATE);
	}

	void gotoActivateTenpayAccountDeposit() {
		gotoActivateTenpayAccount();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if ((requestCode == REQUEST_ACTIVATE || requestCode == 100) && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	public void showOkTipsWithSubTitle(Context context, String title, String subTitle,
			final DialogInterface.OnDismissListener listener) {
		OkTipsDialog tips = new OkTipsDialog(context, ResourceUtil.getStyleId(context, AnimRes.PROGRESS_DIALOG));
		tips.setMessage(TextUtils.isEmpty(subTitle) ? title : title + "\n" + subTitle);
		if (listener != null) {
			tips.setOnDismissListener(listener);
		}
		tips.show();
	}

	/** Hides the system keyboard for the field. */
	static void hideSoftInput(BindBankActivity activity, EditText edit) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && edit != null) {
			imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
		}
	}

	/** Whether the authentication channel may be offered to this uin (not yet offered to it). */
	static boolean canOfferAuthChannel(BindBankActivity activity, String uin) {
		return !activity.getSharedPreferences("qb_tenpay_hb_" + uin, MODE_PRIVATE).getBoolean("auth_channel_shown", false);
	}
}
