/*
 * Builds the page shown after a payment succeeds, from the pay's JSON answer carried in the
 * launching intent's "success" extra. onCreate may first start a six-digit password upgrade screen
 * with request 10, and showPaymentResult then runs from onActivityResult when that screen returns.
 * showPaymentResult either builds the native page or skips it. When it skips, it broadcasts the
 * answer or returns it through callback() and finishes. The native page fills the fee, promotion,
 * merchant, time, transaction and bill-number rows, may load an ad web view, and sends the host a
 * request whose answer drives the account-subscription row. Closing goes through callback(), which
 * packs the transaction fields and subscription choice into the result Bundle, sends it and
 * finishes.
 */
package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.gardatec.android.qqplugin.core.ActionNames;
import com.gardatec.android.qqplugin.core.BargainorCallbackSubAdapter;
import com.gardatec.android.qqplugin.core.CallbackReceiver;
import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.control.NameValueText;
import com.gardatec.android.qqplugin.util.AnimIds;
import com.gardatec.android.qqplugin.util.AnimRes;
import com.gardatec.android.qqplugin.util.BalanceCache;
import com.gardatec.android.qqplugin.util.DialogUtil;
import com.gardatec.android.qqplugin.util.DrawableRes;
import com.gardatec.android.qqplugin.util.IdRes;
import com.gardatec.android.qqplugin.util.LayoutRes;
import com.gardatec.android.qqplugin.util.LocalBroadcast;
import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.android.qqplugin.util.ReportUtil;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields such as mTotalFee, mUin, mPayTokenId, mProssesID, mHandler and mCallbackReceiver come
 * from NetBaseActivity; this class reads and overwrites them but does not declare them.
 */
public class PaySuccessActivity extends NetBaseActivity implements View.OnClickListener {

	String mPlaceholderText;

	private RelativeLayout mVerifyLayout;
	private LinearLayout mSuccessInfoLayout;
	private LinearLayout mBottomLayout;
	protected NameValueText mCutFee;
	private NameValueText mBillNoText;
	private NameValueText mTransIdText;
	private NameValueText mPayTimeText;
	private TextView mStatusText;
	/**
	 * Read from the "forget_pass" extra; when true, the close button first offers a password reset
	 * instead of closing at once.
	 */
	protected boolean mForgetPass;
	protected String mSpData;
	protected String mTrans_Id;
	protected String mCallbackUrl;
	protected String mPayTime;

	/**
	 * Empty by default and overwritten from the answer's "sub_mch_id"; sent to the host as
	 * "subBargainorId" in sendBargainorCallback.
	 */
	private String mSubMchId = "";
	private String mBusinessId = "";

	/**
	 * From "is_ivr_succ"; when true the native page is built even if "h5_success" is set, and it
	 * shows the verify state in place of the success rows.
	 */
	private boolean mIsIvrSuccess = false;
	protected boolean mIsH5Success;
	/**
	 * When false, the native branch builds no page: it broadcasts the raw answer and finishes.
	 */
	protected boolean mShowNativePaySuccess = true;
	/**
	 * Set in onDestroy; the ad web view client checks it before touching views after the activity
	 * has gone.
	 */
	protected boolean mIsDestroy;
	protected String mOpenid;
	protected String mAppid;
	protected byte[] mGuid;

	protected RelativeLayout mSubscribeLayout;
	protected CheckBox mSubscribeCheck;
	protected TextView mSubscribeTxt;
	ImageView mSubscribeIcon;
	protected LinearLayout mScreenShotView;// 用于截屏,生成图片
	protected LinearLayout refund_layout;// 退款
	protected String mSavePath;
	/**
	 * Read from the "process_flag" extra with a default of 2, and passed to every
	 * ReportUtil.report call.
	 */
	protected int mProcessFlag;
	WebView mAdWebView;

	/** Keys of the account-subscription answer (its list, and each entry's result and account). */
	static final String PARAMNAME_SUBSCRIBELIST = "subscribe_list";
	static final String PARAMNAME_RET = "ret";
	static final String PARAMNAME_MSG = "msg";
	static final String PARAMNAME_PUBACCINFO = "pubacc_info";
	static final String PARAMNAME_PUBACCTIPS = "tips";
	static final String PARAMNAME_PUBACCLOGO = "logo";

	/** The view that led to this pay ("viewTag", e.g. "rewardTransferInput"). */
	String mProcessViewTag;

	/**
	 * requestWindowFeature has to run before any setContentView, which only happens later inside
	 * setupTitleBar, so the window setup stays at the top. If the password guide was started, the
	 * page is left empty and transparent until the guide returns with request 10.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setWindowAnimations(ResourceUtil.getStyleId(mContext, AnimRes.window_anim));
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LocalBroadcast.getInstance(this).register(this.myBroadcastReceiver);

		if (!showSixPasswdGuideIfNeeded()) {
			showPaymentResult();
		} else {
			// ColorDrawable(0) is fully transparent, so the guide screen shows over nothing while
			// this activity waits under it.
			getWindow().setBackgroundDrawable(new ColorDrawable(0));
		}
	}

	/**
	 * Reads every order field first and then picks one of three paths. The native page is chosen
	 * when IVR succeeded or the pay was not H5. A broadcast is chosen when native display is
	 * turned off. The H5 path returns the callback directly. Views are looked up only on the
	 * native path, because only that path calls setupTitleBar to set the content view.
	 */
	private void showPaymentResult() {
		Logger.debug("CFT", "PaySuccessActivity mAdDisplay:" + mAdDisplay);
		Intent intent = getIntent();
		mProcessFlag = intent.getIntExtra("process_flag", 2);
		mIsH5Success = intent.getBooleanExtra("h5_success", false);
		mAppid = intent.getStringExtra("appid");
		mGuid = intent.getByteArrayExtra("guid");
		mProcessViewTag = intent.getStringExtra("viewTag");

		String before_desc = null;
		String after_desc = null;
		String refund_desc = null;
		try {
			String strSuccess = intent.getStringExtra("success");
			Logger.info("", "success:" + strSuccess);
			// A malformed answer throws JSONException, which is printed; the fields read before
			// the failure keep their new values and the rest keep their defaults.
			JSONObject success = new JSONObject(strSuccess);
			mSubMchId = success.optString("sub_mch_id");
			mBusinessId = success.optString("business_id");
			Logger.info("", "sub_mch_id:" + mSubMchId + ",business_id"
					+ mBusinessId);
			mPayTime = success.optString("pay_time");

			mIsIvrSuccess = success.optBoolean("is_ivr_succ");
			this.mTrans_Id = success.optString("transaction_id");
			this.mSpData = success.optString("sp_data");
			this.mSpBillNo = success.optString("sp_billno");
			this.mCallbackUrl = success.optString("callback_url");
			// The order's fields come with the pay's answer, where the paying screen read them.
			mTotalFee = success.optString("total_fee", mTotalFee);
			// The "real_total" extra, when present, is the amount shown in the real-fee row;
			// without it the total fee is reused.
			mOriginalTotal = intent.hasExtra("real_total") ? intent.getStringExtra("real_total") : mTotalFee;
			mPayType = success.optString("bank_name", mPayType);
			mGoodsName = success.optString("desc", mGoodsName);
			mBargainorName = success.optString("sp_name", mBargainorName);
			mBargainorId = success.optString("bargainor_id", mBargainorId);
			mPromotionFlag = success.optString("promotion_flag", mPromotionFlag);
			mPromotionFee = success.optString("promotion_fee", mPromotionFee);
			mPromotionType = success.optString("promotion_type", mPromotionType);
			mSubscribeInfo = success.optString("service_info", mSubscribeInfo);
			mServiceId = success.optString("service_id", mServiceId);
			mAdDisplay = success.optInt("ad_display", mAdDisplay);

			// Only the first refund entry is read; its three texts fill the refund rows later.
			JSONArray refund = success.optJSONArray("refund");
			if (refund != null && refund.length() > 0) { // 退款

				before_desc = refund.getJSONObject(0).optString("before_desc");
				after_desc = refund.getJSONObject(0).optString("after_desc");
				refund_desc = refund.getJSONObject(0).optString("refund_desc");
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		Logger.debug("CFT", "sp_data=" + mSpData);

		// Native page when IVR succeeded or the pay is not H5; the H5 branch below is reached only
		// for an H5 success without IVR.
		if (mIsIvrSuccess || !mIsH5Success) {
			if (mShowNativePaySuccess) {
				mForgetPass = intent.getBooleanExtra("forget_pass", false);
				setupTitleBar();
				mScreenShotView = (LinearLayout) findViewById(ResourceUtil.getViewId(
						mContext, IdRes.screenshot_layout));
				refund_layout = (LinearLayout) findViewById(ResourceUtil.getViewId(
						mContext, IdRes.refund_layout));
				// The refund block is revealed only when the first entry carried a non-empty
				// refund_desc; otherwise it keeps the layout's own visibility.
				if (refund_desc != null && refund_desc.length() > 0) {

					refund_layout.setVisibility(View.VISIBLE);
					TextView refund_descText = (TextView) findViewById(ResourceUtil
							.getViewId(mContext, IdRes.refund_desc));
					TextView after_descText = (TextView) findViewById(ResourceUtil
							.getViewId(mContext, IdRes.after_desc));
					TextView before_descText = (TextView) findViewById(ResourceUtil
							.getViewId(mContext, IdRes.before_desc));
					before_descText.setText(before_desc);
					after_descText.setText(after_desc);
					refund_descText.setText(refund_desc);
				}
				mVerifyLayout = (RelativeLayout) findViewById(ResourceUtil.getViewId(
						mContext, IdRes.verify_layout));
				mSuccessInfoLayout = (LinearLayout) findViewById(ResourceUtil
						.getViewId(mContext, IdRes.success_info_layout));
				mBottomLayout = (LinearLayout) findViewById(ResourceUtil.getViewId(
						mContext, IdRes.bottom_layout));

				NameValueText totalFee = (NameValueText) findViewById(ResourceUtil
						.getViewId(mContext, IdRes.total_fee));
				totalFee.setValueText(new StringBuilder().append(
						Utils.formatFee(this.mTotalFee, 0)).append(" 元").toString());

				NameValueText realFee = (NameValueText) findViewById(ResourceUtil
						.getViewId(mContext, IdRes.real_fee));

				mCutFee = (NameValueText) findViewById(ResourceUtil.getViewId(mContext,
						IdRes.cut_fee));

				Logger.info("FiT", "进入支付成功页---mPromotionFlag:"
						+ this.mPromotionFlag + ",mPromotionFee:"
						+ this.mPromotionFee + ",mTotalFee:" + this.mTotalFee
						+ ",mOriginalTotal:" + this.mOriginalTotal);
				// 是否能适用优惠
				if (Utils.isEmpty(this.mPromotionFlag)
						|| mPromotionFlag.equals("1") == false
						|| Utils.isEmpty(mPromotionFee)
						|| !(Double.parseDouble(mPromotionFee) > 0)) {
					mCutFee.setVisibility(View.GONE);
					realFee.setVisibility(View.GONE);
				} else {

					String real_total = new StringBuilder().append(
							Utils.formatFee(this.mOriginalTotal, 0)).append("元")
							.toString();
					Logger.info("FiT", "进入支付成功页，有优惠--real_total:"
							+ real_total);
					realFee.setValueText(real_total);
					// Promotion type "2" is worded as a used voucher of the formatted amount
					// without decimals forced; any other type uses the promotion_format resource
					// with the amount formatted with decimals.
					if (Utils.isEmpty(mPromotionType) == false
							&& mPromotionType.equals("2")) {
						String details = "已用"
								+ Utils.formatFeeDecimals(mPromotionFee, 0, false) + "元券";
						mCutFee.setValueText(details);
					} else {
						String details = String.format(ResourceUtil
								.getString(mContext, ResourceIds.promotion_format), Utils.formatFeeDecimals(
								mPromotionFee, 0, true));
						mCutFee.setValueText(details);
					}
				}

				NameValueText goodsName = (NameValueText) findViewById(ResourceUtil
						.getViewId(mContext, IdRes.goods_name));
				goodsName.setValueText(this.mGoodsName);

				NameValueText bargainorName = (NameValueText) findViewById(ResourceUtil
						.getViewId(mContext, IdRes.bargainor_name));
				bargainorName.setValueText(this.mBargainorName);

				NameValueText payType = (NameValueText) findViewById(ResourceUtil
						.getViewId(mContext, IdRes.pay_type));
				payType.setValueText(this.mPayType);

				mPayTimeText = (NameValueText) findViewById(ResourceUtil.getViewId(
						mContext, IdRes.pay_time));
				mPayTimeText.setValueText(mPayTime);

				mTransIdText = (NameValueText) findViewById(ResourceUtil.getViewId(
						mContext, IdRes.transaction_id));
				mTransIdText.setValueText(this.mTrans_Id);
				// Must run after mSpData has been read, since the bill number may be recovered
				// from it.
				initBillNo();

				mSubscribeLayout = (RelativeLayout) this
						.findViewById(ResourceUtil.getViewId(mContext, IdRes.subscribe_layout));
				mSubscribeCheck = (CheckBox) this.findViewById(ResourceUtil.getViewId(
						mContext, IdRes.subscribe_check));
				mSubscribeTxt = (TextView) this.findViewById(ResourceUtil.getViewId(
						mContext, IdRes.subscribe_text));
				mSubscribeIcon = (ImageView) this.findViewById(ResourceUtil.getViewId(
						mContext, IdRes.subscribe_icon));
				Logger.info("CFT", "mSubscribeTxt:" + (mSubscribeTxt != null)
						+ ",mSubscribeIcon:" + (mSubscribeIcon != null));

				// Drops the cached balance once the pay has gone through.
				BalanceCache.getInstance().clear();

				ReportUtil
						.report(this.mUin, this.mProcessFlag, "pay.success.show",
								this.mPayTokenId, this.mTotalFee, this.mComeFrom,
								this.mAppInfo, this.mCallbackReceiver);

				// showVerifyState uses mStatusText, mPayTimeText and mTransIdText, so it has to
				// come after setupTitleBar and the row lookups above.
				if (mIsIvrSuccess) {
					showVerifyState();
				}

				Logger.debug("CFT", "PaySuccessActivity mAdDisplay2:"
						+ this.mAdDisplay);
				// The ad is set up only when the answer's ad_display is 1; the container stays
				// hidden until the page has finished loading.
				if (this.mAdDisplay == 1) {
					// show ad webview
					mAdWebView = (WebView) findViewById(ResourceUtil.getViewId(
							mContext, IdRes.ad_webview));
					mAdWebView.setOnClickListener(this);
					((ViewGroup) mAdWebView.getParent()).setVisibility(View.GONE);

					mAdWebView.setWebViewClient(new WebViewClient() {

						// Once the ad page loads, two image buttons are added to the web view's
						// parent RelativeLayout: a close button and a details button. Both are
						// sized to their bitmaps and are then made visible. addView without params
						// gives each child RelativeLayout.LayoutParams, which is why the casts
						// below hold.
						@Override
						public void onPageFinished(WebView view, String url) {
							super.onPageFinished(view, url);

							Bitmap bi = BitmapFactory.decodeResource(
									mContext.getResources(), ResourceUtil.getDrawableId(mContext, DrawableRes.ad_dismiss));
							ImageView dismiss = new ImageView(mContext);
							dismiss.setTag("dismiss_iv");
							dismiss.setImageBitmap(bi);
							RelativeLayout layout = (RelativeLayout) mAdWebView.getParent();
							layout.addView(dismiss);
							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dismiss
									.getLayoutParams();
							params.width = bi.getWidth();
							params.height = bi.getHeight();
							params.addRule(RelativeLayout.CENTER_VERTICAL);
							params.rightMargin = Utils.dipToPx(mContext, 15F);
							params.alignWithParent = true;
							dismiss.setLayoutParams(params);

							Bitmap result = BitmapFactory.decodeResource(
									mContext.getResources(), ResourceUtil
									.getDrawableId(mContext, DrawableRes.ad_detail));
							ImageView resultDetail = new ImageView(mContext);
							resultDetail.setTag("result_detail_iv");
							resultDetail.setImageBitmap(result);
							RelativeLayout layout1 = (RelativeLayout) mAdWebView.getParent();
							layout1.addView(resultDetail);
							RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) resultDetail
									.getLayoutParams();
							params2.width = result.getWidth();
							params2.height = result.getHeight();
							params2.rightMargin = Utils.dipToPx(mContext, 10F);
							// Places the detail button half the close bitmap's height plus 2 px
							// from the top; a 40 px close bitmap gives a top margin of 22.
							params2.topMargin = bi.getHeight() / 2 + 2;
							params2.alignWithParent = true;
							resultDetail.setLayoutParams(params2);

							((ViewGroup) mAdWebView.getParent()).setVisibility(View.VISIBLE);

						}

						@Override
						public boolean shouldOverrideUrlLoading(WebView view, String url) {
							Logger.debug("CFT", "URL=" + url);
							if (url.startsWith(Utils.WEB_AD_JUMP)) {
								Uri itemUri = Uri.parse(url);// url为你要链接的URL
								Intent intent = new Intent(Intent.ACTION_VIEW, itemUri);
								intent.setData(itemUri);
								startActivity(intent);
								return true;
							} else if (url.endsWith("dismiss_iv")) {
								// 关闭广告
								if (PaySuccessActivity.this.isFinishing()
										|| PaySuccessActivity.this.mIsDestroy == true) {
									return true;
								}

								((ViewGroup) mAdWebView.getParent()).setVisibility(View.GONE);
								return true;
							} else if (url.endsWith("result_detail_iv")) {
								// 查看详情
								if (PaySuccessActivity.this.isFinishing()
										|| PaySuccessActivity.this.mIsDestroy == true) {
									return true;
								}
								if (mAdWebView == null)
									return true;
								((ViewGroup) mAdWebView.getParent())
										.setVisibility(View.GONE);

								// Without an openid the details link only hides the ad. With one,
								// the host is asked to open the ad page, built from WEB_BASE, the
								// openid and the pay token.
								if (!TextUtils
										.isEmpty(PaySuccessActivity.this.mOpenid)) {
									try {
										Bundle bundle = new Bundle();
										bundle.putString(
												"tenpayErrMsg",
												getString(ResourceUtil.getStringId(mContext, "tenpay_network_error")));
										bundle.putString("url", Utils.WEB_BASE
												+ "activity/ad/?openid="
												+ PaySuccessActivity.this.mOpenid
												+ "&token_id="
												+ PaySuccessActivity.this.mPayTokenId);
										// 跳转到QQ的内置浏览器
										PaySuccessActivity.this
												.getOutActivity()
												.getClass()
												.getMethod(
														"openTenpayLivingWebView",
														new Class[] {
																Bundle.class,
																Context.class })
												.invoke(PaySuccessActivity.this.getOutActivity(), bundle, mContext);

										return true;
									} catch (Exception ex) {
										Logger.info("CFT", "调用生活webview异常");
									}
								}
								return true;
							}
							return super.shouldOverrideUrlLoading(view, url);
						}
					});

					requestAdInfo();
				}

				// Row padding is 15 dp, or 10 dp when Utils.getScreenWidth reports under 640; the
				// value is also used later for the subscription row's margins.
				this.mPaddingPx = Utils.dipToPx(mContext, 15.0F);
				if (Utils.getScreenWidth(mContext) < 640) {
					this.mPaddingPx = Utils.dipToPx(mContext, 10.0F);
				}
				Logger.info("CFT", "成功页padding:" + mPaddingPx);

				if (mVerifyLayout != null) {
					mVerifyLayout.setPadding(mPaddingPx, 0, mPaddingPx, 0);
				}

				// Gives each detail row the same side margins. Null rows are skipped, and a
				// failure on one row is caught so the remaining rows are still adjusted.
				final View views[] = { totalFee, realFee, mCutFee, goodsName,
						bargainorName, payType, mPayTimeText, mTransIdText,
						mBillNoText };
				for (int i = 0, c = views.length; i < c; i++) {
					try {
						if (views[i] == null)
							continue;
						LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) views[i]
								.getLayoutParams();
						p.leftMargin = mPaddingPx;
						p.rightMargin = mPaddingPx;
						views[i].setLayoutParams(p);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				setViewLeftMargin(mSubscribeIcon, mPaddingPx);
				// The current process id is finished, and mProssesID is replaced with 1111. Later
				// finishProcess calls from close, cancel or reset then use 1111 rather than the id
				// already finished here.
				long procId = mProssesID;
				mProssesID = 1111L;
				Utils.finishProcess(mContext, procId);
				// Runs after mSubscribeLayout has been looked up, since it hides that row before
				// asking the host.
				sendBargainorCallback();
			} else {

				// No page is built on this path. The raw "success" string goes out in a local
				// PAYSUCC broadcast under "retData" → "data", then the process and the activity
				// end.
				Intent it = new Intent("com.gardatec.android.qqplugin.PAYSUCC");
				Bundle params = new Bundle();
				params.putString("data", intent.getStringExtra("success"));
				it.putExtra("retData", params);
				Utils.finishProcess(mContext, mProssesID);
				LocalBroadcast.getInstance(mContext).send(it);
				finish();
			}

		} else if (mIsH5Success) {
			// The H5 path reports the page as shown, ends the process and returns the result at
			// once; callback() itself calls finish, so the finish below runs a second time.
			ReportUtil.report(this.mUin, this.mProcessFlag, "pay.success.show",
					this.mPayTokenId, this.mTotalFee, this.mComeFrom,
					this.mAppInfo, this.mCallbackReceiver);

			Utils.finishProcess(mContext, mProssesID);
			callback();
			finish();
		}
	}

	/**
	 * Fills the subscription row from a Bundle holding "tips", "logo" and "isCheck". Empty tips
	 * leave the row as it was, which is hidden after sendBargainorCallback.
	 */
	void applySubscribeInfo(Bundle info) {
		String subTips = info.getString("tips");
		String logoPath = info.getString("logo");
		boolean isChecked = info.getBoolean("isCheck", false);
		Logger.info("CFT", "tips：" + subTips + ",logo:" + logoPath + ",isCheck:"
				+ isChecked);

		if (!Utils.isEmpty(subTips)) {
			this.mSubscribeLayout.setVisibility(View.VISIBLE);
			Logger.info("CFT", "设置了帐号收听container");
			// The text may use the space between its own left edge and the checkbox, less 20 px.
			// With the text at 100 and the checkbox at 500 that gives 380. Before layout both
			// lefts can be 0, and a width of zero or less falls back to half the screen width.
			float maxSubWidth = this.mSubscribeCheck.getLeft()
					- this.mSubscribeTxt.getLeft() - 20;
			Logger.debug("CFT", "商户名为:" + subTips + ",商户名称占用的最长长度：" + maxSubWidth);
			if (maxSubWidth <= 0) {
				maxSubWidth = Utils.getScreenWidth(this.mContext) / 2;
			}
			this.mSubscribeTxt.setMaxWidth((int) maxSubWidth);
			// The pixel width is converted to dip before ellipsizing, because that is the unit
			// passed to Utils.ellipsizeText here.
			float pxLength = Utils.pxToDip(this.mContext, maxSubWidth);
			subTips = Utils.ellipsizeText(this.mContext, subTips, pxLength,
					this.mSubscribeTxt.getPaint());
			this.mSubscribeTxt.setText(subTips);
			Logger.debug("CFT", "商户名称裁剪后为:" + subTips + ",商户名称占用的最长长度：" + pxLength);
			this.mSubscribeCheck.setChecked(isChecked);

			this.loadSubscribeIcon(logoPath);
		}
	}

	/**
	 * A non-empty logo path is handed to a SubscribeIconDecoder on a new background thread. An
	 * empty path hides the icon and moves the text left to the row padding.
	 */
	void loadSubscribeIcon(String logoPath) {
		if (!Utils.isEmpty(logoPath)) {
			SubscribeIconDecoder decoder = new SubscribeIconDecoder(this,
					logoPath);
			Thread decode = new Thread(decoder);
			decode.start();
		} else {
			this.applySubscribeLayout(View.GONE, this.mPaddingPx);
		}
	}

	/**
	 * Sets the content view. When isSupportStatus() is 1, the root is padded down by the status
	 * bar height, taken from the visible frame's top or from Utils.getStatusBarHeight when that
	 * top is 0 or less. Finally the success content is inflated into the container.
	 */
	private void setupTitleBar() {
		setContentView(ResourceUtil.getLayoutId(mContext, LayoutRes.titlebar_activity));
		Logger.info("CFT", "是否支持顶部栏：" + isSupportStatus());
		if (isSupportStatus() == 1) {
			Rect rect = new Rect();
			getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
			int toolbarHigh = rect.top;
			Logger.warn("CFT", "顶部栏高度1：" + toolbarHigh);
			if (toolbarHigh <= 0) {
				toolbarHigh = Utils.getStatusBarHeight(this.mContext);
			}
			Logger.warn("CFT", "顶部栏高度2：" + toolbarHigh);
			ViewGroup contentView = (ViewGroup) this
					.findViewById(android.R.id.content);
			View rootView = contentView.getChildAt(0);
			if (rootView != null) {
				rootView.setPadding(0, toolbarHigh, 0, 0);
			}
		}
		TextView tv_titlebar = (TextView) findViewById(ResourceUtil.getViewId(mContext,
				IdRes.titlebar_title));
		tv_titlebar.setText("支付成功");

		TextView tv_titlebar_comfrom = (TextView) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.titlebar_comefrom));
		tv_titlebar_comfrom.setVisibility(View.GONE);
		this.setupCloseButton();

		final LinearLayout content_container = ((LinearLayout) findViewById(ResourceUtil
				.getViewId(mContext, IdRes.content_container)));

		LayoutInflater inflate = LayoutInflater.from(mContext);
		inflate.inflate(ResourceUtil.getLayoutId(mContext, LayoutRes.pay_success_content),
				content_container, true);

		content_container.setBackgroundColor(Color.rgb(239, 239, 244));
	}

	/**
	 * Hides the back button so the page can only be left through the close button, and labels that
	 * button "complete" when mComeFrom is 4 or "close" otherwise.
	 */
	private void setupCloseButton() {
		TextView theCloseBtn = (TextView) findViewById(ResourceUtil.getViewId(mContext,
				IdRes.titlebar_back));
		theCloseBtn.setVisibility(View.GONE);

		mStatusText = (TextView) findViewById(ResourceUtil.getViewId(mContext,
				IdRes.titlebar_status));
		mStatusText
				.setText(ResourceUtil.getStringId(mContext, ResourceIds.pay_success_status));
		TextView closeBtn = (TextView) (findViewById(ResourceUtil.getViewId(mContext,
				IdRes.titlebar_close)));
		closeBtn.setOnClickListener(this);
		closeBtn.setVisibility(View.VISIBLE);

		if (mComeFrom != 4) {
			closeBtn.setText(ResourceUtil
					.getStringId(mContext, ResourceIds.close_text));
		} else {
			closeBtn.setText(ResourceUtil.getStringId(mContext,
					ResourceIds.complete_text));
		}
	}

	/**
	 * Set from the answer's "sp_billno"; when blank, initBillNo tries to recover it from sp_data.
	 */
	private String mSpBillNo = null;

	/**
	 * Falls back to the decoded sp_data only when it has more than one "&" field. For
	 * "attach=x&sp_billno=20" it takes the first field starting with "sp_billno" and strips
	 * "sp_billno=", giving "20". A lone "sp_billno=20" is not parsed. The row is hidden when no
	 * bill number results.
	 */
	private void initBillNo() {
		if (Utils.isBlank(mSpBillNo)) {
			String sp_data = decodeSpData();
			if (!Utils.isBlank(sp_data)) {
				String[] fields = sp_data.split("&");
				if (fields != null && fields.length > 1) {
					for (String field : fields) {
						if (field.startsWith("sp_billno")) {
							mSpBillNo = field.replace("sp_billno=", "");
							break;
						}
					}
				}
			}
		}

		mBillNoText = (NameValueText) findViewById(ResourceUtil.getViewId(mContext,
				IdRes.sp_billno));
		if (!Utils.isBlank(mSpBillNo)) {
			mBillNoText.setValueText(mSpBillNo);
		} else {
			mBillNoText.setVisibility(View.GONE);
		}

	}

	/**
	 * URL-decodes sp_data as UTF-8; returns null when sp_data is blank or the decode throws.
	 */
	private String decodeSpData() {
		String sp_data = null;
		if (!Utils.isBlank(mSpData)) {
			try {
				sp_data = URLDecoder.decode(mSpData, "utf-8");
			} catch (UnsupportedEncodingException e) {
				Logger.infoError("CFT", e, "PaySuccessActivity:解码sp_data失败");
			}
		}
		return sp_data;
	}

	/**
	 * The callback goes out only when a bargainor id is present, with code 99998. The host answers
	 * its SubscribeResultReceiver: 0 the merchant's account (tips, logo, isCheck), 3 its logo.
	 */
	private void sendBargainorCallback() {
		// The subscription row starts hidden and is only shown again when the host's answer
		// reaches applySubscribeInfo.
		this.mSubscribeLayout.setVisibility(View.GONE);
		Logger.info("CFT", "mServiceId：" + mServiceId + "，mGuid：" + mGuid
				+ "，mAppid：" + mAppid + "，mProssesID：" + mProssesID
				+ "，mBargainorId：" + mBargainorId);

		if (Utils.isEmpty(mBargainorId) == false) {
			Bundle params = new Bundle();
			params.putString("bargainorId", mBargainorId);
			params.putString("businessId", mBusinessId);
			params.putString("subBargainorId", mSubMchId);
			// The receiver is bound to mHandler, so the host's answer is handled on that handler's
			// thread.
			ResultReceiver callback = new SubscribeResultReceiver(this, mHandler);
			params.putParcelable("callback", callback);
			this.mCallbackReceiver.send(99998, params);
			Logger.info("CFT", "已经发送了callback回调");
		}
	}

	/**
	 * Reports the verify view, switches the title status to the verify text, shows the verify
	 * block and hides the success info, bottom block, pay time and transaction rows.
	 */
	private void showVerifyState() {
		ReportUtil
				.report(this.mUin, this.mProcessFlag, "pay.verify.show",
						this.mPayTokenId, this.mTotalFee, this.mComeFrom,
						this.mAppInfo, this.mCallbackReceiver);

		mStatusText.setText(ResourceUtil.getStringId(mContext, ResourceIds.pay_verify_status));
		mVerifyLayout.setVisibility(View.VISIBLE);
		mSuccessInfoLayout.setVisibility(View.GONE);
		mBottomLayout.setVisibility(View.GONE);
		mPayTimeText.setVisibility(View.GONE);
		mTransIdText.setVisibility(View.GONE);
	}

	/**
	 * Handles three sources: the close button, a view whose id is -1 (View.NO_ID, the id of a view
	 * with none set) which saves a screenshot, and the FAQ button.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceUtil.getViewId(mContext, IdRes.titlebar_close)) {
			ReportUtil
					.report(this.mUin, this.mProcessFlag, "pay.success.close",
							this.mPayTokenId, this.mTotalFee, this.mComeFrom,
							this.mAppInfo, this.mCallbackReceiver);
			// When the user forgot the password, close first offers a reset. Reset opens
			// ResetPassActivity with request 100, and cancel ends the process and returns the
			// callback.
			if (mForgetPass) {
				// Reset starts ResetPassActivity with request 100 and finishes only through
				// onActivityResult. Cancel ends the process and returns the callback just like a
				// plain close.
				ReportUtil.report(this.mUin, this.mProcessFlag,
						"forgot.resetpwd.show", this.mPayTokenId,
						this.mTotalFee, this.mComeFrom, this.mAppInfo,
						this.mCallbackReceiver);

				DialogUtil
						.createDialog(mContext,
								230,
								null,
								getString(ResourceUtil.getStringId(mContext, ResourceIds.forget_pass_tips)),
								ResourceUtil.getStringId(mContext, ResourceIds.forget_pass_reset),
								ResourceUtil.getStringId(mContext, ResourceIds.forget_pass_cancel),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {

										ReportUtil
												.report(PaySuccessActivity.this.mUin,
														PaySuccessActivity.this.mProcessFlag,
														"forgot.resetpwd.ok",
														PaySuccessActivity.this.mPayTokenId,
														PaySuccessActivity.this.mTotalFee,
														PaySuccessActivity.this.mComeFrom,
														PaySuccessActivity.this.mAppInfo,
														PaySuccessActivity.this.mCallbackReceiver);

										Intent intent = new Intent(
												PaySuccessActivity.this,
												ResetPassActivity.class);
										intent.putExtra("pageName",
												"reset_password_page");
										// the owner's verification that the pay screen passed on
										intent.putExtra("data", getIntent().getStringExtra("data"));
										intent.putExtra("bink_data", getIntent().getStringExtra("bink_data"));
										intent.putExtra("yzm", getIntent().getStringExtra("yzm"));
										intent.putExtra("uin",
												PaySuccessActivity.this.mUin);
										startActivityForResult(intent, 100);
									}
								},
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										ReportUtil
												.report(PaySuccessActivity.this.mUin,
														PaySuccessActivity.this.mProcessFlag,
														"extra.resetpwd.cancel",
														PaySuccessActivity.this.mPayTokenId,
														PaySuccessActivity.this.mTotalFee,
														PaySuccessActivity.this.mComeFrom,
														PaySuccessActivity.this.mAppInfo,
														PaySuccessActivity.this.mCallbackReceiver);

										Utils.finishProcess(mContext,
												PaySuccessActivity.this.mProssesID);
										PaySuccessActivity.this.callback();
									}
								}).show();

			} else {
				// Plain close: ends the process and returns the result; the IVR close report is
				// sent after callback, which has already called finish.
				Utils.finishProcess(mContext, this.mProssesID);
				callback();

				if (this.mIsIvrSuccess) {
					ReportUtil.report(this.mUin, this.mProcessFlag, "pay.verify.close",
							this.mPayTokenId, this.mTotalFee, this.mComeFrom,
							this.mAppInfo, this.mCallbackReceiver);
				}
			}
			return;
		} else if (id == -1) {
			ReportUtil.report(this.mUin, this.mProcessFlag, "pay.success.savepic",
					this.mPayTokenId, this.mTotalFee, this.mComeFrom,
					this.mAppInfo, this.mCallbackReceiver);
			// The screenshot is written off the UI thread; the toast with the saved path is posted
			// back through runOnUiThread because views may only be touched there.
			Thread saveIntentThread = new Thread() {
				public void run() {
					PaySuccessActivity.this.mSavePath = Utils.saveScreenShot(PaySuccessActivity.this,
							mContext, PaySuccessActivity.this.mScreenShotView);
					String msg = "图片已保存到"
							+ PaySuccessActivity.this.mSavePath
							+ "目录下(保存失败则这段文字可忽略)";
					PaySuccessActivity paySuccessActivity = PaySuccessActivity.this;

					final String toastMsg = msg;
					paySuccessActivity.runOnUiThread(new Runnable() {
						public void run() {
							showToast(mContext, 2, toastMsg, getTitleBarHeight(mContext));
						}
					});
				}
			};
			saveIntentThread.start();
			return;
		} else if (id == ResourceUtil.getViewId(mContext, IdRes.faq_button)) {
			// Opens the host's own browser activity by class name on the FAQ page, started from
			// the host activity with its operation bar and more button hidden.
			Intent intent = new Intent();
			intent.setClassName(getOutActivity(),
					"com.tencent.mobileqq.activity.QQBrowserActivity");
			intent.putExtra("url",
					"http://kf.qq.com/touch/mobileqq/qq_commen_problem.html");
			intent.putExtra("startOpenPageTime", System.currentTimeMillis());
			intent.putExtra("hide_operation_bar", true);
			intent.putExtra("hide_more_button", true);
			getOutActivity().startActivity(intent);
		}
	}

	@Override
	public void onActivityResult(int request, int ret, Intent data) {
		super.onActivityResult(request, ret, data);

		// Case 100 is the password reset started from the close dialog.
		if (ret == Activity.RESULT_OK)
			switch (request) {
				case 100:
					ReportUtil
							.report(this.mUin, this.mProcessFlag, "extra.resetpwd.ok",
									this.mPayTokenId, this.mTotalFee,
									this.mComeFrom, this.mAppInfo,
									this.mCallbackReceiver);
					Utils.finishProcess(mContext, this.mProssesID);
					callback();
				default:
					break;
			}

		if (request == 10) {
			showPaymentResult();
		}
	}

	/* callback结果回调 */
	@Override
	public void onBLCallback(final String serviceId, final int retCode,
								final JSONObject resp) {
		if (PaySuccessActivity.this.mHandler != null) {
			PaySuccessActivity.this.mHandler.post(new Runnable() {
				@Override
				public void run() {
					Logger.info("CFT", "帐号订阅接口，请求结果：" + resp);

					String msg = null;
					if (retCode == CallbackReceiver.EXCEPTION) {
						msg = PaySuccessActivity.this
								.getString(ResourceUtil
										.getStringId(mContext, ResourceIds.request_error));
					} else {
						try {
							String currentReqSubId = BargainorCallbackSubAdapter
									.getRequestServiceId(serviceId);
							if (BargainorCallbackSubAdapter.VALUE_SYNTHESIS_SERVER_ID
									.equals(serviceId)) {
								// retcode 0 reports the subscription; any other code, or a null
								// answer, hides the icon and takes the host's retmsg.
								if (resp != null
										&& resp.getInt("retcode") == 0) {

									ReportUtil.report(PaySuccessActivity.this.mUin,
											PaySuccessActivity.this.mProcessFlag,
											"zmw.subscribe.ok",
											PaySuccessActivity.this.mPayTokenId,
											PaySuccessActivity.this.mTotalFee,
											PaySuccessActivity.this.mComeFrom,
											PaySuccessActivity.this.mAppInfo,
											PaySuccessActivity.this.mCallbackReceiver);
									Logger.info("CFT", "聚合回调订阅帐号请求ok");
								} else {
									PaySuccessActivity.this.applySubscribeLayout(
											View.GONE,
											PaySuccessActivity.this.mPaddingPx);
									if (resp != null) {
										msg = resp.getString("retmsg");
									}
								}
							} else if (currentReqSubId.equals(serviceId)) {
								boolean subScribeOk = false;
								// Only the first subscribe_list entry counts; a missing or empty
								// list leaves subScribeOk false, so the icon is hidden below.
								JSONArray subscribelist = resp
										.optJSONArray(PARAMNAME_SUBSCRIBELIST);
								if (subscribelist != null
										&& subscribelist.length() > 0) {
									JSONObject subscribeInfo = subscribelist
											.getJSONObject(0);
									subScribeOk = 0 == subscribeInfo
											.getInt(PARAMNAME_RET);
									if (subScribeOk) {// 已订阅成功，或已经订阅过
										String pubAccInfo = subscribeInfo
												.getString(PARAMNAME_PUBACCINFO);
										// The public-account info is itself a JSON string; its
										// tips and logo fill the row with the box checked.
										if (!Utils.isEmpty(pubAccInfo))
											try {
												Bundle info = new Bundle();
												JSONObject pubAcc = new JSONObject(
														pubAccInfo);
												info.putString(
														"tips",
														pubAcc
																.optString(PARAMNAME_PUBACCTIPS));
												info.putString(
														"logo",
														pubAcc
																.optString(PARAMNAME_PUBACCLOGO));
												info.putBoolean("isCheck", true);
												PaySuccessActivity.this
														.applySubscribeInfo(info);
											} catch (Exception e) {
												// Any failure reading the account info is treated as
												// a failed subscription, so the icon is hidden
												// below.
												subScribeOk = false;
												msg = e.getMessage();
												Logger.warnError("CFT", e,
														"帐号收听无法获取商户信息：" + pubAccInfo);
											}
									} else {
										msg = subscribeInfo
												.getString(PARAMNAME_MSG);
									}
								}
								if (subScribeOk) {
									// Only the single-merchant service id is reported; other
									// matching ids succeed silently.
									if (BargainorCallbackSubAdapter.SERVICE_ID_BARGAINOR
											.equals(serviceId)) {
										ReportUtil
												.report(PaySuccessActivity.this.mUin,
														PaySuccessActivity.this.mProcessFlag,
														"merchant.subscribe.ok",
														PaySuccessActivity.this.mPayTokenId,
														PaySuccessActivity.this.mTotalFee,
														PaySuccessActivity.this.mComeFrom,
														PaySuccessActivity.this.mAppInfo,
														PaySuccessActivity.this.mCallbackReceiver);
										Logger.info("CFT", "单商户回调订阅帐号请求ok:"
												+ serviceId);
									}

								} else {
									PaySuccessActivity.this.applySubscribeLayout(
											View.GONE,
											PaySuccessActivity.this.mPaddingPx);
									if (resp != null
											&& Utils.isEmpty(msg)) {
										msg = resp.getString("retmsg");
									}
								}
							}
						} catch (Exception e) {
							// Any exception, such as a missing key read by getInt or getString,
							// replaces the text with the generic request error.
							msg = PaySuccessActivity.this
									.getString(ResourceUtil
											.getStringId(mContext, ResourceIds.request_error));
							Logger.infoError("CFT", e, "处理回调请求结果：" + e.getMessage());
						}
					}
				}
			});
		}
	}

	/**
	 * Builds the result returned to the caller and finishes. putOpt skips null values, so fields
	 * the answer lacked are simply absent from retmsg. is_subscribe is added only when
	 * service_info was given, and service_id only when that box is checked.
	 */
	protected void callback() {
		Bundle resInfo = new Bundle();

		JSONObject obj = new JSONObject();
		try {
			obj.putOpt("transaction_id", this.mTrans_Id);
			obj.putOpt("pay_time", this.mPayTime);
			obj.putOpt("sp_data", this.mSpData);
			obj.putOpt("total_fee", mTotalFee);
			obj.putOpt("callback_url", this.mCallbackUrl);
			if (!TextUtils.isEmpty(this.mSubscribeInfo)) {
				boolean isSubscribed = mSubscribeCheck != null && mSubscribeCheck.isChecked();
				obj.putOpt("is_subscribe", isSubscribed);
				if (isSubscribed && !TextUtils.isEmpty(mServiceId)) {
					obj.putOpt("service_id", mServiceId);
				}
			}
			// Only for the "rewardTransferInput" view tag, the "transfercallback_data" extra is
			// parsed and passed with resInfo to PayHelper.putRetData.
			if ("rewardTransferInput".equals(this.mProcessViewTag)) {
				JSONObject cbData = new JSONObject(
						getIntent()
								.getStringExtra("transfercallback_data"));
				PayHelper.putRetData(cbData, resInfo);
			}
		} catch (Exception e) {
		}

		resInfo.putString("retmsg", obj.toString());

		// isPubAccChoosed is sent only when the subscription row is on screen.
		if (mSubscribeLayout != null
				&& mSubscribeLayout.getVisibility() == View.VISIBLE) {
			boolean isSelected = this.mSubscribeCheck.isChecked();
			resInfo.putBoolean("isPubAccChoosed", isSelected);
		}
		sendCallback(0, resInfo);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, so the page is left through the close button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		super.finish();
		// Every finish, including the one inside callback, plays the exit animation.
		overridePendingTransition(0,
				ResourceUtil.getAnimId(mContext, AnimIds.exit_anim));
	}

	/**
	 * Returns true only when it has started ChangePassActivity with request 10. That needs
	 * pass_flag set and not "2", push_spwd_flag set and not "0", a pass of at least 6 characters,
	 * and enough days since the guide was last shown for this uin.
	 */
	private boolean showSixPasswdGuideIfNeeded() {
		Logger.debug("CFT", "checkSixPasswdGuide");

		String pass_flag_str = getIntent().getStringExtra("pass_flag");
		String old_pass = getIntent().getStringExtra("pass");
		String push_spwd_flag = getIntent().getStringExtra("push_spwd_flag");

		Logger.debug("CFT", "pass_flag=" + pass_flag_str);
		Logger.debug("CFT", "pass=" + (old_pass == null ? "null" : "******"));
		Logger.debug("CFT", "push_spwd_flag=" + push_spwd_flag);

		boolean success = false;

		if (pass_flag_str == null || pass_flag_str.equals("2")
				|| push_spwd_flag == null || push_spwd_flag.equals("0")) {
			// pass_flag 为 null，或者 pass_flag 为 2，不显示引导升级6位支付密码
			// push_spwd_flag 为 null，或者 push_spwd_flag 为 0，不显示引导升级6位支付密码

			return success;
		}

		if (old_pass == null || old_pass.length() < 6) {
			success = false;
		} else {
			String push_spwd_date_str = getIntent().getStringExtra(
					"push_spwd_date");
			Logger.debug("CFT", "push_spwd_date=" + push_spwd_date_str);

			// push_spwd_date, when given, replaces the 14-day default between guides.
			int show_date = 14; // days

			if (push_spwd_date_str != null && push_spwd_date_str.length() > 0) {
				show_date = Integer.valueOf(push_spwd_date_str).intValue();
			}

			SharedPreferences sharePreferences = getSharedPreferences(
					"qb_tenpay_pay_" + mUin,
					MODE_PRIVATE);
			long lastShowSixPwdGuideTime = sharePreferences.getLong(
					"last_six_pass_guide_time", 0);

			long currentTime = System.currentTimeMillis();

			long diff = (currentTime - lastShowSixPwdGuideTime) / 1000;

			// 14 days is 14 × 24 × 3600 = 1,209,600 seconds. A uin never shown the guide has a
			// stored time of 0, so the guide always qualifies on its first check.
			if (diff >= show_date * 24 * 3600) {
				success = true;
				// The show time is stored before the guide starts, so a guide that is cancelled
				// still waits a full interval.
				SharedPreferences.Editor editor = sharePreferences.edit();
				editor.putLong("last_six_pass_guide_time", currentTime);
				editor.commit();

				Intent intent = new Intent(PaySuccessActivity.this,
						ChangePassActivity.class);

				intent.putExtra("pass", getIntent().getStringExtra("pass"));
				intent.putExtra("pass_flag", Integer.parseInt(pass_flag_str));
				intent.putExtra("from_six_pass_guide", true);
				intent.putExtra("bind_mobile_flag", 1);
				intent.putExtra("timestamp_old", String
						.valueOf(getIntent().getLongExtra("timestamp_old", 0)));
				startActivityForResult(intent, 10);
				return success;
			}

		}
		return success;
	}

	/**
	 * loadDefaultSkey runs first. Without a wallet skey, or with an expiry of 0, the QQ skey and
	 * its type are used and a new trans_seq is drawn as abs(random int) % 16. Otherwise the wallet
	 * skey is sent with type "0" and the current trans_seq. The request goes out as code 19 with
	 * no loading indicator.
	 */
	private void requestAdInfo() {
		try {
			JSONObject pkg = new JSONObject();
			pkg.put("uin", this.mUin);
			pkg.put("token_id", this.mPayTokenId);

			loadDefaultSkey();
			if (TextUtils.isEmpty(this.mSkey) || this.mSkeyExpireTime == 0L) {

				pkg.put("skey", this.mQqSkey);
				pkg.putOpt("skey_type", this.mQqSkeyType);

				this.mTrans_seq_Wallet = Math.abs(new Random().nextInt())
						% 16;
			} else {
				pkg.put("skey", this.mSkey);
				pkg.putOpt("skey_type", "0");
			}
			pkg.put("trans_seq", this.mTrans_seq_Wallet);

			pkg.put("bargainor_id", this.mBargainorId);
			pkg.put("transaction_id", this.mTrans_Id);
			sendActivityRequestWithoutLoading(
					19, pkg, ActionNames.AD_INFO);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set in showPaymentResult to 15 or 10 dp in pixels; 0 until then.
	 */
	int mPaddingPx = 0;

	/**
	 * Casts to RelativeLayout.LayoutParams, so it is only for views whose parent is a
	 * RelativeLayout.
	 */
	void setViewLeftMargin(View v, int margin) {
		RelativeLayout.LayoutParams vl = (RelativeLayout.LayoutParams) v
				.getLayoutParams();
		vl.leftMargin = margin;
		v.setLayoutParams(vl);
	}

	/**
	 * Every shown caller passes GONE with the row padding, so the text takes the icon's place at
	 * the left edge.
	 */
	void applySubscribeLayout(int visible, int leftMarginPx) {
		this.mSubscribeIcon.setVisibility(visible);
		this.setViewLeftMargin(this.mSubscribeTxt, leftMarginPx);
	}


	@Override
	protected void onDestroy() {
		// The flag is set before super.onDestroy so that ad links arriving during teardown already
		// see it.
		mIsDestroy = true;
		super.onDestroy();
	}
}
