/*
 * Shows the payment-success screen once a payment completes, or first sends the user to a
 * six-digit password setup screen and shows the page when that returns. onCreate chooses between
 * the two. showSuccessPage reads the "success" JSON extra into transaction fields and then takes
 * one of three paths: it reports and closes at once through dismissDialog, it broadcasts the raw
 * result and finishes with no layout, or it builds the full page with amount, discount text, an H5
 * banner and a subscribe callback request. buildItems and buildItem turn ad modules from a
 * GetPaySuccessInfoRsp into animated cards held in itemList, and showItems pops them into a
 * container. onTouch lets the user drag and swing one card at a time, and exitWithAnimation flies
 * every card off the bottom of the screen. dismissDialog packs the transaction fields into a
 * "retmsg" JSON, passes it to sendResultData and finishes.
 */
package com.gardatec.android.qqplugin.pay;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrario.protocol.Wallet.PayAd.GetPaySuccessInfoRsp;
import com.dorrario.protocol.Wallet.PayAd.PaySuccessPageModule;
import com.dorrario.qqproxy.ADProxy;
import com.dorrario.qqproxy.DownloadProxy;
import com.dorrario.qqproxy.QUIProxy;
import com.dorrario.qqproxy.SkinProxy;
import com.tencent.mobileqq.R;
import com.tencent.smtt.sdk.WebView;
import com.gardatec.android.qqplugin.control.GoldAnimationView;
import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.LocalBroadcaster;
import com.gardatec.android.qqplugin.util.SessionCache;
import com.gardatec.android.qqplugin.util.TenpayInterface;
import com.gardatec.android.qqplugin.util.TenpayReporter;
import com.gardatec.android.qqplugin.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PaySuccessActivity extends BasePayActivity2 implements View.OnClickListener, View.OnTouchListener {
	/**
	 * Unregistered in releaseItems; any failure during unregistering is caught and printed.
	 */
	ViewUpdateReceiver receiver;
	/**
	 * Set true by exitWithAnimation once the fly-out starts; while it is true, onTouch ignores
	 * every event.
	 */
	boolean animating;

	private RelativeLayout rootLayout;

	private Button finishButton;
	private LinearLayout buttonLayout;
	private TextView cutFeeView;
	// h5 容器
	private LinearLayout h5AdLayout;
	private WebView bannerWebView;
	/**
	 * When true, pressing the finish button also sends a "pay.verify.close" report. It also takes
	 * part in deciding which path showSuccessPage follows.
	 */
	private boolean ivrSucceeded = false; // 是否是语音验证成功跳转过来的

	/**
	 * Both IDs default to empty strings. They are filled from the success JSON and sent in the
	 * subscribe callback bundle.
	 */
	private String subMchId = "";
	private String businessId = "";

	// 流程标识
	protected int processFlag;
	/**
	 * dismissDialog copies this field and the next three into the "retmsg" JSON. org.json's putOpt
	 * drops any of them that are still null.
	 */
	private String payTime; // 支付时间。
	private String transactionId; // 交易号
	private String spData;
	private String callbackUrl;
	/**
	 * When true, the finish button opens a reset-password dialog instead of closing the page.
	 */
	private boolean forgetPass = false;

	// 跟订阅号相关
	LinearLayout subscribeLayout;
	CheckBox subscribeCheck;
	TextView subscribeInfo;
	private ImageView subscribeIcon;

	// 卡片容器及卡片
	LinearLayout popContainer;
	/**
	 * Holds at most three cards, built by buildItems. A card's index in this list also sets its
	 * pop-in delay in showItems.
	 */
	List<AnimationItemHolder> itemList;
	/**
	 * Records the last card whose link was opened, either from a card button or from a tap.
	 */
	AnimationItemHolder selectedItem;
	String medalUrl;

	/**
	 * Holds the screen rectangle of the touched card, captured at ACTION_DOWN. The release test
	 * compares against this rectangle, not the card's position after dragging.
	 */
	private Rect touchBounds = new Rect();
	private float touchCenterX;
	private float touchCenterY;
	private float viewStartX;
	private float viewStartY;
	/**
	 * Stores the last raw pointer position. Each ACTION_MOVE updates it, so every move shifts the
	 * card only by the change since the previous event.
	 */
	private float downRawX;
	private float downRawY;
	private float swingAngle;
	/**
	 * Stays 0 until the first move of a gesture. It then holds 1 or -1 for the rest of the gesture
	 * and is reset on release.
	 */
	private int swingDirection;
	/**
	 * Only one card is tracked at a time; events from any other view are ignored until release
	 * clears this field.
	 */
	private View touchedView;
	private long touchDownTime;
	private VelocityTracker velocityTracker;

	/**
	 * exitWithAnimation sends cards to 1.5 times this height, which puts them below the visible
	 * area.
	 */
	private float screenHeight;

	/**
	 * The pool exists only when the lock-screen sound path was taken. onDestroy stops the stream
	 * and releases the pool.
	 */
	private SoundPool mSoundPool;
	private int mStreamId;
	private int mSoundId;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setWindowAnimations(R.style.pullUpAnimation);
		// Sends the base class's broadcastIntent before any page decision is made.
		LocalBroadcaster.getInstance(this).sendBroadcast(broadcastIntent);

		boolean sixPassGuide = false;

		// 判断是否显示 6 位密码引导
		DebugLog.debug(logTag, "checkSixPasswdGuide");
		String passflag = getIntent().getStringExtra("pass_flag");
		String password = getIntent().getStringExtra("pass");
		String flag = getIntent().getStringExtra("push_spwd_flag");
		DebugLog.debug(logTag, "pass_flag=" + passflag);
		DebugLog.debug(logTag, "pass=" + (password == null ? null : "******"));
		DebugLog.debug(logTag, "push_spwd_flag=" + flag);

		// The guide is considered only under three conditions: pass_flag is present and is not
		// "2", push_spwd_flag is present and is not "0", and the password has at least six
		// characters.
		if (passflag != null && !passflag.equals("2") && flag != null && !flag.equals("0") && password != null && password.length() >= 6) {
			String days = getIntent().getStringExtra("push_spwd_date");
			DebugLog.debug(logTag, "push_spwd_date=" + days);
			// Uses the number of days between guides, 14 when the extra is missing or empty. For
			// example, "7" means a gap of 604800 seconds.
			int push_spwd_date = (days != null && days.length() > 0) ? Integer.valueOf(days) : 14;
			// Keeps a separate preferences file for each uin, so the last-guide time is tracked
			// per account.
			SharedPreferences spf_six_pass_guide = getSharedPreferences("qb_tenpay_pay_" + uin, Context.MODE_PRIVATE);
			long lastSixPassGuideTime = spf_six_pass_guide.getLong("last_six_pass_guide_time", 0);
			long now = System.currentTimeMillis();

			// With the default of 14 days, at least 1,209,600 seconds must have passed. If no time
			// has been stored yet, the stored value is 0, so the first eligible payment always
			// passes this check.
			if ((now - lastSixPassGuideTime) / 1000 >= push_spwd_date * 24 * 3600) {
				// 设置 6 位密码引导表示时间
				SharedPreferences.Editor editor = spf_six_pass_guide.edit();
				// The time is saved before the guide is launched, so any payment inside the window
				// skips the guide even if this one is abandoned.
				editor.putLong("last_six_pass_guide_time", now);
				editor.commit();

				Intent in = new Intent(this, ModifyPswActivity.class);
				in.putExtra("pass", getIntent().getStringExtra("pass"));
				// passflag cannot be null here because of the check above. It is sent as an int,
				// while the success page receives it as a string.
				in.putExtra("pass_flag", Integer.parseInt(passflag));
				in.putExtra("from_six_pass_guide", true); // 标识从 6 位密码引导来
				in.putExtra("bind_mobile_flag", 1);
				in.putExtra("timestamp_old", String.valueOf(getIntent().getLongExtra("timestamp_old", 0L)));
				// For request code 10, onActivityResult calls showSuccessPage whatever the result
				// code, so the success page appears after the guide closes.
				this.startActivityForResult(in, 10);
				sixPassGuide = true;
			}
		}

		if (sixPassGuide) {
			// 透明
			this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		} else {
			showSuccessPage();
		}
	}

	private void showSuccessPage() {
		DebugLog.debug(logTag, "PaySuccessActivity mAdDisplay:" + adDisplay);
		Intent intent = getIntent();

		// 从锁屏进入（iPayFrom == 8）且皮肤开启时播放支付结果音效
		int mIpayFrom = intent.getIntExtra("iPayFrom", 0);
		String payResultSound = null;
		if (mIpayFrom == 8 && SkinProxy.isSkinOpen()) {
			payResultSound = getIntent().getStringExtra("soundPath");

			// Allows one stream at a time, on the music stream. The sound plays from the load
			// callback, not straight after load().
			mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
			mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
					// A status of 0 means the sample loaded. It plays at full left and right
					// volume, priority 0, with no loop, at normal rate. The stream ID is kept so
					// onDestroy can stop it.
					if (status == 0) {
						mStreamId = soundPool.play(sampleId, 1, 1, 0, 0, 1);
					}
				}
			});
			mSoundId = mSoundPool.load(payResultSound, 5);
		}

		processFlag = intent.getIntExtra("process_flag", 2);

		// If parsing fails, subMchId and businessId keep their empty defaults and the other fields
		// stay unset.
		try {
			String success = intent.getStringExtra("success");
			DebugLog.info("", "success:" + success);
			JSONObject successJson = new JSONObject(success);
			subMchId = successJson.optString("sub_mch_id");
			businessId = successJson.optString("business_id");
			DebugLog.info("", "sub_mch_id:" + subMchId + "," + "business_id" + businessId);
			payTime = successJson.optString("pay_time");
			ivrSucceeded = successJson.optBoolean("is_ivr_succ");
			transactionId = successJson.optString("transaction_id");
			spData = successJson.optString("sp_data");
			callbackUrl = successJson.optString("callback_url");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		// Uses the serialized "adModel" from "myBundle" if it is present. Otherwise it requests
		// the ad list through ADProxy, with AdResponseListener handling the reply.
		if (adDisplay == 1) {
			Bundle ad = intent.getBundleExtra("myBundle");
			if (ad != null) {
				successInfo = (GetPaySuccessInfoRsp) ad.getSerializable("adModel");
			}

			if (successInfo == null) {
				try {
					boolean bBindCard = intent.getBooleanExtra("bBindCard", false);
					boolean bBalance = intent.getBooleanExtra("bBalance", false);
					boolean isFriendPay = intent.getBooleanExtra("isFriendPay", false);
					int selectedPayType = intent.getIntExtra("mSelectedPayType", 1);

					// parseInt on totalFee and originalTotal runs inside the try block, so a
					// non-numeric amount is caught and printed, and no request is sent.
					ADProxy.reqAdList(uin, bargainorId, Integer.parseInt(totalFee), Integer.parseInt(originalTotal),
							transactionId, null, bBindCard, bBalance, isFriendPay, selectedPayType, new AdResponseListener(this));
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}

		DebugLog.debug(logTag, "sp_data=" + spData);
		// && binds tighter than ||, so this reads as (!ivrSucceeded && needsReport) || a non-empty
		// goldListId. In that case the page is never inflated; the method reports, resets pay
		// state and closes through dismissDialog.
		if (!ivrSucceeded && needsReport || !TextUtils.isEmpty(goldListId)) {
			TenpayReporter.buildReportShort(uin, processFlag, "pay.success.show", mchOrderId, totalFee,
					payType, payMethod, resultReceiver);
			Utils.resetPayState(context, this.processId);
			dismissDialog();
		} else if (!showPageLayout) {
			// 不展示页面，直接发出回调，然后返回
			Intent localIntent = new Intent(ApiConstants.paySuccessAction);

			Bundle data = new Bundle();
			// The receiver gets the raw success JSON string under "data" inside the "retData"
			// bundle.
			data.putString("data", intent.getStringExtra("success"));
			localIntent.putExtra("retData", data);
			Utils.resetPayState(context, this.processId);
			LocalBroadcaster.getInstance(context).sendBroadcast(localIntent);
			finish();
		} else {// 进入支付成功页面
			forgetPass = intent.getBooleanExtra("forget_pass", false);
			setContentView(R.layout.qb_tenpay_new_successpage);
			bannerWebView = (WebView) findViewById(R.id.banner_webview);
			// JavaScript is enabled for the banner, and on API 11 and above the three named
			// JavaScript interfaces are removed.
			bannerWebView.getSettings().setJavaScriptEnabled(true);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				bannerWebView.removeJavascriptInterface("searchBoxJavaBridge_");
				bannerWebView.removeJavascriptInterface("accessibility");
				bannerWebView.removeJavascriptInterface("accessibilityTraversal");
			}

			bannerWebView.setOnClickListener(this);
			bannerWebView.setWebViewClient(new PayWebViewClient(this));

			h5AdLayout = (LinearLayout) findViewById(R.id.h5_ad_layout);
			rootLayout = (RelativeLayout) findViewById(R.id.tenpay_paysuccess_root_layout);
			buttonLayout = (LinearLayout) findViewById(R.id.button_layout);

			String paySuccessPath = getIntent().getStringExtra("paySuccessPath");
			// Tries to decode the background image from a file path. OutOfMemoryError and other
			// exceptions are swallowed, so the layout's own background stays.
			if (!TextUtils.isEmpty(paySuccessPath)) {
				try {
					Bitmap bmPaySuccess = BitmapFactory.decodeFile(paySuccessPath);
					Drawable drawablePaySuccess = new BitmapDrawable(bmPaySuccess);
					rootLayout.setBackgroundDrawable(drawablePaySuccess);

				} catch (OutOfMemoryError oome) {

				} catch (Exception e) {

				}
			}

			TextView payTitle = (TextView) findViewById(R.id.pay_success_title);
			boolean isFriendPay = getIntent().getBooleanExtra("isFriendPay", false);
			if (isFriendPay) {
				payTitle.setText("代付成功");
			} else {
				payTitle.setText("支付成功");
			}

			finishButton = (Button) findViewById(R.id.pay_sunccess_finishBtn);
			finishButton.setOnClickListener(this);
			// The button text is chosen in this order: the caller's finishText, then
			// qb_tenpay_done unless payType is 4, and qb_tenpay_btn_return_busy when payType is 4.
			if (!TextUtils.isEmpty(finishText)) {
				finishButton.setText(finishText);
			} else if (payType != 4) {
				finishButton.setText(R.string.qb_tenpay_done);
			} else {
				finishButton.setText(R.string.qb_tenpay_btn_return_busy);
			}

			popContainer = (LinearLayout) findViewById(R.id.pop_container);
			popContainer.setOnClickListener(this);
			screenHeight = getWindowManager().getDefaultDisplay().getHeight();

			// Must run after bannerWebView, h5AdLayout and buttonLayout are found above, because
			// loadH5Banner uses all three.
			loadH5Banner();

			TextView payAmount = (TextView) findViewById(R.id.pay_amount);
			payAmount.setText(Utils.formatFee(totalFee));
			TextView payAmountRoot = (TextView) findViewById(R.id.pay_root_amount);
			TextView payAmountRootText = (TextView) findViewById(R.id.pay_root_title);
			cutFeeView = (TextView) findViewById(R.id.pay_cut_feee);

			DebugLog.info("FiT", "进入支付成功页---mPromotionFlag:" + promotionFlag + ",mPromotionFee:"
					+ promotionFee + ",mTotalFee:" + totalFee + ",mOriginalTotal:" + originalTotal);

			boolean bHavePromotionText = !TextUtils.isEmpty(promotionText);

			// The discount block appears when promotionFlag is "1" with a positive promotionFee,
			// or whenever promotionText is present. For example, flag "1" with fee "50" shows the
			// original amount struck through.
			if ((!Utils.isEmpty(promotionFlag) && promotionFlag.equals("1") && !Utils.isEmpty(promotionFee) && Double
					.parseDouble(promotionFee) > 0) || bHavePromotionText) {

				String realTotal = Utils.formatFee(originalTotal);
				DebugLog.info("FiT", "进入支付成功页，有优惠--real_total:" + realTotal);
				payAmountRoot.setText(realTotal);
				// setFlags replaces all paint flags with strike-through alone, not adding it to
				// the existing ones.
				payAmountRoot.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

				if (bHavePromotionText) {
					// 直接显示后台的返回的文案：
					cutFeeView.setText(promotionText);
				} else if (!Utils.isEmpty(discountFlag) && discountFlag.equals("1")) {
					String template = "%s";
					if ("1".equals(cutType)) {
						template = getString(R.string.qb_tenpay_price_cut);
					} else if ("2".equals(cutType)) {
						template = getString(R.string.qb_tenpay_price_random_cut);

					}
					String displayStr = String.format(template, Utils.formatFee(promotionFee, false));
					cutFeeView.setText(displayStr);
				} else if (!Utils.isEmpty(discountFlag) && discountFlag.equals("2")) {
					String displayStr = String.format(getString(R.string.qb_tenpay_price_coupon),
							Utils.formatFee(promotionFee, false));
					cutFeeView.setText(displayStr);
				} else {
					// Used when no discountFlag matches. It calls the formatFee overload with
					// true, unlike the two branches above.
					String displayStr = String.format(getString(R.string.qb_tenpay_price_cut), Utils.formatFee(promotionFee, true));
					cutFeeView.setText(displayStr);
				}
			} else {
				cutFeeView.setVisibility(View.GONE);
				payAmountRoot.setVisibility(View.GONE);
				payAmountRootText.setVisibility(View.GONE);
			}

			TextView busyName = (TextView) findViewById(R.id.busy_name);
			busyName.setText(merchantName);
			// 增加订阅号相关内容：
			subscribeLayout = (LinearLayout) findViewById(R.id.subscribe_layout);
			subscribeCheck = (CheckBox) findViewById(R.id.subscribe_check);
			subscribeInfo = (TextView) findViewById(R.id.subscribe_info);
			subscribeIcon = (ImageView) findViewById(R.id.subscribe_icon);
			DebugLog.info(logTag, "mSubscribeTxt:" + (subscribeInfo != null) + ",mSubscribeIcon:"
					+ (subscribeIcon != null));

			SessionCache.getInstance().invalidate();
			TenpayReporter.buildReportShort(uin, processFlag, "pay.success.show", mchOrderId, totalFee,
					payType, payMethod, resultReceiver);

			DebugLog.debug(logTag, "PaySuccessActivity mAdDisplay2:" + adDisplay);
			// Saves the current processId, then replaces the field with 1111 before resetting pay
			// state for the saved ID. Later resets from the finish button or onActivityResult
			// therefore use 1111, and the log below prints 1111.
			long mProssesID = this.processId;
			this.processId = 1111L;
			Utils.resetPayState(context, mProssesID);
			// The subscribe row stays hidden until showSubscribeInfo gets non-empty tips.
			subscribeLayout.setVisibility(View.GONE);
			DebugLog.info(logTag, "mServiceId：" + serviceId + "，mAppid：" + appId + "，mProssesID：" + processId
					+ "，mBargainorId：" + bargainorId);
			// 有商户号时发送订阅回调
			if (!Utils.isEmpty(this.bargainorId)) {
				Bundle bundle = new Bundle();
				bundle.putString("bargainorId", this.bargainorId);
				bundle.putString("businessId", businessId);
				bundle.putString("subBargainorId", subMchId);
				// The bundle carries a ResultCallbackReceiver built on this activity's handler, so
				// the receiving side can answer back into this activity. The 99998 code tells the
				// receiver what kind of message this is.
				bundle.putParcelable("callback", new ResultCallbackReceiver(this, handler));
				this.resultReceiver.send(99998, bundle);
				DebugLog.info(logTag, "已经发送了callback回调");
			}
		}
	}

	/**
	 * Filled from the intent bundle in showSuccessPage, or left null when the ad request path is
	 * taken.
	 */
	GetPaySuccessInfoRsp successInfo;
	String linkUrl;

	/**
	 * Uses only the first module with content type 8. If it has a link, the method adds a 30dp
	 * bottom margin under the buttons, shows the H5 container, loads the link and reports
	 * "pay.paysucceed.show08". If no type-8 module exists, it posts ReceiverRegisterRunnable after
	 * 300 ms. Nothing happens when adDisplay is not 1, when successInfo or its module list is
	 * null, or when the type-8 module's link is empty.
	 */
	final void loadH5Banner() {
		PaySuccessPageModule h5Ad = null;
		if (adDisplay == 1 && successInfo != null) {
			ArrayList moduleList = successInfo.vecModule;
			if (moduleList != null) {
				Iterator it = moduleList.iterator();
				while (it.hasNext()) {
					PaySuccessPageModule module = (PaySuccessPageModule) it.next();
					if (module.iContentType == 8) {
						h5Ad = module;
						break;
					}
				}

				if (h5Ad != null) {
					linkUrl = h5Ad.sLinkUrl;
					if (!TextUtils.isEmpty(linkUrl)) {
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buttonLayout.getLayoutParams();
						params.setMargins(0, 0, 0, Utils.dp2px(context, 30));
						buttonLayout.setLayoutParams(params);

						h5AdLayout.setVisibility(View.VISIBLE);
						bannerWebView.loadUrl(linkUrl);
						reportEvent("pay.paysucceed.show08");
					}
				} else {
					try {
						handler.postDelayed(new ReceiverRegisterRunnable(this), 300);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key, so Back does not close this page; other keys go to the base
		// class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds the result sent back to the caller and then finishes. Any exception inside the try
	 * block is swallowed, so "retmsg" then holds only the fields put before the failure.
	 */
	protected final void dismissDialog() {
		// 返回回调信息并关闭页面
		Bundle data = new Bundle();
		JSONObject retMsg = new JSONObject();

		try {
			retMsg.putOpt("transaction_id", transactionId);// 交易单号
			retMsg.putOpt("pay_time", payTime); // 时间
			retMsg.putOpt("sp_data", spData); // 商户存在的透传数据
			retMsg.putOpt("total_fee", totalFee);
			retMsg.putOpt("callback_url", callbackUrl);

			// Subscribe fields are added only when subscribeText is set. service_id is added only
			// when the box is checked and a serviceId exists.
			if (!TextUtils.isEmpty(subscribeText)) {
				boolean isSub = subscribeCheck.isChecked();
				retMsg.putOpt("is_subscribe", isSub);
				if (isSub && !TextUtils.isEmpty(serviceId)) {
					retMsg.putOpt("service_id", serviceId);
				}
			}

			if ("rewardTransferInput".equals(businessType)) {
				// For reward transfers, the "transfercallback_data" JSON extra is parsed and
				// PayHelper adds its contents to the result bundle.
				JSONObject resObj = new JSONObject(getIntent().getStringExtra("transfercallback_data"));
				PayHelper.putRetData(resObj, data);
			}

			//金货币消息
			if(!TextUtils.isEmpty(goldListId)){
				SharedPreferences spf_goldMsg = getSharedPreferences("gold_msg_flag" + uin, Context.MODE_PRIVATE);
				data.putString("listid", goldListId);
				data.putString("newprice", goldNewPrice);
				data.putBoolean("gold_msg_nopass", false);
				boolean showed_goldmsg_dialog = spf_goldMsg.getBoolean("showed_goldmsg_dialog", false);
				// The golden-message guide text is passed on at most once per uin: only while gold
				// messages are not open and the shown flag is not yet stored. The flag is written
				// once the guide text is added.
				if(!TenpayInterface.judgeGoldMsgIsOpen(context, uin) && !showed_goldmsg_dialog){
					String goldenMsgGuide = getIntent().getStringExtra("golden_msg_guide");
					if(goldenMsgGuide != null){
						data.putString("golden_msg_guide", goldenMsgGuide.toString());
						SharedPreferences.Editor editor_goldMsg = spf_goldMsg.edit();
						editor_goldMsg.putBoolean("showed_goldmsg_dialog", true);
						editor_goldMsg.commit();
					}
				}
			}

		} catch (Exception e) {
		}
		data.putString("retmsg", retMsg.toString());
		// isPubAccChoosed is added only while the subscribe row is visible, that is, after
		// showSubscribeInfo got non-empty tips.
		if(subscribeLayout != null && subscribeLayout.getVisibility() == View.VISIBLE){
			data.putBoolean("isPubAccChoosed", subscribeCheck.isChecked());
		}
		// Always uses result code 0, carrying "retmsg" and any extras gathered above.
		sendResultData(0, data);
		PaySuccessActivity.this.finish();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.pay_sunccess_finishBtn) { // 完成按钮
			TenpayReporter.buildReportShort(uin, processFlag, "pay.success.close", mchOrderId, totalFee,
					payType, payMethod, resultReceiver);

			if (forgetPass) {
				// 重设密码
				TenpayReporter.buildReportShort(uin, processFlag, "forgot.resetpwd.show", mchOrderId,
						totalFee, payType, payMethod, resultReceiver);
				QUIProxy.createCustomDialog(context, 230, null, getString(R.string.qb_tenpay_reset_pass_alert), getString(R.string.qb_tenpay_reset_pass_nexttime),
						getString(R.string.qb_tenpay_reset_pass), new ResetPwdDialogListener(this), new NextTimeDialogListener(
								this));
			} else {
				Utils.resetPayState(context, this.processId);
				dismissDialog();
				// This report is sent after dismissDialog has already called finish. finish does
				// not stop the method, so the report still goes out.
				if (ivrSucceeded) // 语音验证需要上报。
				{
					TenpayReporter.buildReportShort(uin, processFlag, "pay.verify.close", mchOrderId,
							totalFee, payType, payMethod, resultReceiver);
				}
			}
		} else if (view.getId() == R.id.get || view.getId() == R.id.btn_level_up
				|| view.getId() == R.id.statu) {
			Object tag = view.getTag();
			if (tag != null && tag instanceof AnimationItemHolder) {
				AnimationItemHolder holder = (AnimationItemHolder) tag;
				if (holder.pageModule != null) {
					String linkUrl = holder.pageModule.sLinkUrl;
					if (!TextUtils.isEmpty(linkUrl) && holder.shown) {
						selectedItem = holder;
						openLink(linkUrl);
						reportEvent("pay.paysucceed.click0" + holder.pageModule.iContentType);
					}
				}

			}
		} else if (view.getId() == R.id.pop_container) {
			// Tapping the container background flies every card away.
			exitWithAnimation();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Only RESULT_OK from the password change reports success, resets pay state and closes the
		// page; any other result leaves the page open.
		case 100:// 修改密码成功返回
			if (resultCode == RESULT_OK) {
				TenpayReporter.buildReportShort(uin, processFlag, "extra.resetpwd.ok", mchOrderId,
						totalFee, payType, payMethod, resultReceiver);
				Utils.resetPayState(context, this.processId);
				dismissDialog();
			}
			break;
		default:
			break;
		}
        // Request 10 is the six-digit password guide started in onCreate; the success page is
        // built whatever result the guide returned.
        if (requestCode == 10)
        {
            showSuccessPage();
        }
	}
	
	@Override
	public void finish() {
		super.finish();
    	// Every path that closes this page, including dismissDialog, goes through this method and
    	// gets the slide-down exit animation.
    	overridePendingTransition(0, R.anim.qb_tenpay_out_to_down);
	}

	protected void onDestroy() {
		super.onDestroy();
		// The pool exists only on the lock-screen sound path, so the null check covers every other
		// path.
		if (mSoundPool != null) {
			mSoundPool.stop(mStreamId);
			mSoundPool.release();
			mSoundPool = null;
		}
	}

	private void reportEvent(String action) {
		// Sends a short report with the given action and the current order fields, using
		// getProcessFlag() for the flag.
		TenpayReporter.buildReportShort(uin, getProcessFlag(), action, mchOrderId, totalFee, payType, payMethod,
				resultReceiver);
	}

	/**
	 * Returns an unstarted 600 ms linear animator from 0 to 1; the caller must start it.
	 * SlideUpdateListener gets a start X of the target's X minus the offset, so a target at x=200
	 * with offset 50 starts from 150.
	 */
	ValueAnimator createSlideAnimator(View view, View target, int offset) {
		float targetX = target.getX();
		ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(600);
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(new SlideUpdateListener(view, targetX - offset, offset, target, targetX));
		animator.addListener(new SlideEndListener(view, target));
		return animator;
	}

	void showSubscribeInfo(Bundle data) {
		String tips = data.getString("tips");
		String logo = data.getString("logo");
		boolean isCheck = data.getBoolean("isCheck", false);
		DebugLog.info(logTag, "tips：" + tips + ",logo:" + logo + ",isCheck:" + isCheck);
		if (!Utils.isEmpty(tips)) {
			subscribeLayout.setVisibility(View.VISIBLE);
			DebugLog.info(logTag, "设置了帐号收听container");
			// The space for the text is the gap between the checkbox and the text, minus 20 px.
			// For example, lefts of 600 and 100 give 480. Before layout both lefts can be 0, which
			// gives -20 and triggers the half-screen fallback below.
			float maxWidth = subscribeCheck.getLeft() - subscribeInfo.getLeft() - 20;
			DebugLog.debug(logTag, "商户名为:" + tips + ",商户名称占用的最长长度：" + maxWidth);
			if (maxWidth <= 0) {
				maxWidth = Utils.getScreenWidth(context) / 2;
			}
			subscribeInfo.setMaxWidth((int) maxWidth);
			float textWidth = Utils.getTextMaxWidth(context, maxWidth);
			// The tips text is shortened with an ellipsis to fit the computed width before it is
			// shown.
			String clipped = Utils.ellipsizeText(context, tips, textWidth, subscribeInfo.getPaint());
			subscribeInfo.setText(clipped);
			DebugLog.debug(logTag, "商户名称裁剪后为:" + clipped + ",商户名称占用的最长长度：" + textWidth);
			subscribeCheck.setChecked(isCheck);
		}
	}

	/**
	 * Clears the container, then adds every card that has a view, each delayed by its list index
	 * times 100 ms: 0, 100 and 200 ms. The delay uses the index, so a skipped entry still leaves a
	 * gap. The finished-listener goes on the last card's animator; it is added before that
	 * animator starts, because start runs from a posted runnable.
	 */
	void showItems(LinearLayout container) {
		if (itemList != null && itemList.size() != 0 && container != null) {
			container.removeAllViews();
			AnimationItemHolder lastItem = null;
			for (int i = 0; i < itemList.size(); i++) {
				AnimationItemHolder item = itemList.get(i);
				if (item != null && item.view != null) {
					addItemView(container, item, true, i * 100);
					lastItem = item;
				}
			}
			if (lastItem != null && lastItem.animator != null) {
				lastItem.animator.addListener(new ItemsShownListener(this, container));
			}
		}
	}

	void appendItemView(LinearLayout container, AnimationItemHolder item) {
		// Adds a card with no animation or delay, so it is visible at once; it still sends the
		// show report.
		addItemView(container, item, false, 0);
	}

	/**
	 * Returns false when every entry lacks a view, which is the case when buildItem could not load
	 * an icon.
	 */
	boolean hasItemView() {
		if (itemList != null) {
			for (AnimationItemHolder item : itemList) {
				if (item != null && item.view != null) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Recycles every bitmap recorded in listChildren, then empties and hides the card container
	 * and unregisters the receiver. itemList and receiver themselves are left in place.
	 */
	void releaseItems() {
		if (itemList != null) {
			for (AnimationItemHolder item : itemList) {
				if (item != null && item.listChildren != null) {
					for (Bitmap bitmap : item.listChildren) {
						if (bitmap != null && !bitmap.isRecycled()) {
							bitmap.recycle();
						}
					}
				}
			}
		}
		if (popContainer != null) {
			popContainer.removeAllViews();
			popContainer.setVisibility(View.GONE);
		}
		if (receiver != null) {
			try {
				unregisterReceiver(receiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	void buildItems(GetPaySuccessInfoRsp rsp) {
		if (rsp != null && rsp.vecModule != null) {
			if (itemList == null) {
				itemList = new ArrayList<>();
			} else {
				itemList.clear();
			}
			// 最多展示 3 个模块
			for (int i = 0; i < 3 && i < rsp.iModuleNum && i < rsp.vecModule.size(); i++) {
				// buildItem returns null only for a null module. Entries without a view are
				// therefore still added, and later loops skip them.
				AnimationItemHolder item = buildItem((PaySuccessPageModule) rsp.vecModule.get(i));
				if (item != null) {
					itemList.add(item);
				}
			}
			medalUrl = rsp.sMedalUrl;
		}
	}

	private void addItemView(LinearLayout popContainer, AnimationItemHolder item, boolean top, long delay) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		lp.leftMargin = dp2px(this, 7);
		lp.rightMargin = dp2px(this, 7);
		lp.bottomMargin = dp2px(this, 5);
		// item.view must be non-null here; callers filter on it before calling.
		popContainer.addView(item.view, lp);
		if (top) {
			item.view.setVisibility(View.INVISIBLE);
			// The card stays invisible until its delayed StartAnimatorRunnable fires, so staggered
			// cards do not flash at full size.
			item.view.postDelayed(new StartAnimatorRunnable(item), delay);
		}
		// Content type 1, for example, gives "pay.paysucceed.show01". This relies on buildItem
		// having set pageModule.
		reportEvent("pay.paysucceed.show0" + item.pageModule.iContentType);
	}

	/**
	 * Builds one card from its content type: 1, 2, 3 or 6, 4 or 7, and 5 each use their own
	 * template. If the icon cannot be loaded, or the type is not handled, no view is built, and a
	 * holder with no view is returned instead.
	 */
	private AnimationItemHolder buildItem(PaySuccessPageModule module) {
		if (module == null)
			return null;
		AnimationItemHolder item = null;
		switch (module.iContentType) {
		case 1: {
			Bitmap goldBitmap = loadBitmapByUrl(module.sIconUrl);
			if (goldBitmap == null || goldBitmap.isRecycled())
				break;
			boolean derivativeImage = false;
			item = new AnimationItemHolder();
			item.view = View.inflate(this, R.layout.qvip_pay_success_templet5, null);
			TextView point = (TextView) item.view.findViewById(R.id.point);
			final TextView allPoint = (TextView) item.view.findViewById(R.id.all_point);
			final GoldAnimationView gold = (GoldAnimationView) item.view.findViewById(R.id.gold);
			final View container = item.view.findViewById(R.id.container);
			final View containerAnimation = item.view.findViewById(R.id.container_animation);
			ImageView statu = (ImageView) item.view.findViewById(R.id.icon);
			ImageView statuAnimation = (ImageView) item.view.findViewById(R.id.icon_animation);
			item.view.findViewById(R.id.statu);
			item.view.findViewById(R.id.statu_animation);
			// The last icon URL is stored per uin. When it differs from the new one and the old
			// bitmap loads, the old icon goes into the static image and the new one into the
			// animated image, and transON tells GoldAnimatorListener to run the swap.
			SharedPreferences pref = getSharedPreferences("PointModule" + uin, Context.MODE_PRIVATE);
			String url = pref.getString("sIconUrl", "");
			if (!TextUtils.isEmpty(url) && !url.equals(module.sIconUrl)) {
				Bitmap old = loadBitmapByUrl(url);
				if (old != null && !old.isRecycled()) {
					derivativeImage = true;
					statu.setImageBitmap(old);
				}
			}
			final boolean transON = derivativeImage;
			if (derivativeImage) {
				statuAnimation.setImageBitmap(goldBitmap);
			} else {
				statu.setImageBitmap(goldBitmap);
			}

			// Stores the new URL straight away, so the next payment compares against this one.
			pref.edit().putString("sIconUrl", module.sIconUrl).commit();

			item.view.setBackgroundDrawable(createRoundDrawable(dp2px(this, 5), Color.WHITE, Color.WHITE));
			point.setText(String.valueOf(module.iNum));
			allPoint.setText(String.valueOf(module.iLimit));
			// Bitmaps recorded in listChildren are the ones releaseItems recycles.
			item.listChildren.add(goldBitmap);
			gold.setRoundBackground(gold.getBackground(), dp2px(this, 8));
			item.listener = new GoldAnimatorListener(this, transON, containerAnimation, container, module, gold,
					allPoint);
			break;
		}
		case 2:
			Bitmap bitmap = Utils.roundBitmap(loadBitmapByUrl(module.sIconUrl));
			if (bitmap == null || bitmap.isRecycled())
				break;
			item = new AnimationItemHolder();
			item.view = View.inflate(this, R.layout.qvip_pay_success_templet3, null);
			TextView title = (TextView) item.view.findViewById(R.id.title);
			ImageView statu = (ImageView) item.view.findViewById(R.id.icon);
			TextView detail = (TextView) item.view.findViewById(R.id.content);
			Button btn = (Button) item.view.findViewById(R.id.get);
			btn.setOnClickListener(this);
			// The tag lets onClick find this card's holder and module when the button is pressed.
			btn.setTag(item);
			statu.setImageBitmap(bitmap);
			if (!TextUtils.isEmpty(module.sTitle)) {
				title.setText(module.sTitle);
			}
			if (!TextUtils.isEmpty(module.sDesc)) {
				detail.setText(module.sDesc);
			}
			item.listChildren.add(bitmap);
			break;
		case 3:
		case 6:
			bitmap = Utils.roundBitmap(loadBitmapByUrl(module.sIconUrl));
			if (bitmap == null || bitmap.isRecycled())
				break;
			item = new AnimationItemHolder();
			item.view = View.inflate(this, R.layout.qvip_pay_success_templet1, null);
			title = (TextView) item.view.findViewById(R.id.title);
			statu = (ImageView) item.view.findViewById(R.id.icon);
			detail = (TextView) item.view.findViewById(R.id.content);
			TextView value = (TextView) item.view.findViewById(R.id.value);
			ImageView arrow = (ImageView) item.view.findViewById(R.id.arrow);
			TextView symbol = (TextView) item.view.findViewById(R.id.symbol_value);
			int bgColor = 0;
			statu.setImageBitmap(bitmap);

			if (!TextUtils.isEmpty(module.sTitle)) {
				title.setText(module.sTitle);
			}
			int titleColor = 0;
			int detailColor = 0;
			int valueColor = 0;
			int symbolColor = 0;
			String detailText = "";
			if (module.iContentType == 3) {
				titleColor = Color.parseColor("#fbd39c");
				detailColor = Color.parseColor("#fbd39c");
				bgColor = Color.parseColor("#CF3A50");
				valueColor = Color.parseColor("#fbd39c");
				symbolColor = Color.parseColor("#fbd39c");
				arrow.setImageResource(R.drawable.qb_tenpay_crush_arrow);
				detailText = "点击领取";
			} else if (module.iContentType == 6) {
				titleColor = Color.BLACK;
				detailColor = Color.parseColor("#777777");
				// -0x1 is 0xFFFFFFFF, which is opaque white.
				bgColor = -0x1;
				valueColor = Color.parseColor("#DDBA85");
				symbolColor = Color.parseColor("#DDBA85");
				detailText = "去我的卡券查看";
				arrow.setImageResource(R.drawable.qb_tenpay_card_arrow);
			}

			detail.setText(detailText);
			detail.setTextColor(detailColor);
			title.setTextColor(titleColor);

			value.setTextColor(valueColor);
			symbol.setTextColor(symbolColor);
			item.view.setBackgroundDrawable(createRoundDrawable(dp2px(this, 5), bgColor,
					bgColor));
			// iLimit is divided by 100 and shown with two decimals; for example, 1234 shows as
			// "12.34".
			value.setText(String.format("%.2f", module.iLimit / 100f));
			item.listChildren.add(bitmap);
			break;
		case 4:
		case 7:
			if (module.iContentType == 4) {
				bitmap = Utils.roundCorners(loadBitmapByUrl(module.sIconUrl), dp2px(this, 5), false);
			} else if (module.iContentType == 7) {
				bitmap = Utils.roundCorners(loadBitmapByUrl(module.sIconUrl), dp2px(this, 5), true);
			} else {
				bitmap = null;
			}

			if (bitmap == null || bitmap.isRecycled())
				break;
			item = new AnimationItemHolder();
			item.view = View.inflate(this, R.layout.qvip_pay_success_templet4, null);
			title = (TextView) item.view.findViewById(R.id.title);
			ImageView img = (ImageView) item.view.findViewById(R.id.ad);
			item.view.setBackgroundDrawable(createRoundDrawable(dp2px(this, 5), Color.WHITE,
					Color.WHITE));
			img.setImageBitmap(bitmap);
			LinearLayout.LayoutParams lp;
			// Type 7 gets a 160dp-tall image and shows its title when present; type 4 gets a 90dp
			// image and no title.
			if (module.iContentType == 7) {
				lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, dp2px(this, 160));
				if (!TextUtils.isEmpty(module.sTitle)) {
					title.setText(module.sTitle);
					title.setVisibility(View.VISIBLE);
				}
			} else {
				lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, dp2px(this, 90));
			}
			img.setLayoutParams(lp);
			item.listChildren.add(bitmap);
			break;
		case 5:
			item = buildLevelItem(module);
			break;

		default:
			break;
		}

		// Each card pops in by scaling X and Y together through 0 to 0.4 (50 ms), 0.4 to 1 (150
		// ms), 1 to 1.06 (100 ms), back to 1 (50 ms), 1 to 0.97 (50 ms) and back to 1 (50 ms).
		// That is 450 ms in all, chained with before().
		if (item != null) {
			View view = item.view;
			Animator.AnimatorListener animatorListener = item.listener;
			ObjectAnimator scaleIn01 = ObjectAnimator.ofFloat(view, "scaleX", 0, 0.4F).setDuration(
					50);
			ObjectAnimator scaleIn02 = ObjectAnimator.ofFloat(view, "scaleY", 0, 0.4F).setDuration(
					50);
			scaleIn01.setInterpolator(new LinearInterpolator());
			scaleIn02.setInterpolator(new LinearInterpolator());

			ObjectAnimator scaleIn11 = ObjectAnimator.ofFloat(view, "scaleX", 0.4F, 1).setDuration(
					150);
			ObjectAnimator scaleIn12 = ObjectAnimator.ofFloat(view, "scaleY", 0.4F, 1).setDuration(
					150);
			scaleIn11.setInterpolator(new AccelerateInterpolator());
			scaleIn12.setInterpolator(new AccelerateInterpolator());

			ObjectAnimator scaleIn21 = ObjectAnimator.ofFloat(view, "scaleX", 1, 1.06f).setDuration(
					100);
			ObjectAnimator scaleIn22 = ObjectAnimator.ofFloat(view, "scaleY", 1, 1.06f).setDuration(
					100);
			scaleIn21.setInterpolator(new AccelerateDecelerateInterpolator());
			scaleIn22.setInterpolator(new AccelerateDecelerateInterpolator());

			ObjectAnimator scaleIn31 = ObjectAnimator.ofFloat(view, "scaleX", 1.06f, 1).setDuration(
					50);
			ObjectAnimator scaleIn32 = ObjectAnimator.ofFloat(view, "scaleY", 1.06f, 1).setDuration(
					50);
			scaleIn31.setInterpolator(new DecelerateInterpolator());
			scaleIn32.setInterpolator(new DecelerateInterpolator());

			ObjectAnimator scaleIn41 = ObjectAnimator.ofFloat(view, "scaleX", 1, 0.97f).setDuration(
					50);
			ObjectAnimator scaleIn42 = ObjectAnimator.ofFloat(view, "scaleY", 1, 0.97f).setDuration(
					50);
			scaleIn41.setInterpolator(new AccelerateInterpolator());
			scaleIn42.setInterpolator(new AccelerateInterpolator());

			ObjectAnimator scaleIn51 = ObjectAnimator.ofFloat(view, "scaleX", 0.97f, 1).setDuration(
					50);
			ObjectAnimator scaleIn52 = ObjectAnimator.ofFloat(view, "scaleY", 0.97f, 1).setDuration(
					50);
			scaleIn51.setInterpolator(new AccelerateDecelerateInterpolator());
			scaleIn52.setInterpolator(new AccelerateDecelerateInterpolator());

			AnimatorSet scaleIn = new AnimatorSet();
			scaleIn.setInterpolator(new LinearInterpolator());
			scaleIn.play(scaleIn01).with(scaleIn02).before(scaleIn11);
			scaleIn.play(scaleIn11).with(scaleIn12).before(scaleIn21);
			scaleIn.play(scaleIn21).with(scaleIn22).before(scaleIn31);
			scaleIn.play(scaleIn31).with(scaleIn32).before(scaleIn41);
			scaleIn.play(scaleIn41).with(scaleIn42).before(scaleIn51);
			scaleIn.play(scaleIn51).with(scaleIn52);
			
			// Only type 1 sets a listener of its own. ItemShowListener is added to every card.
			if (animatorListener != null) {
				scaleIn.addListener(animatorListener);
			}
			scaleIn.addListener(new ItemShowListener(view));

			item.animator = scaleIn;
			// The tag and touch listener let onTouch drag this card and find its holder on a tap.
			item.view.setTag(item);
			item.view.setOnTouchListener(this);
		} else {
			// A holder with no view still gets its module and the shown flag, so buildItems keeps
			// it; loops that need a view skip it.
			item = new AnimationItemHolder();
		}
		item.pageModule = module;
		item.shown = true;

		return item;
	}

	private AnimationItemHolder buildLevelItem(PaySuccessPageModule module) {

		// Returns null when the icon cannot be loaded, which buildItem then turns into a holder
		// with no view.
		Bitmap bitmap = Utils.roundBitmap(loadBitmapByUrl(module.sIconUrl));
		if (bitmap == null || bitmap.isRecycled())
			return null;

		AnimationItemHolder item = new AnimationItemHolder();
		item.view = View.inflate(this, R.layout.qvip_pay_success_templet2, null);

		TextView title = (TextView) item.view.findViewById(R.id.title);
		ImageView statu = (ImageView) item.view.findViewById(R.id.icon);
		TextView detail = (TextView) item.view.findViewById(R.id.content);
		LinearLayout layout = (LinearLayout) item.view.findViewById(R.id.container);
		Button btn = (Button) item.view.findViewById(R.id.btn_level_up);

		item.view.setBackgroundDrawable(createRoundDrawable(dp2px(this, 5), Color.WHITE, Color.WHITE));
		statu.setImageBitmap(bitmap);
		if (!TextUtils.isEmpty(module.sTitle)) {
			title.setText(module.sTitle);
		}
		if (!TextUtils.isEmpty(module.sDesc)) {
			detail.setText(module.sDesc);
		}

		// Always draws three stars and fills those whose index is below iLimit. For example,
		// iLimit 2 gives two filled stars and one empty one.
		for (int i = 0; i < 3; i++) {
			ImageView star = new ImageView(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp2px(this, 23), dp2px(this, 19));
			lp.rightMargin = dp2px(this, 4);
			lp.gravity = Gravity.CENTER_VERTICAL;
			if (i < module.iLimit) {
				star.setImageResource(R.drawable.qvip_pay_wallet_icon_xin);
			} else {
				star.setImageResource(R.drawable.qvip_pay_wallet_icon_xin_k);
			}
			layout.addView(star, lp);
		}

		// The level-up button appears only at three or more, which is also the only time it gets a
		// click listener.
		if (module.iLimit >= 3) {
			btn.setVisibility(View.VISIBLE);
			btn.setOnClickListener(this);
			btn.setTag(item);
		}
		item.listChildren.add(bitmap);
		return item;
	}

	/**
	 * Maps the URL to a local file through DownloadProxy and decodes it. It returns null for an
	 * empty URL or path, a failed decode, or a caught exception or OutOfMemoryError.
	 */
	private static Bitmap loadBitmapByUrl(String url) {
		Bitmap ad = null;
		if (!TextUtils.isEmpty(url)) {
			String path = DownloadProxy.getPathByUrl(url);
			if (!TextUtils.isEmpty(path)) {
				try {
					ad = BitmapFactory.decodeFile(path);
				} catch (Exception e) {
					e.printStackTrace();
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
			}
		}
		return ad;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false lets other listeners handle the event while another card is being
		// dragged or while the fly-out runs.
		if ((touchedView != null && touchedView != v) || animating)
			return false;
		boolean consume = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downRawX = event.getRawX();
			downRawY = event.getRawY();
			touchedView = v;
			viewStartX = v.getX();
			viewStartY = v.getY();

			// 计算 v 在屏幕上的区域
			Rect rect = touchBounds;
			if (v != null && rect != null) {
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				int width = v.getWidth();
				int height = v.getHeight();
				rect.left = location[0];
				rect.top = location[1];
				rect.right = rect.left + width;
				rect.bottom = rect.top + height;
			}
			// The int sums are halved with integer division before becoming floats. For example,
			// left 100 and right 301 give a center of 200.
			touchCenterX = (touchBounds.left + touchBounds.right) / 2;
			touchCenterY = (touchBounds.top + touchBounds.bottom) / 2;
			touchDownTime = System.currentTimeMillis();
			if (velocityTracker == null)
				velocityTracker = VelocityTracker.obtain();
			velocityTracker.addMovement(event);
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves with more than one pointer are not consumed, and the card does not move.
			if (event.getPointerCount() > 1) {
				consume = false;
				break;
			}
			if (velocityTracker != null)
				velocityTracker.addMovement(event);

			float dx = event.getRawX() - downRawX;
			float dy = event.getRawY() - downRawY;

			v.setX(v.getX() + dx);
			v.setY(v.getY() + dy);

			downRawX = event.getRawX();
			downRawY = event.getRawY();

			// The offset is measured from the card's center at the time of the down event, not its
			// current center. The sign of the first horizontal offset fixes the swing direction
			// for the whole gesture.
			float offsetX = event.getRawX() - touchCenterX;
			float offsetY = event.getRawY() - touchCenterY;
			if (swingDirection == 0)
				swingDirection = offsetX > 0 ? 1 : -1;
			// The card rotates 0.04375 degrees per pixel of vertical offset. For example, 200 px
			// below the center, starting right of center, gives 8.75 degrees; starting left of
			// center flips the sign.
			swingAngle = 0.04375f * offsetY * swingDirection;
			v.setRotation(swingAngle);

			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			swingDirection = 0;
			touchedView = null;
			float xv = 0;
			if (velocityTracker != null) {
				velocityTracker.addMovement(event);
				// Velocity is computed in pixels per second.
				velocityTracker.computeCurrentVelocity(1000);
				xv = velocityTracker.getXVelocity();
			}

			// A horizontal fling faster than 150 px/s, or a release outside the card's rectangle
			// from the down event, sends every card flying out instead of returning this one.
			if (Math.abs(xv) > 150 || !touchBounds.contains((int) event.getRawX(), (int) event.getRawY())) {
				exitWithAnimation();
			} else {
				// 点击
				if (System.currentTimeMillis() - touchDownTime < ViewConfiguration.getTapTimeout()) {
					Object tag = v.getTag();
					if (tag != null && tag instanceof AnimationItemHolder) {
						AnimationItemHolder holder = (AnimationItemHolder) tag;
						// Stores the swing angle, which exitWithAnimation later uses as this
						// card's fly-out rotation.
						holder.offsetY = swingAngle;
						// Types 2 and 5 are skipped here; their links open only through their
						// buttons in onClick.
						if (holder.pageModule != null
								&& holder.pageModule.iContentType != 2
								&& holder.pageModule.iContentType != 5) {
							String linkUrl = holder.pageModule.sLinkUrl;
							if (!TextUtils.isEmpty(linkUrl) && holder.shown) {
								selectedItem = holder;
								openLink(linkUrl);
							}
						}

					}
				}
				// 回弹到原位置
				float startx = viewStartX;
				float starty = viewStartY;
				float angle = swingAngle;
				float finalPosX = v.getX();
				float finalPosY = v.getY();
				// Springs back over 300 ms with a 1.1 overshoot. For example, starting at (10,
				// 400) and released at (60, 450), the deltas are -50 and -50.
				ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(300);
				animator.setInterpolator(new OvershootInterpolator(1.1f));
				animator.addUpdateListener(new RotateMoveUpdateListener(v, finalPosX,
						startx - finalPosX, finalPosY, starty - finalPosY, angle));
				animator.start();
			}
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;

		default:
			break;
		}
		return consume;
	}

	/**
	 * Starts a fly-out for every card with a view, each falling to 1.5 times the screen height
	 * (2880 for 1920). Cards never swung get a random angle in (-25, 25) and no sideways move;
	 * swung cards reuse their angle and shift 100 px right. Only the last animator gets the panel
	 * listener, and animating blocks touch from then on.
	 */
	private void exitWithAnimation() {
		if (itemList != null) {
			Animator animator = null;
			for (AnimationItemHolder holder : itemList) {
				if (holder.view != null) {
					float threshold = screenHeight * 1.5f;
					if (holder.offsetY == 0) {
						float swingAngle = (float) (25 * Math.random());
						if (Math.random() < 0.5)
							swingAngle = -swingAngle;
						animator = createFlyAnimator(holder.view, swingAngle, threshold, 0);
					} else {
						animator = createFlyAnimator(holder.view, holder.offsetY, threshold, 100);
					}
					animator.start();
				}
			}
			if (animator != null) {
				animating = true;
				animator.addListener(new PanelAnimatorListener(this));
			}
		}
	}

	/**
	 * The Y fall lasts 800 ms, with the 150 ms rotation and the 200 ms decelerating X shift
	 * running alongside, so the set lasts 800 ms. The rotation always starts from 0, whatever the
	 * card's current rotation.
	 */
	private static AnimatorSet createFlyAnimator(View v, final float swingAngle, float threshold,
			float translationX) {
		ObjectAnimator flyRotation = ObjectAnimator.ofFloat(v, "rotation", 0, swingAngle)
				.setDuration(150);
		ObjectAnimator flyY = ObjectAnimator.ofFloat(v, "Y", v.getY(), threshold).setDuration(800);
		ObjectAnimator flyX = ObjectAnimator.ofFloat(v, "X", v.getX(), v.getX() + translationX)
				.setDuration(200);
		flyX.setInterpolator(new DecelerateInterpolator());

		AnimatorSet animator = new AnimatorSet();
		animator.play(flyY).with(flyRotation).with(flyX);
		return animator;
	}

	/**
	 * Builds a rounded rectangle with the given fill color and corner radius; the stroke is set
	 * with width 0.
	 */
	private static GradientDrawable createRoundDrawable(float round, int strokeColor,
			int backgroundColor) {
		GradientDrawable roundDrawable = new GradientDrawable();
		roundDrawable.setColor(backgroundColor);
		roundDrawable.setCornerRadius(round);
		roundDrawable.setStroke(0, strokeColor);
		return roundDrawable;
	}

	public static int dp2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
		// 7dp at density 3.0 gives 21.5, which becomes 21.
		return (int) (dpValue * scale + 0.5f);
	}

}
