/*
 * Shows the details of one bound bank card, chosen by the bind_serial in the launching intent, and
 * offers its limit page, its coverage page, a hotline call and unbinding. Wallet data comes from
 * the BalanceCache singleton when present. Otherwise a command 6 wallet request is sent, and
 * onBLCallback stores the reply in mWalletGateObj before fillViewWithData copies the account
 * fields and the matching card into the views. The progress bar doubles as a loading flag: while
 * it is visible, taps on the card, the more button and the phone row are ignored. Unbinding goes
 * through UnBindRemindActivity, or through UnbindBankActivity opened from a command 15 reply, and
 * an OK result from either closes this page.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.control.ActionSheet;
import com.gardatec.android.qqplugin.control.ActionSheet.OnButtonClickListener;
import com.gardatec.android.qqplugin.pay.ActivityCallback;
import com.gardatec.android.qqplugin.pay.BankActions;
import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.util.BalanceCache;
import com.gardatec.android.qqplugin.util.BankImageUtil;
import com.gardatec.android.qqplugin.util.CustomDialogUtil;
import com.gardatec.android.qqplugin.util.PayReporter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡详细信息
 *
 */
public class MyBankcardActivity extends NetBaseActivity implements View.OnClickListener{
	protected TextView mBackBtn;//标题左上角返回
	protected ProgressBar mProgressBar;//等待框
	protected ImageView mBankLogo;//银行logo
	protected TextView mBankNameTxt;//银行名称
	protected TextView mBankTailNumTxt;//尾号
	protected TextView mTelNumTxt;//银行电话
	/**
	 * Set from the matched card's pay_type. When true, the unbind action only shows a refusal
	 * dialog.
	 */
	protected boolean mIsYdtCard = false;//是否是一点通卡卡
	protected String mBankTelNum;//银行客服电话
	protected String mBankType;//银行类型
	protected String mBankSerial;//上个页面传过来的的bind_serial
	/**
	 * Set only by the hardware back key, so the shared back-button handler can report keyback
	 * instead of back. It is not reset anywhere here.
	 */
	protected boolean mIsBackKeyPressed;
	protected ActionSheet mActionSheet;
	/**
	 * Wallet reply. It must be set before fillViewWithData runs, because that method reads the
	 * account fields from this field rather than from its argument.
	 */
	protected JSONObject mWalletGateObj;
	/**
	 * These card fields are kept from the matched entry and passed on to the unbind reminder
	 * screen.
	 */
	String bankImageId;
	String bankName;
	String cardTail;
	protected LinearLayout mBankLayout;
	protected LinearLayout mTelLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setWindowAnimations(R.style.actAnimation);
		this.setContentView(R.layout.qb_tenpay_my_bankcard);
		// Serial of the card to show. fillViewWithData compares each bind_banks entry against it.
		mBankSerial = this.getIntent().getStringExtra("bind_serial");//获取 bind_serial
		mProgressBar = (ProgressBar) findViewById(R.id.tenpay_loading_bar);
		initTitileBar();
		//初始化控件
		mBankLogo = (ImageView) findViewById(R.id.tenpay_bankcard_logo);
		mBankNameTxt = (TextView) findViewById(R.id.tenpay_bankcard_bank_name);
		mBankTailNumTxt = (TextView) findViewById(R.id.tenpay_bankcard_tail);
		mTelNumTxt = (TextView) findViewById(R.id.tel_num);
		//初始化数据
		mBankLayout = (LinearLayout)findViewById(R.id.bank_layout);
		mBankLayout.setOnClickListener(this);
		mTelLayout = (LinearLayout)findViewById(R.id.tel_layout);
		mTelLayout.setOnClickListener(this);
		// Request body for the wallet query: sequence 0 plus the QQ login identity. A JSON error
		// only prints a trace, and the partial object is still sent.
		JSONObject obj = new JSONObject();
		try {
			obj = new JSONObject();
			obj.put("trans_seq", 0);
			obj.putOpt("uin", this.mUin);
			obj.putOpt("skey", this.mQqSkey);
			obj.putOpt("skey_type", this.mQqSkeyType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		//从单例缓存中读取钱包接口数据, 没有缓存则请求钱包接口
		mWalletGateObj = BalanceCache.getInstance().getWalletGateObj(this.mContext);
		// The cached path fills the views at once, and the cached timestamp then replaces the
		// offset that fillViewWithData computed.
		if (mWalletGateObj != null) {
			fillViewWithData(mWalletGateObj);
			mTimestamp = BalanceCache.getInstance().getTimestamp();
		} else {
			// The visible bar marks loading until onBLCallback hides it.
			mProgressBar.setVisibility(View.VISIBLE);
			sendActivityRequestWithoutLoading(6, obj,
					BankActions.REQUEST_TYPE);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reported on every start, including the return from a child screen.
		PayReporter
				.report(mUin, 109,
						"wallet.cardinfo.show", "", "",
						2, "", mCallbackReceiver);
	}
	/**
	 * Copies account fields and session data from the wallet reply, then fills the card views from
	 * the bind_banks entry that matches mBankSerial.
	 */
	protected void fillViewWithData(JSONObject obj) {
		// Stores the server clock minus the device clock, in seconds. For example, a time_stamp of
		// 1000 read at device second 990 gives 10. A missing or non-numeric value throws and
		// leaves the old offset.
		try {
			mTimestamp = Long.parseLong(obj.optString("time_stamp"))
					- System.currentTimeMillis() / 1000;
		} catch (NumberFormatException e) {
			// keep the previous offset
		}
		// Both callers assign mWalletGateObj = obj first, so these reads see the same reply.
		mCardType = mWalletGateObj.optString("creditcard_type");
		mCardID = mWalletGateObj.optString("creditcard_id");
		mTrueName = mWalletGateObj.optString("purchaser_true_name");
		mUserAttr = mWalletGateObj.optInt("user_attr");
		mCacheVer = mWalletGateObj.optString("interf_cache_ver");
		mUserCertType = mWalletGateObj.optInt("cert_user");
		// The session key and its sequence are replaced only when the reply carries a non-empty
		// skey, so a reply without one keeps the current session.
		String skey = obj.optString("skey");
		if (!TextUtils.isEmpty(skey)) {
			this.mTrans_seq_Wallet = obj.optInt("trans_seq");
			this.mSkey = skey;
		}
		String domainName = obj.optString("domain_name");
		if (!TextUtils.isEmpty(domainName)) {
			this.setServerAddr(domainName);
		}
		// Runs after mCacheVer has been set from this reply.
		checkCacheVersion();
		JSONArray bindBanks = obj.optJSONArray("bind_banks");
		// Only the first entry whose bind_serial equals mBankSerial fills the views. If none
		// matches, the text views keep whatever they showed before.
		if (bindBanks != null && bindBanks.length() > 0) {
			for (int i = 0; i < bindBanks.length(); i++) {
				JSONObject bindBank = bindBanks.optJSONObject(i);
				bankImageId = bindBank
						.optString("image_id");
				if (!mBankSerial
						.equals(bindBank
								.optString("bind_serial"))) {
					continue;
				}
				// 填充控件
				BankImageUtil.getInstance(mContext).setBankImage(bankImageId,
						mBankLogo);
				bankName = bindBank
						.optString("bank_name");
				if (!TextUtils.isEmpty(bankName)) {
					mBankNameTxt.setText(bankName);
				}
				cardTail = bindBank
						.optString("card_tail");
				// A missing tail shows four stars instead of an empty label.
				if (TextUtils.isEmpty(cardTail)) {
					mBankTailNumTxt.setText("****");
				} else {
					mBankTailNumTxt.setText(cardTail);
				}
				mBankTelNum = bindBank
						.optString("tel_number");
				mTelNumTxt.setText(mBankTelNum);
				// 判断是不是一点通
				mBankType = bindBank
						.optString("bank_type");
				// Only the exact string YDT marks the card. Any other or missing pay_type allows
				// unbinding.
				mIsYdtCard = "YDT".equals(bindBank
						.optString("pay_type"));
				break;
			}
		}
	}
	
	@Override
	public void onBLCallback(final String type, final int cmd,
			final JSONObject obj) {
		super.onBLCallback(type, cmd, obj);
		// Work is posted to mHandler. With no handler, the reply is dropped and the bar stays
		// visible.
		if (mHandler != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// The bar is hidden for every reply type, which re-enables the taps guarded by
					// isShown.
					mProgressBar.setVisibility(View.GONE);
					if (BankActions.REQUEST_TYPE.equals(type)
							&& cmd == 6) {//获取钱包接口返回
						mWalletGateObj = obj;
						fillViewWithData(obj);
					}
					if (ActivityCallback.REQUEST_TYPE.equals(type)
							&& cmd == 15) {//获取解绑验证码接口返回
						Intent unBindIntent = new Intent(mContext,UnbindBankActivity.class);
						unBindIntent.putExtra("bank_type", mBankType);
						unBindIntent.putExtra("bind_serial", mBankSerial);
						unBindIntent.putExtra("pass_flag", obj.optString("pass_flag"));
						startActivityForResult(unBindIntent, 0);
					}
				}
			});
		}
	}
	// 隐藏loading条，显示结果弹窗
	@Override
	public void onBLCallbackError(final String type, final int cmd,
			final JSONObject obj) {
		super.onBLCallbackError(type, cmd, obj);
		if (mHandler != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mProgressBar != null) {
						mProgressBar.setVisibility(View.GONE);
					}
					// The error dialog is built from the raw reply, the request type and command,
					// and the entry type.
					PayHelper.showErrorDialog(mContext, type, cmd, obj,mEnterType);
				}
			});
		}
	}
	
	@Override
	public void onDialogOKClick(final String type, final int cmd,
			final JSONObject obj, int dialogType) {
		// Only a failed wallet query with this retcode is handled. The message is wrapped as an
		// err_msg JSON object and stored as a string under retmsg, then sent back with the retcode
		// parsed to an int, and the page closes. Any other OK click does nothing here.
		final String retmsg = obj.optString("retmsg");
		if (BankActions.REQUEST_TYPE.equals(type)
				&& cmd == 6
				&& "28027203".equals(obj
						.optString("retcode"))) {
			JSONObject result = new JSONObject();
			try {
				result.put("err_msg", retmsg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Bundle bundle = new Bundle();
			bundle.putString("retmsg", result.toString());
			sendCallback(Integer.parseInt("28027203"),
					bundle);
			finish();
		}
	}

	/**
	 * The back and more buttons both route to this activity's onClick. The more button is made
	 * visible here.
	 */
	private void initTitileBar() {
		mBackBtn = (TextView) findViewById(R.id.ivTitleBtnLeft);
		mBackBtn.setText(R.string.qb_tenpay_qqwallet);
		mBackBtn.setOnClickListener(this);
		ImageView moreBtn = (ImageView) findViewById(R.id.ivTitleBtnRightMore);
		moreBtn.setOnClickListener(this);
		moreBtn.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.ivTitleName))
				.setText(R.string.qb_tenpay_bankcard_info);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// The back key is consumed and routed through the title back button, so both paths share
		// reporting, the callback and finish. The flag lets the report tell them apart.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mIsBackKeyPressed = true;
			mBackBtn.performClick();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both child screens use request code 0, so an OK from either finishes this page. Other
		// results leave it open.
		if (resultCode == RESULT_OK) {
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ivTitleBtnLeft:
			if (mIsBackKeyPressed) {
				PayReporter.report(mUin, 109,
						"wallet.cardinfo.keyback", "", "",
						2, "", mCallbackReceiver);
			} else {
				PayReporter
						.report(mUin, 109,
								"wallet.cardinfo.back",
								"", "", 2, "", mCallbackReceiver);
			}
			// Answers the host with code 0 and an empty message before closing.
			Bundle callbackExt = new Bundle();
			callbackExt.putString("retmsg", "");
			sendCallback(0, callbackExt);
			finish();
			break;
		case R.id.bank_layout://进入银行卡额度详情页
			// Ignored while loading, because mBankType is only set once the data arrives.
			if (!mProgressBar.isShown()) {
				PayReporter.report(mUin, 109, "wallet.cardinfo.get", "", "", 2, "", mCallbackReceiver);
				StringBuffer sb = new StringBuffer("https://cards.wallet.example/v2/hybrid/www/mobile_qq/bankcard/trade_limit.shtml?bank_type=");
				sb.append(this.mBankType);
				startQQBrowser(sb.toString());
			}
			break;
		case R.id.ivTitleBtnRightMore:
			if (!mProgressBar.isShown()) {
				PayReporter.report(mUin, 109, "wallet.cardinfo.right", "", "", 2, "", mCallbackReceiver);
				PayReporter.report(mUin, 110, "wallet.cardactionsheet.show", "", "", 2, "", mCallbackReceiver);
				// A new sheet is built on each tap, and its listener dismisses it before acting.
				mActionSheet = ActionSheet.create(mContext);
				mActionSheet.addButton(getString(R.string.qb_tenpay_version_support2), 5);//查看全面保障
				mActionSheet.addButton(getString(R.string.qb_tenpay_btn_unbind),5);//解除银行卡绑定
				mActionSheet.addCancelButton(getString(R.string.qb_tenpay_dialog_cancel));//取消
				// 设置按钮监听
				mActionSheet.setOnButtonClickListener(new OnButtonClickListener() {
					@Override
					public void OnClick(View view, int which) {
						mActionSheet.dismiss();
						// Values 0 and 1 follow the order in which the two buttons are added. Any
						// other value falls to default.
						switch (which) {
						case 0:// 查看全面保障
							PayReporter.report(mUin, 109, "wallet.cardactionsheet.secure", "", "", 2, "", mCallbackReceiver);
							// 启动qq浏览器
							StringBuffer str = new StringBuffer("https://www.wallet.example/v2/html5/basic/public/agreement/coverage.shtml?abbr=");
							str.append(mBankType);
							startQQBrowser(str.toString());
							break;
						case 1://点击解绑银行卡，一点通的银行卡提示不能解绑
							// YDT cards cannot be unbound here. They only get a notice dialog,
							// whose OK button dismisses it.
							if (mIsYdtCard) {
								PayReporter.report(mUin, 110, "unbind.ydt.show", "", "", 2, "", mCallbackReceiver);
								CustomDialogUtil.createDialog(mContext, 230, null, getString(R.string.qb_tenpay_wallet_unbind_forbiden), 
										R.string.qb_tenpay_dialog_ok, 
										0, null, new DialogInterface.OnClickListener() {
							
											public void onClick(DialogInterface dialog, int which) {
												switch (which) {
												case DialogInterface.BUTTON_POSITIVE:
													dialog.dismiss();
													break;
												case DialogInterface.BUTTON_NEGATIVE:
													break;
												}
											}
										}).show();
							} else {
								PayReporter.report(mUin, 110, "wallet.cardactionsheet.unbind", "", "", 2, "", mCallbackReceiver);
								PayReporter.report(mUin, 103, 
										"extra.unbind.show"
										, "", "", 2, "", mCallbackReceiver);
								// Passes the stored card fields to the reminder screen. RESULT_OK
								// from that screen closes this page through onActivityResult.
								Intent intent = new Intent(MyBankcardActivity.this,UnBindRemindActivity.class);
								intent.putExtra("bank", bankName);
								intent.putExtra("cardTail",cardTail);
								intent.putExtra("bankType", mBankType);
								intent.putExtra("bankSerial", mBankSerial);
								intent.putExtra("bankIconId",bankImageId);
								startActivityForResult(intent, 0);
								overridePendingTransition(R.anim.qb_tenpay_in_from_right,R.anim.qb_tenpay_out_to_right);
							}
							break;

						default:
							break;
						}
					}
				});
				// 显示窗口
				mActionSheet.show();
			}
			break;
		case R.id.tel_layout://打电话的布局
			if (!mProgressBar.isShown()) {
				// Nothing happens when the matched card had no tel_number.
				if (!TextUtils.isEmpty(mBankTelNum)) {
					PayReporter.report(mUin, 109, "wallet.cardinfo.tel", "", "", 2, "", mCallbackReceiver);//上报
					CustomDialogUtil.createDialog(mContext,
							230, null,
							mBankTelNum, R.string.qb_tenpay_dialog_cancel,
							R.string.qb_tenpay_confirm_dialing,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// ACTION_CALL places the call without the dialer step, so the
									// app needs the CALL_PHONE permission. The number is appended
									// unchanged to a tel: URI.
									Intent intent = new Intent(
											Intent.ACTION_CALL, Uri
													.parse("tel:"
															+ mBankTelNum));
									startActivity(intent);
								}
							}).show();
				}
			}
			break;
		}
	}
}
