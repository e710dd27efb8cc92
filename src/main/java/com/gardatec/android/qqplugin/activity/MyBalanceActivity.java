/*
 * Shows the wallet balance screen. On resume it renders balance data from BalanceCache; when the
 * cache is empty it instead sends a request tagged 6, and the reply fills the same views. Each
 * network reply reaches onBLCallback and is posted to mHandler, where the command name plus the
 * request number picks the branch: 4 opens withdrawal, 2 opens deposit with a reordered bank list,
 * 6 renders the balance and 9 loads the banner. parseBalanceInfo runs before the views are filled
 * because it stores the skey, user attribute and bank list that later requests and getProcessType
 * read. The back button and the back key both end in one click handler, which may send a result to
 * the caller before finishing.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.request.TokenRequestHolder;
import com.gardatec.android.qqplugin.request.PayRequestBuilderHolder;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.android.qqplugin.util.IdRes;
import com.gardatec.android.qqplugin.util.LayoutRes;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.AnimRes;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.ReportUtil;
import com.gardatec.android.qqplugin.util.BalanceCache;
import com.gardatec.android.qqplugin.util.Logger;

import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// "余额"状态页

public class MyBalanceActivity extends NetBaseActivity {
	/**
	 * Null until balance data is rendered; true only when if_open_charge is "1", and it picks
	 * which record page the record button opens.
	 */
	protected Boolean mDepositSupport;
	/**
	 * Set only by onKeyDown just before it clicks the back button, so the click handler can tell a
	 * key press from a tap.
	 */
	protected boolean mIsBackKeyPressed;
	protected Boolean mShowHbNetError;

	LinearLayout balanceTipLayout;
	LinearLayout chargeLayout;
	LinearLayout noChargeLayout;
	/**
	 * Read from the "from_out" intent extra; when true, leaving the screen sends a result through
	 * sendCallback.
	 */
	boolean fromOut;
	/**
	 * Set once the ad_display list names WALLET_BALANCE, and it gates the ad request tagged 9.
	 */
	private boolean walletAdShown = false;
	WebView bannerWebView;

	/**
	 * The banner page last requested; shouldOverrideUrlLoading lets only this URL load inside the
	 * banner view.
	 */
	String bannerUrl;

	LinearLayout guideLayout;
	/**
	 * Both start empty, so the guide click handler does nothing before balance data arrives.
	 */
	String guideLink = "";
	String guideText = "";
	TextView guideTextView;

	protected Button mDepositBtn;
	protected TextView mNetErrorArrowBtn;
	protected TextView mHBNetErrorTV;

	protected TextView mACountFreezeTxt;

	protected TextView mBackBtn;

	protected TextView mBalanceTxt;
	/**
	 * Filled from "bind_banks" by parseBalanceInfo, and keeps its old value when that key is
	 * missing.
	 */
	protected JSONArray mBankArray;
	protected String mBargainorId;
	/**
	 * Raw balance string from the last reply tagged 6.
	 */
	protected String mBlance = "";
	/**
	 * Passed to DepositStartActivity as "charge_limit"; it stays empty until balance data sets it.
	 */
	protected String mChargeLimit = "";

	protected Boolean mGo2Deposit = false;
	protected ProgressBar mProgressBar;
	protected String mTokenId;

	protected Button mWithdrawBtn;
	protected Button mWithdrawBtn2;
	protected TextView mShowRecordBtn;

	/**
	 * Opens the withdrawal screen with the whole reply tagged 4 as "banks_info", plus the pass
	 * flag stored by parseBalanceInfo.
	 */
	private void startWithdrawActivity(String bankInfo) {
		Intent intent = new Intent(this, WithdrawActivity.class);
		intent.putExtra("banks_info", bankInfo);
		intent.putExtra("pass_flag", mPassFlag);
		startActivity(intent);
	}

	/**
	 * Requests the banner ad only when the reply's "ad_display" value, split on "|", has an entry
	 * equal to WALLET_BALANCE: "WALLET_TOP|WALLET_BALANCE" matches, "WALLET_BALANCEX" does not.
	 * The reply comes back tagged 9.
	 */
	private void requestWalletAdDisplay(final JSONObject json) {
		String ad_display = json.optString("ad_display");
		if (ad_display == null) {
			return;
		}
		String[] ad_array = ad_display.split("\\|");
		for (int i = 0; i < ad_array.length; i++) {
			if (ad_array[i].equals("WALLET_BALANCE")) {
				walletAdShown = true;
				break;
			}
		}

		if (walletAdShown) {
			// 加载广告
			mProgressBar.setVisibility(View.VISIBLE);
			JSONObject request = new JSONObject();
			try {
				// A session skey from parseBalanceInfo goes out with type "0" and its own
				// trans_seq; without one, the outer skey is sent with a fresh trans_seq.
				if (!TextUtils.isEmpty(mSkey)) {
					request.put("skey", mSkey);
					request.putOpt("skey_type", "0");
				} else { // 使用外层skey
					Random ran_seq = new Random();
					// Math.abs(nextInt()) % 16 stays in 0..15. A nextInt of -37 gives 37 % 16 = 5,
					// and Integer.MIN_VALUE, whose abs is still negative, gives 0 because it is a
					// multiple of 16.
					mTrans_seq_Wallet = (Math.abs(ran_seq.nextInt()) % 16);
					request.putOpt("skey", mQqSkey);
					request.putOpt("skey_type", mQqSkeyType);
				}
				request.put("trans_seq", mTrans_seq_Wallet);
				request.put("ad_position", "WALLET_BALANCE");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			sendActivityRequestWithoutLoading(9, request, PayRequestBuilderHolder.className);
		}
	}

	/**
	 * Clears mExitEnable before leaving; onResume sets it back to true when this screen returns.
	 */
	private void startDepositActivity(String bankInfo) {
		Intent intent = new Intent(this, DepositStartActivity.class);
		intent.putExtra("banks_info", bankInfo);
		intent.putExtra("charge_limit", mChargeLimit);
		mExitEnable = false;
		startActivity(intent);
	}

	/**
	 * Copies the order, user and skey fields of a balance reply, or of its cached copy, into
	 * inherited state that later requests and getProcessType read, then sets mEnterType to 1.
	 */
	private void parseBalanceInfo(JSONObject response) {
		// 时间误差
		try {
			// Stores server time minus device time, in seconds: a time_stamp of 1000 with the
			// device clock at 990 s gives 10. A missing or non-numeric value throws and leaves the
			// previous offset.
			mTimestamp = (Long.parseLong(response
					.optString("time_stamp")) - System.currentTimeMillis() / 1000);
		} catch (NumberFormatException e) {
			// keep the previous offset
		}
		mBargainorName = response.optString("bargainor_true_name"); // 收款方
		mGoodsName = response.optString("desc"); // 描述
		mTotalFee = response.optString("total_fee");

		mCardType = response.optString("creditcard_type");
		mCardID = response.optString("creditcard_id");
		mTrueName = response.optString("purchaser_true_name");
		mUserAttr = response.optInt("user_attr");
		mCacheVer = response.optString("interf_cache_ver");
		mUserCertType = response.optInt("cert_user");
		String skey = response.optString("skey");
		// A new skey replaces the session one. It is saved with its expiry only when skey_expire
		// is nonzero; for example, 7200 gives now plus 7,200,000 ms.
		if (!TextUtils.isEmpty(skey)) {
			mSkey = skey;
			mTrans_seq_Wallet = response.optInt("trans_seq");
			int expire_time = response.optInt("skey_expire");
			if (expire_time != 0) {
				mSkeyExpireTime = System.currentTimeMillis() + expire_time
						* 1000L;
				saveDefaultSkey(mSkeyExpireTime, mSkey, mTrans_seq_Wallet);
			}
		}
		mPassFlag = response.optString("pass_flag");
		try {
			// getJSONArray throws when "bind_banks" is absent or not an array, and the old
			// mBankArray is then kept.
			mBankArray = response.getJSONArray("bind_banks");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String domain_name = response.optString("domain_name");
		// A nonempty domain_name switches the server address used by later requests.
		if (!TextUtils.isEmpty(domain_name)) {
			setServerAddr(domain_name);
		}
		checkCacheVersion();
		mEnterType = 1;
	}

	@Override
	protected int getProcessType() {
		// mUserAttr 3 picks 127 and any other value picks 108; every report call on this screen
		// passes this number.
		return mUserAttr == 3 ? 127
				: 108;
	}

	@Override
	public void onBLCallback(String serviceCmd, final int retCode,
			final JSONObject response) {
		super.onBLCallback(serviceCmd, retCode, response);
		final String _serviceCmd = serviceCmd;
		final int _retCode = retCode;
		// Work is posted to mHandler so the view changes run on its thread; with a null handler
		// the reply is dropped.
		if (mHandler != null) {
			mHandler.post(new Runnable() {
				public void run() {
					mProgressBar.setVisibility(View.GONE);
					// Each branch pairs a command with the same number its request was sent with,
					// e.g. PayRequestBuilderHolder.className with 6 from onResume and 9 from requestWalletAdDisplay.
					if (_serviceCmd.equals(PayRequestBuilderHolder.className)
							&& _retCode == 4) {
						String bankInfo = response.toString();
						startWithdrawActivity(bankInfo);
					} else if (_serviceCmd.equals(TokenRequestHolder.className)
							&& _retCode == 2) {

						// Builds a bank list in which entries whose "use" contains CHARGE and
						// whose "disable" is 0 come first, then all others, each group keeping its
						// original order. For example, [A use PAY, B use PAY|CHARGE disable 0, C
						// use CHARGE disable 1] becomes [B, A, C].
						JSONArray newBankArray = null;
						try {
							JSONArray oldBankArray = response
									.getJSONArray("banklist");
							newBankArray = new JSONArray();
							int index = 0;

							for (int i = 0; i < oldBankArray.length(); i++) {
								JSONObject jsonObj = oldBankArray
										.optJSONObject(i);
								boolean state = jsonObj.optString("use")
										.contains("CHARGE")
										&& jsonObj.optInt("disable") == 0;
								if (state) {
									newBankArray.put(index++, jsonObj);
								}
							}

							// The second pass appends the entries the first pass skipped, so no
							// bank is dropped from the list.
							for (int i = 0; i < oldBankArray.length(); i++) {
								JSONObject jsonObj = oldBankArray
										.optJSONObject(i);
								boolean state = jsonObj.optString("use")
										.contains("CHARGE")
										&& jsonObj.optInt("disable") == 0;
								if (!state) {
									newBankArray.put(index++, jsonObj);
								}
							}

							startDepositActivity(newBankArray.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}

					} else if (_serviceCmd.equals(PayRequestBuilderHolder.className)
							&& _retCode == 6) {
						// Runs first so the skey, bank list and user attribute are current before
						// the views and the ad request use them.
						parseBalanceInfo(response);

						String balance = response
								.optString("balance");
						mBlance = balance;
						if (!TextUtils.isEmpty(balance)) {
							mBalanceTxt.setText(Utils.formatMoney(balance));
						}

						// An empty or non-numeric balance fails to parse and leaves temp at 0, so
						// "0", "" and "abc" all disable both withdraw buttons, while "1500"
						// enables them.
						long temp = 0;
						try {
							temp = Long.parseLong(balance);
						} catch (Exception e) {

						}
						if (temp == 0) {
							mWithdrawBtn.setEnabled(false);
							mWithdrawBtn2.setEnabled(false);
						} else {
							mWithdrawBtn.setEnabled(true);
							mWithdrawBtn2.setEnabled(true);
						}
						mChargeLimit = response
								.optString("charge_limit");
						String if_open_charge = response
								.optString("if_open_charge");
						// Only the exact string "1" shows the charge layout and enables deposit.
						// The other branch leaves mDepositBtn's enabled state unchanged, so it
						// stays disabled from onCreate unless an earlier reply enabled it.
						if ("1".equals(if_open_charge)) {
							chargeLayout.setVisibility(View.VISIBLE);
							noChargeLayout.setVisibility(View.GONE);
							mShowRecordBtn.setText(ResourceUtil.getStringId(mContext, ResourceIds.BALANCE_RECORD));
							mDepositBtn.setEnabled(true);
							mDepositSupport = true;
						} else {
							chargeLayout.setVisibility(View.GONE);
							noChargeLayout.setVisibility(View.VISIBLE);
							mShowRecordBtn.setText(ResourceUtil.getStringId(mContext, ResourceIds.WITHDRAW_RECORD));
							mDepositSupport = false;
						}

						String balance_title = response
								.optString("balance_title");
						// A nonempty balance_title shows the tip bar. A nonempty balance_url also
						// shows the arrow and makes the bar open that URL through
						// startQQBrowserForResult.
						if (balance_title != null
								&& !TextUtils.isEmpty(balance_title)) {
							balanceTipLayout.setVisibility(View.VISIBLE);
							mHBNetErrorTV.setText(balance_title);
							final String balance_url = response
									.optString("balance_url");
							if (balance_url != null
									&& !TextUtils.isEmpty(balance_url)) {
								// 箭头显示
								mNetErrorArrowBtn
										.setVisibility(View.VISIBLE);
								balanceTipLayout.setOnClickListener(new View.OnClickListener() {

									public void onClick(View v) {
										StringBuffer sbUrl = new StringBuffer(
												balance_url);
										startQQBrowserForResult(sbUrl.toString());
									}
								});
							} else {
								// 箭头消失
								mNetErrorArrowBtn.setVisibility(View.GONE);
							}

						} else {
							balanceTipLayout.setVisibility(View.GONE);
						}
						guideText = response.optString("guide_text");
						guideLink = response.optString("guide_link");
						// The guide bar needs both text and link. Only this reply path sends the
						// guide display report; the cached path in onResume does not.
						if (!TextUtils.isEmpty(guideText)
								&& !TextUtils.isEmpty(guideLink)) {
							guideTextView.setText(guideText);
							guideLayout.setVisibility(View.VISIBLE);
							// 引导栏显示上报
							ReportUtil.report(mUin, getProcessType(),
									"wallet.balance.identify", "", "",
									2,
									"", mCallbackReceiver);
						} else {
							guideLayout.setVisibility(View.GONE);
						}

						// 请求广告
						requestWalletAdDisplay(response);
					} else if (_serviceCmd.equals(PayRequestBuilderHolder.className)
							&& _retCode == 9) {
						Logger.info("CFT", response.toString());
						// An empty banner_url leaves the banner view hidden, as onCreate set it.
						bannerUrl = response.optString("banner_url");
						if (!TextUtils.isEmpty(bannerUrl)) {
							bannerWebView.setVisibility(View.VISIBLE);
							bannerWebView.loadUrl(bannerUrl);
						}
					}
				}
			});
		}

	}

	@Override
	public void onBLCallbackError(String serviceCmd, int retCode,
			final JSONObject response) {
		super.onBLCallbackError(serviceCmd, retCode, response);
		final String _serviceCmd = serviceCmd;
		final int _retCode = retCode;
		// Posts to mHandler the same way as onBLCallback; the error dialog receives mEnterType,
		// which parseBalanceInfo sets to 1.
		if (mHandler != null) {
			mHandler.post(new Runnable() {
				public void run() {
					if (mProgressBar != null) {
						mProgressBar.setVisibility(View.GONE);
					}
					PayHelper.showErrorDialog(mContext, _serviceCmd, _retCode, response,
							mEnterType);
				}
			});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setWindowAnimations(
				ResourceUtil.getStyleId(mContext, AnimRes.WINDOW_ANIM)); // 设置窗口跳转动画
		// Layout, view, style and string ids are all looked up through ResourceUtil.
		setContentView(ResourceUtil.getLayoutId(mContext, LayoutRes.MY_BALANCE));

		mProgressBar = (ProgressBar) findViewById(ResourceUtil.getViewId(mContext, IdRes.PROGRESS_BAR));
		mBalanceTxt = (TextView) findViewById(ResourceUtil.getViewId(mContext, IdRes.BALANCE_TEXT));
		mBackBtn = (TextView) findViewById(ResourceUtil.getViewId(mContext, IdRes.BACK_BUTTON));
		mBackBtn.setText("返回");
		mBackBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// mIsBackKeyPressed separates a hardware back press, routed here by onKeyDown,
				// from a tap, and picks which report event is sent.
				if (mIsBackKeyPressed) {
					ReportUtil.report(mUin,
							getProcessType(), "wallet.balance.keyback", "", "",
							2, "", mCallbackReceiver);
				} else {
					ReportUtil.report(mUin,
							getProcessType(), "wallet.balance.back", "", "",
							2, "", mCallbackReceiver);
				}
				// A caller that opened the screen with from_out gets result 0 with an empty retmsg
				// before the screen closes.
				if (fromOut) {
					Bundle result = new Bundle();
					result.putString("retmsg", "");
					sendCallback(0, result);
				}
				finish();

			}
		});
		mShowRecordBtn = (TextView) findViewById(ResourceUtil.getViewId(mContext,
				IdRes.RECORD_BUTTON));
		mShowRecordBtn.setText(ResourceUtil.getStringId(mContext, ResourceIds.WITHDRAW_RECORD));
		mShowRecordBtn.setVisibility(View.VISIBLE);
		mShowRecordBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				try {
					ReportUtil.report(mUin, getProcessType(),
							"wallet.balance.record", "", "", 2, "",
							mCallbackReceiver);

					StringBuffer sbUrl;
					// mDepositSupport picks one of two record pages; the outer skey, skey type and
					// uin are appended as query parameters, and any exception is swallowed below,
					// so nothing opens then.
					if (mDepositSupport) {
						sbUrl = new StringBuffer(
								"https://myun.gardatec.com/v2/hybrid/www/mobile_qq/account/v2/record.shtml?_wv=1027&");
					} else {
						sbUrl = new StringBuffer(
								"https://myun.gardatec.com/v2/hybrid/www/mobile_qq/account/withdraw/record.shtml?_wv=1027&");
					}
					sbUrl.append("skey=" + mQqSkey);
					sbUrl.append("&skey_type=" + mQqSkeyType);
					sbUrl.append("&uin=" + mUin);
					String temp = sbUrl.toString();
					startQQBrowser(temp);
				} catch (Exception e) {
				}
			}
		});
		TextView protocolTxt = (TextView) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.PROTOCOL_TEXT));
		protocolTxt.setText(ResourceUtil.getStringId(mContext,
				ResourceIds.PROTOCOL_TEXT));

		balanceTipLayout = (LinearLayout) findViewById(ResourceUtil.getViewId(this, IdRes.BALANCE_TIP_LAYOUT));
		Logger.debug("CFT",
				"MyBalanceActivity oncreate mHbNetErrorLayout="
						+ balanceTipLayout);
		mNetErrorArrowBtn = (TextView) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.NET_ERROR_ARROW));
		mHBNetErrorTV = (TextView) findViewById(ResourceUtil.getViewId(mContext,
				IdRes.NET_ERROR_TEXT));
		chargeLayout = (LinearLayout) findViewById(ResourceUtil.getViewId(this,
				IdRes.CHARGE_LAYOUT));
		noChargeLayout = (LinearLayout) findViewById(ResourceUtil.getViewId(this,
				IdRes.NO_CHARGE_LAYOUT));
		mWithdrawBtn = (Button) findViewById(ResourceUtil.getViewId(mContext,
				IdRes.WITHDRAW_BUTTON));
		mWithdrawBtn
				.setOnClickListener(new android.view.View.OnClickListener() {

					public void onClick(View v) {
						sendWithdrawBankInfoRequest();
						ReportUtil.report(mUin,
								getProcessType(), "wallet.balance.cash",
								"", "", 2, "",
								mCallbackReceiver);
					}
				});
		// Both withdraw buttons start disabled and are enabled only when a nonzero balance parses.
		mWithdrawBtn.setEnabled(false);

		mWithdrawBtn2 = (Button) findViewById(ResourceUtil.getViewId(mContext,
				IdRes.WITHDRAW_BUTTON2));
		mWithdrawBtn2
				.setOnClickListener(new android.view.View.OnClickListener() {

					public void onClick(View v) {
						// Same action as mWithdrawBtn: send the request tagged 4, then report.
						sendWithdrawBankInfoRequest();
						ReportUtil.report(mUin, getProcessType(),
								"wallet.balance.cash", "", "", 2, "",
								mCallbackReceiver);
					}
				});
		mWithdrawBtn2.setEnabled(false);

		mDepositBtn = (Button) findViewById(ResourceUtil.getViewId(mContext,
				IdRes.DEPOSIT_BUTTON));
		mDepositBtn
				.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View v) {
						// Deposit starts with a bank query tagged 2, and its reply opens
						// DepositStartActivity.
						queryUserBankInfo();
						ReportUtil.report(mUin,
								getProcessType(), "wallet.balance.charge", "",
								"", 2, "", mCallbackReceiver);
					}
				});
		mDepositBtn.setEnabled(false);

		mACountFreezeTxt = (TextView) findViewById(ResourceUtil.getViewId(mContext,
						IdRes.ACCOUNT_FREEZE_TEXT));
		mACountFreezeTxt.setVisibility(View.GONE);

		Intent intent = getIntent();
		fromOut = intent.getBooleanExtra("from_out", false);

		bannerWebView = (WebView) findViewById(ResourceUtil.getViewId(mContext,
				IdRes.BANNER_WEBVIEW));
		bannerWebView.setVisibility(View.GONE);
		// JavaScript is enabled for the banner, and on API 11 and later three named JavaScript
		// interfaces are removed from it.
		bannerWebView.getSettings().setJavaScriptEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			bannerWebView
					.removeJavascriptInterface("searchBoxJavaBridge_");
			bannerWebView.removeJavascriptInterface("accessibility");
			bannerWebView
					.removeJavascriptInterface("accessibilityTraversal");
		}
		bannerWebView.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				// A blank page hides the banner.
				if ("about:blank".equals(url)) {
					view.setVisibility(View.GONE);
				} else if (android.os.Build.VERSION.SDK_INT < 19) {
					// 19以下再请求一次页面，失败则隐藏
					Logger.debug("CFT", "Build.VERSION.SDK_INT="
							+ android.os.Build.VERSION.SDK_INT);
					// 请求放在后台线程，非200也算失败，隐藏回到UI线程
					HttpGet get = new HttpGet(url);
					HttpClient client = new DefaultHttpClient();
					final Runnable hide = new Runnable() {
						public void run() {
							view.setVisibility(View.GONE);
						}
					};
					// Below API 19 the page URL is fetched again on a new thread; a non-200 status
					// or any exception posts hide back to the view.
					new Thread() {
						public void run() {
							try {
								HttpResponse httpResponse = client.execute(get);
								int code = httpResponse.getStatusLine()
										.getStatusCode();
								if (code != 200) view.post(hide);
							} catch (Exception e) {
								view.post(hide);
							}
						}
					}.start();
				}
				super.onPageFinished(view, url);
			}

			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// Any load error hides the banner.
				view.setVisibility(View.GONE);
				super.onReceivedError(view, errorCode, description,
						failingUrl);
			}

			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean ret;

				// Only the banner URL itself loads inside the view, and returning false lets the
				// WebView continue. Any other link opens through startQQBrowser and returns true,
				// so the banner page stays in place.
				if (url.equals(bannerUrl)) {
					view.loadUrl(url);
					ret = false;
				} else {
					startQQBrowser(url);
					ret = true;
				}
				return ret;
			}

		});

		guideLayout = (LinearLayout) this
				.findViewById(ResourceUtil.getViewId(mContext,
						IdRes.GUIDE_LAYOUT));
		guideLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(guideLink != null && !TextUtils.isEmpty(guideLink)){
					// Links starting with tenpaysdk are handled in the app: the text after the
					// last '/' is taken, and only values starting with bindCardVerify open
					// BindBankActivity. Any other link opens in the browser.
					if(guideLink.startsWith("tenpaysdk")){
						String deeplink = guideLink.substring(guideLink.lastIndexOf('/')+1);
						if(deeplink != null && deeplink.startsWith("bindCardVerify")){
							Intent intent = new Intent(MyBalanceActivity.this, BindBankActivity.class);
							intent.putExtra("IsShiMing", true);
							
							if (deeplink.equals("bindCardVerify")) {
								intent.putExtra("IsIdVerifyValid", true);
							} else {
								// Only the first query pair (up to "&") is read.
								// "bindCardVerify?showIDCardVerify=1&a=2" sets the flag.
								int index = deeplink.indexOf('?');
								// Without a '?', a value such as "bindCardVerifyX" opens the
								// screen with no IsIdVerifyValid extra.
								if (-1 != index) {
									String tmp = deeplink.substring(index+1);
									String[] tmpStr = tmp.split("&")[0].split("=");
									if(tmpStr != null && tmpStr.length == 2
											&& "showIDCardVerify".equals(tmpStr[0])
											&& "1".equals(tmpStr[1])){
										intent.putExtra("IsIdVerifyValid", true);
									}
								}
							}
							startActivity(intent);
						}
					}else{
						startQQBrowser(guideLink);
					}
				}
			}
		});
		guideTextView = (TextView) findViewById(ResourceUtil.getViewId(mContext,
						IdRes.GUIDE_TEXT));

		// Sent once per onCreate, before parseBalanceInfo has run on this screen.
		ReportUtil.report(mUin, getProcessType(), "wallet.balance.show",
				"", "", 2, "",
				mCallbackReceiver);
	}

	@Override
	public void onDialogOKClick(String serviceCmd, final int retCode,
			final JSONObject response, final int errCode) {
		// Only retcode 28027203 closes the screen; for a from_out caller it first sends that code
		// with a JSON retmsg holding err_msg. Any other code leaves the screen open.
		String retMsg = response.optString("retmsg");
		String retcode = response.optString("retcode");
		if ("28027203".equals(retcode)) {
			if (fromOut) {
				JSONObject errJson = new JSONObject();
				try {
					errJson.put("err_msg", retMsg);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Bundle result = new Bundle();
				result.putString("retmsg", errJson.toString());
				sendCallback(Integer
						.parseInt("28027203"), result);
			}
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// Back is consumed here. The flag is set before performClick so the shared handler reports
		// keyback, may send the result, and then finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mIsBackKeyPressed = true;
			mBackBtn.performClick();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Set again on every return, undoing startDepositActivity.
			mExitEnable = true;
			// Cached balance data renders at once with no balance request; only a cache miss sends
			// the request tagged 6.
			JSONObject data = BalanceCache.getInstance().getData(mContext);
			// 如果没有缓存
			if (data == null) {
				mProgressBar.setVisibility(View.VISIBLE);
				JSONObject request = new JSONObject();
				request.putOpt("uin", mUin);
				try {
					// loadDefaultSkey restores the saved session skey. An empty skey or a zero
					// expiry falls back to the outer skey with a fresh trans_seq in 0..15.
					loadDefaultSkey();

					if (TextUtils.isEmpty(mSkey) || mSkeyExpireTime == 0) {
						Random ran_seq = new Random();
						mTrans_seq_Wallet = (Math
								.abs(ran_seq.nextInt()) % 16);
						request.putOpt("skey", mQqSkey);
						request.putOpt("skey_type", mQqSkeyType);
					} else {
						request.put("skey", mSkey);
						request.putOpt("skey_type", "0");
					}
					request.put("trans_seq", mTrans_seq_Wallet);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				sendActivityRequestWithoutLoading(6, request, PayRequestBuilderHolder.className);
			} else {
				// Cached data also goes through parseBalanceInfo, and then the cache's own
				// timestamp replaces the offset that method computed.
				parseBalanceInfo(data);
				mTimestamp = BalanceCache.getInstance().getTimestamp();
				String balance = data.optString("balance");
				mChargeLimit = data.optString("charge_limit");
				if (!TextUtils.isEmpty(balance)) {
					mBalanceTxt.setText(Utils.formatMoney(balance));
				}

				// Same zero rule as the reply path: an empty or non-numeric balance disables
				// withdrawing.
				long temp = 0;
				try {
					temp = Long.parseLong(balance);
				} catch (Exception e) {

				}

				if (temp == 0) {
					mWithdrawBtn.setEnabled(false);
					mWithdrawBtn2.setEnabled(false);
				} else {
					mWithdrawBtn.setEnabled(true);
					mWithdrawBtn2.setEnabled(true);
				}
				String if_open_charge = data
						.optString("if_open_charge");
				if ("1".equals(if_open_charge)) {
					chargeLayout.setVisibility(View.VISIBLE);
					noChargeLayout.setVisibility(View.GONE);
					mShowRecordBtn.setText(ResourceUtil.getStringId(mContext, ResourceIds.BALANCE_RECORD));
					mDepositBtn.setEnabled(true);
					mDepositSupport = true;
				} else {
					chargeLayout.setVisibility(View.GONE);
					noChargeLayout.setVisibility(View.VISIBLE);
					mShowRecordBtn.setText(ResourceUtil.getStringId(mContext, ResourceIds.WITHDRAW_RECORD));
					mDepositSupport = false;
				}

				String balance_title = data.optString("balance_title");
				if (balance_title != null && !TextUtils.isEmpty(balance_title)) {
					balanceTipLayout.setVisibility(View.VISIBLE);
					mHBNetErrorTV.setText(balance_title);
					final String balance_url = data.optString("balance_url");
					if (balance_url != null && !TextUtils.isEmpty(balance_url)) {
						// 箭头显示
						mNetErrorArrowBtn.setVisibility(View.VISIBLE);

						balanceTipLayout.setOnClickListener(new View.OnClickListener() {

							public void onClick(View v) {
								StringBuffer sbUrl = new StringBuffer(balance_url);
								startQQBrowserForResult(sbUrl.toString());
							}
						});
					} else {
						// 箭头消失
						mNetErrorArrowBtn.setVisibility(View.GONE);
					}

				} else {
					balanceTipLayout.setVisibility(View.GONE);
				}

				guideText = data.optString("guide_text");
				guideLink = data.optString("guide_link");
				
				if (!TextUtils.isEmpty(guideText) && !TextUtils.isEmpty(guideLink)) {
					guideTextView.setText(guideText);
					guideLayout.setVisibility(View.VISIBLE);
				} else {
					guideLayout.setVisibility(View.GONE);
				}
				
				// 请求广告
				requestWalletAdDisplay(data);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Builds the deposit bank query tagged 2. token_id comes from the intent, token_id and
	 * mBargainorId become "" when null, and the session skey is sent only when mUserAttr is
	 * neither 0 nor 3.
	 */
	protected void queryUserBankInfo() {
		JSONObject request = new JSONObject();
		try {
			mTokenId = getIntent().getStringExtra("token_id");
			if (mTokenId == null) {
				mTokenId = "";
			}
			if (mBargainorId == null) {
				mBargainorId = "";
			}
			request.putOpt("bargainor_id", mBargainorId);
			request.putOpt("token_id", mTokenId);
			request.putOpt("user_info", mUserAttr);
			request.putOpt("query_type", "QPAY_CHARGE");

			if (mUserAttr != 0
					&& mUserAttr != 3) {
				request.putOpt("skey", mSkey);
			}
			request.putOpt("unbind_flag", "0");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Unlike the balance and ad requests, this goes through sendActivityRequest with a loading
		// string.
		sendActivityRequest(2, request, TokenRequestHolder.className,
				getString(ResourceUtil.getStringId(mContext, ResourceIds.LOADING)));
	}

	/**
	 * Withdraw bank request tagged 4, carrying the session skey and trans_seq; its reply becomes
	 * the banks_info extra of WithdrawActivity.
	 */
	protected void sendWithdrawBankInfoRequest() {
		JSONObject request = null;
		try {
			request = new JSONObject();
			request.put("skey", mSkey);
			request.putOpt("trans_seq", mTrans_seq_Wallet);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendActivityRequest(4, request, PayRequestBuilderHolder.className,
				getString(ResourceUtil.getStringId(mContext, ResourceIds.LOADING)));
	}
}
