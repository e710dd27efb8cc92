/*
 * Runs a wallet screen with two modes: paying by a code that a merchant scans, and receiving money
 * through a personal QR code. ViewState selects the mode and updateView switches between them. In
 * pay mode a certificate id, saved per uin in preferences, lets CertUtil hand out one-time
 * numbers. refreshQrcode turns each number into an 18-character code, draws it as a barcode and a
 * QR image, and RefreshQrcodeTask renews it every 60 seconds; requestPayMark and requestPayReserve
 * keep the server informed. Requests go out through sendActivityRequest with a numeric action id,
 * and replies return through onBLCallback on the handler thread. In receive mode an auth code
 * becomes a QR link, and push broadcasts add payer cards through updateUserView.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.request.TransferUrlBuilderHolder;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardatec.android.qqplugin.request.PayRequestBuilderHolder;
import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.pay.NetProgress;
import com.gardatec.android.qqplugin.pay.NetRequestFactory;
import com.gardatec.android.qqplugin.control.ActionSheet;
import com.gardatec.android.qqplugin.control.MyKeyboardWindow;
import com.gardatec.android.qqplugin.control.MyTextView;
import com.gardatec.android.qqplugin.control.OnPasswdInputListener;
import com.gardatec.android.qqplugin.control.QrPayTypeCard;
import com.gardatec.android.qqplugin.control.QrTransUserCard;
import com.gardatec.android.qqplugin.control.SixPasswdDialogEditText;
import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.BalanceCache;
import com.gardatec.android.qqplugin.util.BankImageUtil;
import com.gardatec.android.qqplugin.util.ConfigManager;
import com.gardatec.android.qqplugin.util.DialogUtil;
import com.gardatec.android.qqplugin.util.DrawableRes;
import com.gardatec.android.qqplugin.util.IdRes;
import com.gardatec.android.qqplugin.util.IpcBridge;
import com.gardatec.android.qqplugin.util.LayoutRes;
import com.gardatec.android.qqplugin.util.LocalBroadcast;
import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.android.qqplugin.util.ReportUtil;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.ndk.CertUtil;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 付款码收款,该类包含付款功能以及收款功能
 * 
 */
public class QrcodePayActivity extends NetBaseActivity implements
		View.OnClickListener {

	/**
	 * Value of ViewState for pay mode; it is also the default when the launching intent carries no
	 * "view_state" extra.
	 */
	public static final int PAY = 0;

	/**
	 * Value of ViewState for receive mode, which shows the personal QR code and the payer cards.
	 */
	public static final int TRANS = 1;

	/**
	 * Edge length in pixels that every face bitmap is scaled to before its corners are rounded,
	 * for both the user's own face and payer cards.
	 */
	public static int TRANS_ICON_SIZE = 240;

	/**
	 * Request code for the bank-card binding screen; a RESULT_OK reply makes onActivityResult send
	 * action 6 with authParams.
	 */
	public static int ShiMing_RESULT_CODE = 1002;

	/**
	 * Request code for the password reset screen; on success the six-digit box replaces the plain
	 * password edit.
	 */
	public static int ResetPass_RESULT_CODE = 1003;

	public static int ChangePayType_RESULT_CODE = 1004;

	/**
	 * 二维码图片
	 */
	ImageView qrcodeImageFull;

	/**
	 * 全屏二维码图片
	 */
	ImageView barcodeImage;

	/**
	 * 刷新按钮
	 */
	ImageView refreshIcon;

	/**
	 * 刷新文字按钮(及按钮旁边的文字)
	 */
	TextView refreshText;

	/**
	 * 支付方式
	 */
	TextView payTypeText;

	/**
	 * 支付方式布局
	 */
	View payTypeLayout;

	/**
	 * 启用付款码引导界面
	 */
	LinearLayout guideLayout;

	/**
	 * 显示付款码界面
	 */
	LinearLayout showCodeLayout;

	/**
	 * 全屏显示二维码界面
	 */
	LinearLayout fullScreenQrcodeLayout;

	/**
	 * 全屏显示条形码界面
	 */
	LinearLayout fullScreenBarcodeLayout;

	/**
	 * 付款码布局
	 */
	LinearLayout payCodeLayout;

	ImageView qrcodeCopyImage;

	/**
	 * 显示付款码用的,分成5个段
	 */
	MyTextView codePart1, codePart2, codePart3, codePart4, codePart5;

	// 更多操作按钮
	ImageView switchIcon;

	// 条形码图片，点击全屏显示
	ImageView barcodeButton;

	/**
	 * 操作菜单
	 */
	ActionSheet actionSheet;

	/**
	 * 支付方式选择界面
	 */
	LinearLayout balanceSheetLayout;

	/**
	 * 支付类型选择条目.
	 */
	private LinearLayout payTypeContainer;

	/**
	 * Brightness mode read from system settings in onCreate and written back in onDestroy.
	 */
	private int originalBrightnessMode;

	/**
	 * System brightness read in onCreate. Below 204 the screen is raised to 204 while codes are
	 * shown, and onPause and onDestroy restore this value. If reading fails it stays 0.
	 */
	int originalBrightness;

	/**
	 * Last brightness this class asked for: either 204 or originalBrightness.
	 */
	int currentBrightness;

	/**
	 * 支付类型图标
	 */
	private ImageView payTypeIcon;

	/**
	 * Container shown only in receive mode; updateView toggles it together with payLayout.
	 */
	private View receiveLayout;

	View payLayout;

	/**
	 * Hidden in onCreate and not shown again by this class.
	 */
	View hiddenLayout;

	/**
	 * Target view for the receive QR bitmap that showQrcode builds.
	 */
	private ImageView qrcodeTransImage;

	/**
	 * Holds one QrTransUserCard per payer push, newest at the top; it stays hidden until the first
	 * card is added.
	 */
	private LinearLayout userCardContainer;

	/**
	 * Made visible once any payer reaches pay_status 3; it opens the balance screen.
	 */
	private Button recordButton;

	private TextView amountText;

	private TextView descText;

	/**
	 * Amount returned by QrcodeSettingActivity. Empty means no fixed amount, and only then may
	 * requestAuthCode reuse a cached auth code.
	 */
	private String amount;

	/**
	 * Note from the settings screen; requestAuthCode sends it URL-encoded inside the "extend"
	 * field.
	 */
	private String desc;

	/**
	 * Static, so it outlives a single activity instance. It is set when the settings screen is
	 * opened, cleared on cancel, and reset in onDestroy. It decides whether the set-amount button
	 * sets or clears the amount.
	 */
	static boolean hasAmountSet = false;

	/**
	 * PAY or TRANS; updateView reads it to choose the layout.
	 */
	public int ViewState;

	/**
	 * True from onCreate until onDestroy. Network callbacks, pushes and code refreshes are ignored
	 * while it is false.
	 */
	public boolean isActive; // 是否在显示

	/**
	 * Set before each requestPayMark call: true for a user, channel or fallback refresh, false for
	 * the first show. onBLCallbackError clears it.
	 */
	protected boolean isRefresh; // 是否正在刷新

	private ImageView userFaceImage;

	private TextView setAmountButton;

	/**
	 * Filled from cached account data in onCreate.
	 */
	protected JSONArray mBanks; // 绑定银行数据

	/**
	 * Raw balance from account data; Utils.fenToYuan converts it before every display.
	 */
	protected String mBlance; // 余额

	/**
	 * Saved channel list as a single string. Entries are joined by "|", and each entry is a
	 * "&"-joined list of key=value pairs that parsePayTypes decodes.
	 */
	protected String mPayTypes; // 本地存储的支付通道

	/**
	 * Holds "0" for balance, one raw entry of mPayTypes, or an empty or null value; updatePayType
	 * maps it to mPayTypeIndex.
	 */
	public String mQrPayType; // 本地存储的付款通道号

	protected String mTokenId;

	private TextView warnText;

	/**
	 * Last 18-character code built by refreshQrcode. Once it is set, pay-mode updateView no longer
	 * rebuilds the code screen.
	 */
	protected String payCode; // 生成的付款码

	MyKeyboardWindow keyboardWindow;

	EditText passwdEdit;

	SixPasswdDialogEditText sixPasswdEdit;

	Button nextButton;

	LinearLayout pwdLayout;

	private Button forgetPwdButton;

	TextView titleText;

	private JSONObject authParams;

	/**
	 * Upper limit passed to the settings screen; it is replaced from ConfigManager each time the
	 * set-amount button opens that screen.
	 */
	private long transAmount = 100000000L;

	/**
	 * Password returned by the card binding screen.
	 */
	String payPassword = null;

	/**
	 * refreshOnBind comes from preferences. It makes requestPayMark run without a loading dialog
	 * and makes updateView ask the server even when local codes remain. refreshRequested allows
	 * only one manual mark request in flight and is cleared by either callback. bindingDone is set
	 * after a successful bind.
	 */
	boolean bindingDone, refreshOnBind, refreshRequested;

	/**
	 * 付款码前缀，默认50
	 */
	String codePrefix = "50";

	/**
	 * Certificate id saved under "qrcode_pay_cid"; every CertUtil call in this class is keyed by
	 * it.
	 */
	String certId;

	/**
	 * Loaded from preferences and sent with both mark and reserve requests.
	 */
	String tokenMd5;

	/**
	 * Fires RefreshQrcodeTask every 60 seconds. A cancelled java.util.Timer cannot accept new
	 * tasks, so every restart creates a fresh Timer.
	 */
	Timer refreshTimer;

	/**
	 * Tab backgrounds and label colours, together with the next three fields, are recoloured by
	 * updateView to show which mode is active.
	 */
	private View modeTab;

	private TextView modeTabText;

	private View modeBg;

	private TextView modeTabTextRight;

	private View.OnClickListener passwdClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

		}
	};

	/**
	 * Attached to the plain passwdEdit; only afterTextChanged does any work.
	 */
	protected TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// The next button appears at exactly six characters and hides again at any other
			// length.
			if (passwdEdit.getText().toString().length() == 6) {
				nextButton.setVisibility(View.VISIBLE);
			} else {
				nextButton.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * Listener for the six-digit box. Each keystroke also raises the brightness to 204 when the
	 * system level was below that.
	 */
	protected OnPasswdInputListener mOnPasswdInputListener = new OnPasswdInputListener() {
		@Override
		public void onTextChange() {
			// Enables the button rather than showing it, unlike the watcher on the plain edit.
			nextButton.setEnabled(sixPasswdEdit.getInputText().length() == 6);
			if (originalBrightness < 204) {
				currentBrightness = 204;
				if (currentBrightness < 256)
					setScreenBrightness(currentBrightness);
			}
		}
	};

	/**
	 * 选中的支付方式索引，0为余额
	 */
	public Long mPayTypeIndex = -1L;

	/**
	 * bank_type followed by card_tail of the user's default card; it is read from preferences only
	 * when no channel has been chosen yet.
	 */
	private String defaultCardInfo;

	/**
	 * Handles payer pushes sent with the action "com.gardatec.android.qqplugin.PUSH". onCreate
	 * registers it and onDestroy removes it.
	 */
	private BroadcastReceiver pushReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String data = intent.getStringExtra("extra_data");
			// Pushes that arrive while inactive or without an "extra_data" payload are dropped;
			// malformed JSON is only logged.
			if (!isActive || TextUtils.isEmpty(data)) {
				return;
			}
			try {
				updateUserView(new JSONObject(data));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	protected int getProcessType() {
		// Process type that addTraceData passes to every ReportUtil.report call.
		return 132;
	}

	/**
	 * 设置屏幕亮度
	 * 
	 * @param brightness
	 */
	void setScreenBrightness(float brightness) {
		// Clamps to 255, then applies the value to this window as a 0 to 1 fraction (204 gives
		// 0.8). It also writes the system setting; if that write throws, the exception is
		// swallowed and the window change still holds.
		if (brightness > 255.0F)
			brightness = 255.0F;
		Window window = getWindow();
		WindowManager.LayoutParams params = window
				.getAttributes();
		params.screenBrightness = (brightness / 255.0F);
		window.setAttributes(params);
		try {
			Settings.System.putInt(getContentResolver(), "screen_brightness",
					(int) brightness);
		} catch (Exception e) {
		}
	}

	/**
	 * 设置屏幕亮度控制模式
	 * 
	 * @param mode
	 *            SCREEN_BRIGHTNESS_MODE_AUTOMATIC = 1;
	 *            SCREEN_BRIGHTNESS_MODE_MANUAL = 0;
	 */
	void setBrightnessMode(int mode) {
		try {
			// Any exception while writing the system mode is swallowed, which leaves the mode
			// unchanged.
			Settings.System.putInt(getContentResolver(),
					"screen_brightness_mode", mode);
		} catch (Exception e) {
		}
	}

	/***
	 * 设置头像图片
	 * 
	 * @param path
	 * @param card
	 */
	void setFaceImage(String path, QrTransUserCard card) {
		// With a card, the face goes to that payer card and the activity's receiver drops its card
		// reference; without a card it goes to the user's own face view.
		Logger.debug("onGetFaceFilePath1 path=", "path=" + path);
		try {
			if (path != null && !TextUtils.isEmpty(path)) {
				File file = new File(path);
				Logger.debug("onGetFaceFilePath1", "!TextUtils.isEmpty(path)");
				// If the file exists but decoding returns null, the method returns here without
				// falling back to the default face.
				if (file.exists()) { // 图片存在
					Bitmap bitmap = BitmapFactory.decodeFile(path);
					if (bitmap != null) {
						if (card != null) {
							card.setLogo(Utils.toRoundCorner(Utils.scaleBitmap(bitmap,
									TRANS_ICON_SIZE, TRANS_ICON_SIZE)));
							mIpcRecevier.setCard(null);
						} else
							userFaceImage.setImageBitmap(Utils.toRoundCorner(Utils.scaleBitmap(
									bitmap, TRANS_ICON_SIZE, TRANS_ICON_SIZE)));
					}
					Logger.debug("onGetFaceFilePath1", "exists");
					return;
				}
			}
			// 没有图片时使用默认头像
			Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(),
					ResourceUtil.getDrawableId(mContext, DrawableRes.defaultFace));
			if (bitmap != null) {
				if (card != null) {
					card.setLogo(Utils.toRoundCorner(Utils.scaleBitmap(bitmap,
							TRANS_ICON_SIZE, TRANS_ICON_SIZE)));
					mIpcRecevier.setCard(null);
				} else
					userFaceImage.setImageBitmap(Utils.toRoundCorner(Utils.scaleBitmap(bitmap,
							TRANS_ICON_SIZE, TRANS_ICON_SIZE)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.debug("onGetFaceFilePath1", "tenpay_ico_qq_default");
	}

	/**
	 * 更新金额显示
	 */
	private void updateAmountView(boolean isAmount) {
		// amount must parse as a float, and an empty amount shows 0.00. For example "12.5" shows
		// "12.50 " followed by the yuan string. Passing false also clears the stored amount and
		// desc, so the next requestAuthCode can use a cached code again.
		if (isAmount) {
			Float amountFloat = 0f;
			if (!TextUtils.isEmpty(amount)) {
				amountFloat = Float.valueOf(amount);
			}
			StringBuffer sb = new StringBuffer(String.format("%.2f ",
					amountFloat)).append(getString(ResourceUtil.getStringId(mContext,
					ResourceIds.yuan)));
			amountText.setText(sb.toString());
			descText.setText(desc);
			amountText.setVisibility(View.VISIBLE);
			descText.setVisibility(View.VISIBLE);
			setAmountButton.setText("清除金额");
		} else {
			amount = "";
			desc = "";
			amountText.setText("");
			descText.setText("");
			amountText.setVisibility(View.GONE);
			descText.setVisibility(View.GONE);
			setAmountButton.setText("设置金额");
		}
	}

	/**
	 * 刷新付款码
	 * 
	 * @param needDelay
	 *            是否需要启动定时刷新
	 * @param isCode
	 *            是否显示已更新提示
	 */
	void refreshQrcode(boolean needDelay, boolean isCode) {
		// Returns silently once the activity is inactive or has no handler, so timer ticks after
		// onDestroy do nothing.
		if (isActive && mHandler != null) {
			try {
				int reserve = CertUtil.getInstance(QrcodePayActivity.this)
						.getReserve(certId);
				// reserve counts the one-time numbers stored locally for certId. When none are
				// left, the store is cleared and this path neither draws a code nor asks the
				// server.
				if (reserve > 0) {
					String code = CertUtil.getInstance(QrcodePayActivity.this)
							.nextCode(certId);
					// Taking the last number empties the store explicitly.
					if (reserve == 1) {
						CertUtil.getInstance(QrcodePayActivity.this)
								.clearReserve(certId);
					}
					if (code != null) {
						// Each consumed number reports the remaining reserve to the server.
						requestPayReserve();
						// The channel index is packed above bit 49, so the scanned number carries
						// the chosen channel and any channel change needs a new code. Example:
						// number "123456" with index 2 gives 2<<49 = 1125899906842624, plus 123456
						// = 1125899906966080.
						long cCode = Long.parseLong(code) + (mPayTypeIndex << 49);
						// 在前缀后补前导0，使数字部分为16位
						StringBuffer sbuffer = new StringBuffer();
						sbuffer.append(codePrefix);
						String codeStr = Long.toString(cCode);
						// Pads to 16 digits after the prefix. Index 1 with number "123456" gives
						// 562949953544768, which has 15 digits, so one zero is added:
						// "500562949953544768". A value of 16 or more digits gets no padding.
						for (int i = 0, len = 16 - codeStr.length(); i < len; i++) {
							sbuffer.append(0);
						}
						sbuffer.append(codeStr);
						payCode = sbuffer.toString();

						barcodeButton
								.setBackgroundDrawable(new BitmapDrawable(Utils
										.createBarcode(mContext, payCode)));

						Bitmap logo = BitmapFactory.decodeResource(
								getResources(),
								ResourceUtil.getDrawableId(QrcodePayActivity.this,
										DrawableRes.qrcodeLogo));
						logo = Utils.toRoundCorner(logo);
						Bitmap bm = Utils.createQrcode(payCode, mContext, logo);

						// Copies the QR bitmap so the two image views hold separate Bitmap
						// objects.
						Bitmap bm2 = bm.copy(bm.getConfig(), true);

						BitmapDrawable dqr = new BitmapDrawable(bm);
						BitmapDrawable dbar = new BitmapDrawable(bm2);
						qrcodeImageFull.setBackgroundDrawable(dqr);
						barcodeImage.setBackgroundDrawable(dbar);

						if (mHandler != null) {
							// The full-screen QR overlay is closed 300 ms after each new code is
							// drawn.
							mHandler.postDelayed(new Runnable() {

								@Override
								public void run() {
									fullScreenQrcodeLayout
											.setVisibility(View.GONE);
								}
							}, 300);
						}

						// The five parts assume an 18-character code (two prefix characters plus
						// 16 digits), split 4/4/4/4/2.
						codePart1.setText(payCode.substring(0, 4));
						codePart2.setText(payCode.substring(4, 8));
						codePart3.setText(payCode.substring(8, 12));
						codePart4.setText(payCode.substring(12, 16));
						codePart5.setText(payCode.substring(16, 18));

						// isCode marks a refresh the user can see: the refresh controls are
						// disabled and read "已更新" for 500 ms.
						if (isCode) {
							refreshIcon.setBackgroundResource(ResourceUtil
									.getDrawableId(mContext, DrawableRes.refreshDone));
							refreshIcon.setClickable(false);
							refreshText.setClickable(false);
							refreshText.setText("已更新");
							if (mHandler != null) {
								mHandler.postDelayed(new Runnable() {

									@Override
									public void run() {
										refreshIcon.setClickable(true);
										refreshText.setClickable(true);
										refreshText.setText("刷新");
									}
								}, 500);
							}
						}

						// needDelay restarts the 60-second cycle from now. Timer ticks pass false,
						// so they never reschedule themselves.
						if (needDelay) {
							if (refreshTimer != null) {
								refreshTimer.cancel();
								refreshTimer = null;
							}
							refreshTimer = new Timer();
							// 每60秒刷新一次
							refreshTimer
									.schedule(new RefreshQrcodeTask(),
											60 * 1000L, 60 * 1000L);
						}

						return;
					}
					// A null number despite a positive reserve falls back to a server request, and
					// so does any exception below.
					isRefresh = true;
					requestPayMark();
				} else {
					CertUtil.getInstance(QrcodePayActivity.this)
							.clearReserve(certId);
				}
			} catch (Exception e) {
				e.printStackTrace();
				isRefresh = true;
				requestPayMark();
			}
		}
	}

	/***
	 * 是否显示广告
	 * 
	 * @param uin
	 * @return
	 */
	private boolean loadAdConfig(String uin) {
		// Returns true only when the config file has qrcode_ad with ad_text and a begin time, and
		// the current time lies between begin and end inclusive. Both times are parsed as
		// "yyyy-MM-dd HH:mm:ss". adText and adUrl keep the file's values even when false is
		// returned, and any parse error gives false.
		boolean showAd = false;
		if (!TextUtils.isEmpty(uin)) {
			String path = getFilesDir().getPath() + "/DorraRio/" + uin
					+ "/hbThemeConfig.cfg";
			JSONObject adJson = Utils.readJsonFile(path);
			if (adJson != null) {
				try {
					JSONObject jsonObject = adJson.optJSONObject("qrcode_ad");
					if (jsonObject != null) {
						adText = jsonObject.optString("ad_text");
						adUrl = jsonObject.optString("ad_url");
						String ad_begin_time = jsonObject
								.optString("ad_begin_time");
						String ad_end_time = jsonObject
								.optString("ad_end_time");
						if (!TextUtils.isEmpty(adText)
								&& !TextUtils.isEmpty(ad_begin_time)
								&& !TextUtils.isEmpty(ad_begin_time)) {
							SimpleDateFormat format = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss");
							long start = format.parse(ad_begin_time).getTime();
							long end = format.parse(ad_end_time).getTime();
							long current = System.currentTimeMillis();
							if (current >= start && current <= end) {
								showAd = true;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
		return showAd;
	}

	/***
	 * 保存证书号并导入证书
	 * 
	 * @param json
	 */
	boolean bindCertificate(JSONObject json) {
		// "cn" becomes certId and "crt" is handed to CertUtil.importCert. The id is committed to
		// preferences before the import, so it stays saved even when importCert returns false.
		String cid = json.optString("cn");
		String reserved = json.optString("crt");
		certId = cid;
		// 首先保存cid
		SharedPreferences prefs = getSharedPreferences("qb_tenpay_pay_"
				+ mUin, Context.MODE_MULTI_PROCESS
				| Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("qrcode_pay_cid", certId);
		editor.commit();
		return CertUtil.getInstance(mContext).importCert(cid, reserved);
	}

	private TextView payEntryText;

	String mPromotionShowTxt;

	private String adText;

	String adUrl;

	/**
	 * 初始化提示条
	 */
	private void initTipView() {

		// Tapping the tip hides it and clears showTip, so updateView keeps it hidden when pay mode
		// is shown again.
		tipLayout = (RelativeLayout) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.tipLayout));

		tipLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addTraceData("guideclose");
				showTip = false;
				tipLayout.setVisibility(View.INVISIBLE);
			}
		});

		if (showTip)
			tipLayout.setVisibility(View.VISIBLE);
		else
			tipLayout.setVisibility(View.INVISIBLE);
		tipText = (TextView) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.tipText));
	}

	/**
	 * 展示二维码
	 * 
	 * @param ac
	 */
	final void showQrcode(String ac) {
		// Does nothing while inactive. A null ac skips the QR image but still refreshes the amount
		// text from hasAmountSet, and an encoding failure leaves the previous image in place.
		if (isActive) {
			if (ac != null) {
				try {
					// 添加二维码数据头
					StringBuffer stb = new StringBuffer();
					// The link carries mUin, the auth code and the URL-encoded nickname.
					stb.append("http://wallet.example/wallet/qrcode.htm?m=tenpay&a=1&u=")
							.append(mUin)
							.append("&ac=").append(ac).append("&n=")
							.append(URLEncoder.encode(String.valueOf(mUserNick), "UTF-8")).append("&f=wallet");
					Bitmap bm = Utils.createQrcode(stb.toString(), mContext, null);
					BitmapDrawable d = new BitmapDrawable(bm);
					qrcodeTransImage.setBackgroundDrawable(d);
				} catch (Exception e) {
				}
			}
			updateAmountView(hasAmountSet);
		}
	}

	/**
	 * 请求二维码授权码（收款）
	 */
	private void requestAuthCode() {
		// A cached auth code is reused only while its expire_time (milliseconds) lies in the
		// future and no amount is set. Otherwise action 1 is sent, with trans_fee from
		// Utils.yuanToFen and the note as "explain=<encoded>" under "extend".
		String ac = null;
		String ta = ConfigManager.getAuthCodeCache(this, mUin);
		if (!TextUtils.isEmpty(ta)) {
			try {
				JSONObject jo = new JSONObject(ta);
				long tadl = jo.optLong("expire_time");
				if (System.currentTimeMillis() < tadl) {
					ac = jo.optString("auth_code");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (!TextUtils.isEmpty(ac) && TextUtils.isEmpty(amount)) {
			showQrcode(ac);
			return;
		}
		JSONObject json = new JSONObject();
		try {
			// Credential choice: without a wallet skey the host skey and its type are sent; with
			// one, skey_type is "0" and the wallet trans_seq is added. Every request builder below
			// repeats this choice.
			if (TextUtils.isEmpty(mSkey)) {
				json.putOpt("skey", mQqSkey);
				json.putOpt("skey_type", mQqSkeyType);
			} else {
				json.putOpt("skey", mSkey);
				json.putOpt("skey_type", "0");
				json.putOpt("trans_seq", mTrans_seq_Wallet);
			}
			json.putOpt("uin", mUin);
			json.putOpt("type", "1");
			if (!TextUtils.isEmpty(amount)) {
				json.putOpt("trans_fee", Utils.yuanToFen(amount));
			}
			if (!TextUtils.isEmpty(desc)) {
				json.putOpt(
						"extend",
						new StringBuffer().append("explain=")
								.append(URLEncoder.encode(desc, "UTF-8"))
								.toString());
			}
		} catch (Exception e) {
		}
		sendActivityRequest(
				1,
				json,
				TransferUrlBuilderHolder.className,
				getString(ResourceUtil.getStringId(mContext, ResourceIds.loading)));
	}

	/**
	 * 获取用户头像图片
	 * 
	 * @param uin
	 */
	private void loadUserFace(String uin) {
		// Starts a face load by reflectively constructing IpcBridge.faceLoaderClass with (Integer,
		// ResultReceiver, Bundle). The result later reaches whichever receiver mIpcRecevier held
		// at call time. If the class or constructor cannot be used, the default face goes straight
		// into userFaceImage.
		try {

			Bundle bundle = new Bundle();
			bundle.putString("uin", uin);
			bundle.putInt("faceType", 1);
			bundle.putInt("subType", 1);

			Class.forName(IpcBridge.faceLoaderClass)
					.getConstructor(Integer.class, ResultReceiver.class, Bundle.class)
					.newInstance(1, mIpcRecevier, bundle);

		} catch (Exception e) {
			e.printStackTrace();
			Resources resources = mContext.getResources();
			int defaultFaceId = ResourceUtil.getDrawableId(mContext,
					DrawableRes.defaultFace);
			Logger.debug("getFaceFilePath", "id = " + defaultFaceId);
			if (defaultFaceId != 0) {
				Bitmap bitmap = BitmapFactory.decodeResource(resources,
						ResourceUtil.getDrawableId(mContext,
								DrawableRes.defaultFace));
				if (bitmap != null)
					userFaceImage.setImageBitmap(Utils.toRoundCorner(Utils.scaleBitmap(bitmap,
							TRANS_ICON_SIZE, TRANS_ICON_SIZE)));
				Logger.debug("getFaceFilePath", "tenpay_ico_qq_default");
			}
		}
	}

	/**
	 * 将支付通道参数转成json
	 * 
	 * @return
	 */
	private JSONArray parsePayTypes(String mPayTypes) {
		// Splits on "|" into entries and each entry on "&" into key=value pairs. Example:
		// "name=A&card_tail=1234|image_id=x" yields one object, because the second entry has no
		// name and is dropped. Once an entry is dropped, array positions no longer match positions
		// in the raw "|" split that other methods index.
		Logger.debug("CFT", "getPayTypeJSON, mPayTypes2=" + mPayTypes);
		JSONArray array = new JSONArray();
		try {
			if (!TextUtils.isEmpty(mPayTypes)) {
				String[] list = mPayTypes.split("\\|");

				Logger.debugValue("CFT", "getPayTypeJSON, list=", list);
				for (int i = 0; i < list.length; i++) {
					JSONObject json = new JSONObject();
					String[] childList = list[i].split("&");
					for (int j = 0; j < childList.length; j++) {
						String[] pairs = childList[j].split("=");
						// "k=a=b" splits into three parts and is stored as k = "a=b"; a pair
						// without "=" stores an empty value.
						if (pairs.length > 2) {
							StringBuffer sb = new StringBuffer();
							for (int k = 1; k < pairs.length; k++) {
								if (k > 1) {
									sb.append("=");
								}
								sb.append(pairs[k]);
							}
							json.putOpt(pairs[0], sb.toString());
						} else if (pairs.length == 2) {
							json.putOpt(pairs[0], pairs[1]);
						} else if (pairs.length == 1) {
							json.putOpt(pairs[0], "");
						}
					}
					if (!TextUtils.isEmpty(json.optString("name"))) {
						array.put(json);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.debug("CFT", "getPayTypeJSON, array=" + array.toString());
		return array;
	}

	/***
	 * load 付款码相关信息
	 */
	private void loadPayPrefs() {
		// Reads the per-uin preference file shared across processes. Defaults are empty strings,
		// prefix "50" and no refresh after binding.
		SharedPreferences prefs = getSharedPreferences("qb_tenpay_pay_"
				+ mUin, Context.MODE_MULTI_PROCESS
				| Context.MODE_PRIVATE);
		certId = prefs.getString("qrcode_pay_cid", "");
		tokenMd5 = prefs.getString("qrcode_pay_tokenmd5", "");
		mPayTypes = prefs.getString("qrcode_pay_types", "");
		mQrPayType = prefs.getString("qrcode_last_pay", "");
		codePrefix = prefs.getString("qrcode_code_prefix", "50");
		refreshOnBind = prefs.getBoolean("qrcode_bindcard_refresh", false);
	}

	/***
	 * 更新支付方式
	 */
	final void updatePayType() {
		// Picks mPayTypeIndex: 0 for balance, i+1 for the i-th channel. It tries, in order, a
		// saved "0"; an exact match of mQrPayType against the raw entries; the default card from
		// preferences, matched by bank_type plus card_tail among entries with disable 0 and saved
		// back as qrcode_last_pay; then the first card, else balance. Finally it rebuilds the
		// chooser and the label.
		Logger.debug("CFT", "mPayTypes=" + mPayTypes);
		Logger.debug("CFT", "mQrPayType=" + mQrPayType);
		if (mPayTypes != null) {
			if ("0".equals(mQrPayType)) {
				mPayTypeIndex = 0L;
			} else if (!TextUtils.isEmpty(mQrPayType)) {
				String[] list = mPayTypes.split("\\|");
				for (int i = 0; i < list.length; i++) {
					// 选中的支付方式
					if (mQrPayType.equals(list[i])) {
						mPayTypeIndex = i + 1L;
					}
				}
			}
			Logger.debug("CFT", "mPayTypeIndex=" + mPayTypeIndex);
			if (mPayTypeIndex == -1L) {
				SharedPreferences prefs = getSharedPreferences("qb_tenpay_pay_" + mUin,
						Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
				int payType = prefs.getInt("default_pay_type", -1);
				Logger.debug("CFT", "payType=" + payType);
				if (payType > -1) {
					if (payType == 0) {
						Logger.debug("CFT", "payType=0");
					} else {
						defaultCardInfo = prefs.getString("default_card_info", null);
						Logger.debug("CFT", "mDefaultCardInfo=" + defaultCardInfo);
						if (defaultCardInfo != null) {
							JSONArray array = parsePayTypes(mPayTypes);
							String[] list = mPayTypes.split("\\|");
							for (int i = 0; i < array.length(); i++) {
								JSONObject json = array.optJSONObject(i);
								// 处于可用状态的银行卡
								if (json.optInt("disable") == 0) {
									String bankType = json
											.optString("bank_type");
									String lastNum = json
											.optString("card_tail");
									StringBuffer cardInfo = new StringBuffer()
											.append(bankType)
											.append(lastNum);
									if (defaultCardInfo != null && defaultCardInfo.equals(cardInfo.toString())) {
										mPayTypeIndex = i + 1L;
										SharedPreferences.Editor editor = prefs.edit();
										editor.putString("qrcode_last_pay", list[i]);
										editor.commit();
										break;
									}
								}
							}
						}
					}
				}
			}
			JSONArray array = parsePayTypes(mPayTypes);
			// 都不是的情况下选中第一张卡
			if (mPayTypeIndex == -1L) {
				if (array != null && array.length() > 0) {
					mPayTypeIndex = 1L;
					SharedPreferences prefs = getSharedPreferences("qb_tenpay_pay_" + mUin,
							Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
					String[] list = mPayTypes.split("\\|");
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("qrcode_last_pay", list[(int) (mPayTypeIndex - 1L)]);
					editor.commit();
				} else {
					mPayTypeIndex = 0L;
				}
			}
			initSelectView(array);
			// An index past the end of the parsed array also shows the balance label.
			if (mPayTypeIndex == 0L
					|| array.length() < mPayTypeIndex) { // 选中了余额支付
				StringBuffer sb = new StringBuffer("余额");
				if (!TextUtils.isEmpty(mBlance)) {
					sb.append("(");
					sb.append(Utils.fenToYuan(mBlance));
					sb.append("元)");
				}
				payTypeLayout.setVisibility(View.VISIBLE);
				payTypeText.setText(sb.toString());
				payTypeIcon.setBackgroundResource(ResourceUtil.getDrawableId(
						mContext, DrawableRes.balanceIcon));
			} else {
				JSONObject json = array.optJSONObject((int) (mPayTypeIndex - 1L));
				String payType = json.optString("name");
				StringBuffer sb = new StringBuffer();
				// A card_type of "D" gets the debit suffix; every other value gets the credit
				// suffix.
				if ("D".equals(json.optString("card_type"))) {
					sb.append(payType).append("储蓄卡");
				} else {
					sb.append(payType).append("信用卡");
				}

				String lastNum = json.optString("card_tail");
				if (!TextUtils.isEmpty(lastNum)) {
					sb.append("(尾号").append(lastNum).append(")");
				}

				payType = sb.toString();
				payTypeLayout.setVisibility(View.VISIBLE);
				payTypeText.setText(payType);

				BankImageUtil.getInstance(mContext).setBankImage(
						json.optString("image_id"), payTypeIcon);
			}
		}
	}

	/***
	 * 请求获取付款码
	 * 
	 * @param payType
	 *            支付方式
	 */
	final void requestPayCode(String payType) {
		// Action 4 asks for a certificate. It sends a fresh CSR from CertUtil for mUin with
		// csr_type "1", the device identity, a timestamp of current seconds plus mTimestamp, and
		// payType as "p".
		JSONObject json = new JSONObject();
		try {
			if (TextUtils.isEmpty(mSkey)) {
				json.putOpt("skey", mQqSkey);
				json.putOpt("skey_type", mQqSkeyType);
			} else {
				json.putOpt("skey", mSkey);
				json.putOpt("skey_type", "0");
				json.putOpt("trans_seq", mTrans_seq_Wallet);
			}
			json.putOpt("uin", mUin);
			json.putOpt("p", payType);
			json.putOpt("device_id", PayHelper.getDeviceId2(mContext));
			json.putOpt("device_type", PayHelper.getClientType());
			json.putOpt("device_name", PayHelper.getDeviceModel());
			json.putOpt("app_version", "");
			json.putOpt("guid", IpcBridge.guid);
			json.putOpt("timestamp",
					System.currentTimeMillis() / 1000 + mTimestamp);
			json.putOpt("csr", CertUtil.getInstance(mContext)
					.createCsr(mUin));
			json.putOpt("csr_type", "1");
		} catch (Exception e) {
		}
		sendActivityRequest(
				4,
				json,
				TransferUrlBuilderHolder.className,
				getString(ResourceUtil.getStringId(mContext, ResourceIds.loading)));
	}

	/**
	 * 手表是否已授权
	 * 
	 * @return
	 */
	final boolean isDeviceAuthorized() {
		// Authorized means "wearpay_auth" holds a non-empty value in a separate per-uin preference
		// file.
		SharedPreferences prefs = getSharedPreferences("qb_tenpay_wearpay_"
				+ mUin, Context.MODE_PRIVATE);
		String auth = prefs.getString("wearpay_auth", null);
		if (TextUtils.isEmpty(auth)) {
			return false;
		}
		return true;
	}

	/***
	 * 重置付款码状态
	 */
	final void resetPayState() {
		// Stops refreshing, blanks the saved certificate id in preferences, and returns to the
		// guide screen; the in-memory certId keeps its value.
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer.purge();
			refreshTimer = null;
		}
		SharedPreferences sp = mContext.getSharedPreferences("qb_tenpay_pay_"
				+ mUin, Context.MODE_MULTI_PROCESS
				| Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("qrcode_pay_cid", "");
		editor.commit();

		guideLayout.setVisibility(View.VISIBLE);
		showCodeLayout.setVisibility(View.GONE);
		switchIcon.setVisibility(View.VISIBLE);
		pwdLayout.setVisibility(View.GONE);
		keyboardWindow.setVisibility(View.GONE);
		fullScreenBarcodeLayout.setVisibility(View.GONE);
		fullScreenQrcodeLayout.setVisibility(View.GONE);
		titleText.setText(ResourceUtil.getStringId(mContext, ResourceIds.payCodeTitle));
	}

	/**
	 * 请求二维码支付（付款码支付）
	 */
	private void requestPayWithPwd() {
		// Same payload as requestPayCode, except that "p" carries the password encrypted with
		// mTimestamp. The password comes from the six-digit box when it is visible, otherwise from
		// the plain edit. Both methods use action 4.
		JSONObject json = new JSONObject();
		try {
			if (TextUtils.isEmpty(mSkey)) {
				json.putOpt("skey", mQqSkey);
				json.putOpt("skey_type", mQqSkeyType);
			} else {
				json.putOpt("skey", mSkey);
				json.putOpt("skey_type", "0");
				json.putOpt("trans_seq", mTrans_seq_Wallet);
			}
			json.putOpt("uin", mUin);
			if (sixPasswdEdit.getVisibility() == View.VISIBLE) {
				json.putOpt(
						"p",
						Utils.encryptPassword(mContext,
								sixPasswdEdit.getInputText(),
								mTimestamp));
			} else {
				json.putOpt(
						"p",
						Utils.encryptPassword(mContext, passwdEdit.getText()
								.toString(), mTimestamp));
			}
			json.putOpt("device_id", PayHelper.getDeviceId2(mContext));
			json.putOpt("device_type", PayHelper.getClientType());
			json.putOpt("device_name", PayHelper.getDeviceModel());
			json.putOpt("app_version", "");
			json.putOpt("guid", IpcBridge.guid);
			json.putOpt("timestamp",
					System.currentTimeMillis() / 1000 + mTimestamp);
			json.putOpt("csr", CertUtil.getInstance(mContext)
					.createCsr(mUin));
			json.putOpt("csr_type", "1");
		} catch (Exception e) {
		}
		sendActivityRequest(4, json, TransferUrlBuilderHolder.className,
				getString(ResourceUtil.getStringId(mContext, ResourceIds.loading)));
	}

	/**
	 * 请求绑定银行卡证书信息
	 */
	final void requestCardBind() {
		// Action 5 carries the current certId and a random int seeded from the clock.
		JSONObject json = new JSONObject();
		try {
			if (TextUtils.isEmpty(mSkey)) {
				json.putOpt("skey", mQqSkey);
				json.putOpt("skey_type", mQqSkeyType);
			} else {
				json.putOpt("skey", mSkey);
				json.putOpt("skey_type", "0");
				json.putOpt("trans_seq", mTrans_seq_Wallet);
			}
			json.putOpt("uin", mUin);
			json.putOpt("device_id", PayHelper.getDeviceId2(mContext));
			json.putOpt("device_type", PayHelper.getClientType());
			json.putOpt("device_name", PayHelper.getDeviceModel());
			json.putOpt("timestamp",
					System.currentTimeMillis() / 1000 + mTimestamp);
			json.putOpt("guid", IpcBridge.guid);
			json.putOpt("cn", certId);
			json.putOpt(
					"random",
					Integer.toString(new Random(System.currentTimeMillis())
							.nextInt()));
		} catch (Exception e) {
		}
		sendActivityRequest(
				5,
				json,
				TransferUrlBuilderHolder.className,
				getString(ResourceUtil.getStringId(mContext, ResourceIds.loading)));
	}

	/***
	 * 请求打开付款功能
	 */
	private void requestPayOpen() {
		// Action 2 carries only the credentials and the uin.
		JSONObject json = new JSONObject();
		try {
			if (TextUtils.isEmpty(mSkey)) {
				json.putOpt("skey", mQqSkey);
				json.putOpt("skey_type", mQqSkeyType);
			} else {
				json.putOpt("skey", mSkey);
				json.putOpt("skey_type", "0");
				json.putOpt("trans_seq", mTrans_seq_Wallet);
			}
			json.putOpt("uin", mUin);
		} catch (Exception e) {
		}
		sendActivityRequest(2, json, TransferUrlBuilderHolder.className,
				getString(ResourceUtil.getStringId(mContext, ResourceIds.loading)));
	}

	/**
	 * 请求二维码支付信息(证书不存在请求)
	 */
	final void requestPayMark() {
		Logger.debugValue("CFT", "codePayMark, mSkey=", mSkey);
		Logger.debugValue("CFT", "codePayMark, mQqSkey=", mQqSkey);
		Logger.debugValue("CFT", "codePayMark, mQqSkeyType=", mQqSkeyType);
		Logger.debugValue("CFT", "codePayMark, isActive=", Boolean.valueOf(isActive));
		// Without a wallet skey or a host skey type, nothing is sent and nothing is reported to
		// the caller.
		if (!TextUtils.isEmpty(mSkey) || !TextUtils.isEmpty(mQqSkeyType)) {
			JSONObject json = new JSONObject();
			try {
				if (TextUtils.isEmpty(mSkey)) {
					json.putOpt("skey", mQqSkey);
					json.putOpt("skey_type", mQqSkeyType);
				} else {
					json.putOpt("skey", mSkey);
					json.putOpt("skey_type", "0");
					json.putOpt("trans_seq", mTrans_seq_Wallet);
				}
				json.putOpt("uin", mUin);
				json.putOpt("device_id", PayHelper.getDeviceId2(mContext));
				json.putOpt("device_type", PayHelper.getClientType());
				json.putOpt("device_name", PayHelper.getDeviceModel());
				json.putOpt("timestamp",
						System.currentTimeMillis() / 1000 + mTimestamp);
				json.putOpt("guid", IpcBridge.guid);
				// certId and tokenMd5 identify the current certificate to the server.
				json.putOpt("cn", certId);
				json.putOpt("token_md5", tokenMd5);
				json.putOpt(
						"random",
						Integer.toString(new Random(System.currentTimeMillis())
								.nextInt()));
			} catch (Exception e) {
			}
			if (refreshOnBind) { // 绑卡后需要刷新时不显示加载框
				sendActivityRequestWithoutLoading(
						3, json,
						TransferUrlBuilderHolder.className);
			} else {
				sendActivityRequest(
						3,
						json,
						TransferUrlBuilderHolder.className,
						getString(ResourceUtil.getStringId(mContext, ResourceIds.loading)));
			}

		}
	}

	/**
	 * 请求二维码储备
	 */
	private void requestPayReserve() {
		// Reports the remaining reserve as action 6 through NetProgress directly, with no loading
		// dialog. It uses the application context and QrcodePayActivity$17 as the callback. The
		// credential guard matches requestPayMark.
		Logger.debugValue("CFT", "codePayMark, mSkey=", mSkey);
		Logger.debugValue("CFT", "codePayMark, mQqSkey=", mQqSkey);
		Logger.debugValue("CFT", "codePayMark, mQqSkeyType=", mQqSkeyType);
		Logger.debugValue("CFT", "codePayMark, isActive=", Boolean.valueOf(isActive));
		if (!TextUtils.isEmpty(mSkey) || !TextUtils.isEmpty(mQqSkeyType)) {
			JSONObject json = new JSONObject();
			try {
				if (TextUtils.isEmpty(mSkey)) {
					json.putOpt("skey", mQqSkey);
					json.putOpt("skey_type", mQqSkeyType);
				} else {
					json.putOpt("skey", mSkey);
					json.putOpt("skey_type", "0");
					json.putOpt("trans_seq", mTrans_seq_Wallet);
				}
				json.putOpt("uin", mUin);
				json.putOpt("device_id", PayHelper.getDeviceId2(mContext));
				json.putOpt("device_type", PayHelper.getClientType());
				json.putOpt("device_name", PayHelper.getDeviceModel());
				json.putOpt("timestamp",
						System.currentTimeMillis() / 1000 + mTimestamp);
				json.putOpt("guid", IpcBridge.guid);
				json.putOpt("token_md5", tokenMd5);
				json.putOpt("reserve", CertUtil.getInstance(mContext).getReserve(certId));
			} catch (Exception e) {
			}
			NetProgress progress = NetRequestFactory
					.create(TransferUrlBuilderHolder.className);
			progress.setCallback(new QrcodePayActivity$17(this));
			progress.send(getApplicationContext(),
					6, json, mPayTokenId,
					Integer.toString(mComeFrom), mUin, mCallbackReceiver);
		}
	}

	/**
	 * Timer tasks run on the timer's own thread. Posting to mHandler moves refreshQrcode onto the
	 * handler's thread, where views may be touched.
	 */
	final class RefreshQrcodeTask extends TimerTask {

		public RefreshQrcodeTask() {
		}

		@Override
		public void run() {
			if (isActive && mHandler != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// needDelay false keeps the existing schedule, and isCode false shows no
						// update hint.
						refreshQrcode(false, false);
					}
				});
			}
		}
	}

	/**
	 * 添加数据埋点
	 */
	protected void addTraceData(String nodeLab) {
		// Prefixes the label with the first visible screen, in the order full-screen QR,
		// full-screen barcode, code, guide, password; both full-screen views share one prefix.
		// With none visible, the label is sent bare. For example "refresh" on the code screen
		// becomes "paycode.showpaycode.refresh".
		StringBuffer sb = new StringBuffer();
		// 获取当前界面节点
		if (fullScreenQrcodeLayout != null && fullScreenQrcodeLayout.getVisibility() == View.VISIBLE) {
			sb.append("paycode.barcode-full-screen.");
		} else if (fullScreenBarcodeLayout != null && fullScreenBarcodeLayout.getVisibility() == View.VISIBLE) {
			sb.append("paycode.barcode-full-screen.");
		} else if (showCodeLayout != null && showCodeLayout.getVisibility() == View.VISIBLE) {
			sb.append("paycode.showpaycode.");
		} else if (guideLayout != null && guideLayout.getVisibility() == View.VISIBLE) {
			sb.append("paycode.guide.");
		} else if (pwdLayout != null && pwdLayout.getVisibility() == View.VISIBLE) {
			sb.append("paycode.turn-on-pwd.");
		}
		sb.append(nodeLab);
		// 埋点
		int processType = getProcessType();
		ReportUtil.report(mUin, processType, sb.toString(), mPayTokenId, mTotalFee, mComeFrom, mAppInfo, mCallbackReceiver);
	}

	/***
	 * 添加数据埋点
	 * 
	 * @param node
	 * @param result
	 */
	protected void addTraceData(String node, String result) {
		// Joins node and result exactly as given, with no separator and no screen prefix.
		StringBuffer sb = new StringBuffer();
		sb.append(node);
		sb.append(result);
		// 埋点
		int processType = getProcessType();
		ReportUtil.report(mUin, processType, sb.toString(), mPayTokenId, mTotalFee, mComeFrom, mAppInfo, mCallbackReceiver);
	}

	public void back() {
		if (pwdLayout.getVisibility() == View.VISIBLE) { // 如果在显示密码输入界面返回到前一个界面
			titleText.setText(ResourceUtil.getStringId(QrcodePayActivity.this, ResourceIds.payCodeTitle));
			guideLayout.setVisibility(View.VISIBLE);
			switchIcon.setVisibility(View.VISIBLE);
			pwdLayout.setVisibility(View.GONE);
			keyboardWindow.setVisibility(View.GONE);
			addTraceData("show");
		} else { // 否则直接结束
			// Reports RESULT_OK to the caller before finishing.
			sendCallback(RESULT_OK, null);
			finish();
		}
	}

	/**
	 * 截取指定宽高的控件缓存图 不需要显示的view
	 * 
	 * @param op
	 *            控件对象
	 * @return 控件缓存图
	 */
	public Bitmap getMagicDrawingCache(View op) {
		// A view that was never laid out is measured unconstrained and laid out at its natural
		// size. RGB_565 has no alpha channel, so the bitmap is erased to white before drawing.
		if ((op.getWidth() + op.getHeight()) == 0) {
			op.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			op.layout(0, 0, op.getMeasuredWidth(), op.getMeasuredHeight());
		}
		Bitmap bitmap = Bitmap.createBitmap(op.getWidth(), op.getHeight(),
				Bitmap.Config.RGB_565);
		bitmap.eraseColor(Color.WHITE);
		Canvas canvas = new Canvas(bitmap);
		op.draw(canvas);
		return bitmap;
	}

	/***
	 * 更新用户余额
	 * 
	 * @param balance
	 */
	public void initBalanceItem(String balance) {
		// Writes into the first QrPayTypeCard, which is the balance card because initSelectView
		// inserts it at position 0. An empty balance or a missing container leaves the card
		// unchanged.
		if (payTypeContainer == null || TextUtils.isEmpty(balance))
			return;
		int count = payTypeContainer.getChildCount();
		for (int i = 0; i < count; i++) {
			View childView = payTypeContainer.getChildAt(i);
			if (childView != null && childView instanceof QrPayTypeCard) {
				((QrPayTypeCard) childView).setTitle(balance);
				break;
			}
		}
	}

	private RelativeLayout tipLayout;

	private TextView tipText;

	/**
	 * Starts true in onCreate and is cleared for good when the tip is tapped.
	 */
	private boolean showTip;

	// 付款人卡片，按uin索引
	private Map mActiveCardsMaps = new HashMap();

	/**
	 * 初始化付款界面
	 */
	public void initPay() {
		// Binds the pay-mode views and routes most of their clicks to this activity's onClick. It
		// must run after setContentView and before updatePayType or updateView, which use these
		// fields.
		payEntryText = (TextView) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.adEntry));
		if (loadAdConfig(mUin)) {
			payEntryText.setVisibility(View.VISIBLE);
		} else {
			payEntryText.setVisibility(View.GONE);
		}
		payEntryText.setText(adText);
		payEntryText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The uin is appended to the configured ad link as "&u=".
				String url = adUrl + "&u=" + mUin;
				Intent intent = new Intent(QrcodePayActivity.this,
						MoreWebAppActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("title", "");
				startActivity(intent);
				addTraceData("paycode.guide.gopromo", "");
			}
		});

		guideLayout = (LinearLayout) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.guideLayout));
		Button startButton = (Button) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.openButton));
		startButton.setOnClickListener(this);
		showCodeLayout = (LinearLayout) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.showCodeLayout));

		fullScreenQrcodeLayout = (LinearLayout) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.fullQrcodeLayout));
		fullScreenQrcodeLayout.setClickable(true);
		fullScreenQrcodeLayout.setOnClickListener(this);
		fullScreenBarcodeLayout = (LinearLayout) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.fullBarcodeLayout));
		fullScreenBarcodeLayout.setClickable(true);
		fullScreenBarcodeLayout.setOnClickListener(this);
		payCodeLayout = (LinearLayout) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.payCodeLayout));
		barcodeButton = (ImageView) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.barcode));
		barcodeButton.setClickable(true);
		barcodeButton.setOnClickListener(this);
		qrcodeCopyImage = (ImageView) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.qrcodeCopy));
		codePart1 = (MyTextView) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.codePart1));
		codePart2 = (MyTextView) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.codePart2));
		codePart3 = (MyTextView) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.codePart3));
		codePart4 = (MyTextView) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.codePart4));
		codePart5 = (MyTextView) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.codePart5));
		qrcodeImageFull = (ImageView) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.qrcodeImage));
		qrcodeImageFull.setClickable(true);
		qrcodeImageFull.setOnClickListener(this);
		barcodeImage = (ImageView) findViewById(ResourceUtil.getViewId(mContext,
				IdRes.fullQrcodeImage));

		refreshIcon = (ImageView) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.refreshIcon));
		refreshIcon.setClickable(true);
		refreshIcon.setOnClickListener(this);
		refreshText = (TextView) findViewById(ResourceUtil.getViewId(mContext,
				IdRes.refreshText));
		refreshText.setClickable(true);
		refreshText.setOnClickListener(this);

		payTypeText = (TextView) findViewById(ResourceUtil.getViewId(mContext,
				IdRes.payTypeText));
		payTypeText.setClickable(true);
		payTypeText.setOnClickListener(this);
		payTypeIcon = (ImageView) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.payTypeIcon));

		payTypeLayout = findViewById(ResourceUtil.getViewId(mContext,
				IdRes.payTypeLayout));
		payTypeLayout.setClickable(true);
		payTypeLayout.setOnClickListener(this);
		// Stays hidden until updatePayType or selectPayType fills it in.
		payTypeLayout.setVisibility(View.GONE);

		// 支付通道选择界面
		balanceSheetLayout = (LinearLayout) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.payTypeSheet));
		payTypeContainer = (LinearLayout) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.payTypeList)); // 存储列表
		ImageButton closeDetailButton = (ImageButton) findViewById(ResourceUtil
				.getViewId(mContext, IdRes.closeSheet));
		closeDetailButton.setOnClickListener(this);

		// 设置支付密码界面
		pwdLayout = (LinearLayout) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.pwdLayout));
		passwdEdit = (EditText) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.passwdEdit));
		passwdEdit.setLongClickable(false);
		passwdEdit.addTextChangedListener(mTextWatcher);
		forgetPwdButton = (Button) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.forgetPwd));
		forgetPwdButton.setOnClickListener(this);

		sixPasswdEdit = (SixPasswdDialogEditText) findViewById(ResourceUtil.getViewId(mContext, IdRes.sixPasswdEdit));
		sixPasswdEdit.setLongClickable(false);
		sixPasswdEdit.setOnPasswdInputListener(mOnPasswdInputListener::onTextChange);
		sixPasswdEdit.setOnClickListener(passwdClickListener);

		nextButton = (Button) findViewById(ResourceUtil.getViewId(mContext, IdRes.nextButton));
		nextButton.setOnClickListener(this);

		keyboardWindow = (MyKeyboardWindow) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.keyboard));
		keyboardWindow.setInputEditText(sixPasswdEdit);
		keyboardWindow.setXMode(0);

		// 更多操作按钮
		switchIcon = (ImageView) findViewById(ResourceUtil.getViewId(mContext, IdRes.moreIcon));
		switchIcon.setOnClickListener(this);
	}

	/***
	 * 初始化支付类型列表
	 * 
	 * @param array
	 */
	public void initSelectView(JSONArray array) {
		// Rebuilds the chooser with one card per parsed channel at index i+1, then inserts the
		// balance card at the top with index 0. The card whose index equals mPayTypeIndex is
		// marked selected, and tapping any card calls selectPayType.
		Logger.debugValue("CFT", "initSelectView, array=", array);
		payTypeContainer.removeAllViews();

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_VERTICAL;
		if (array != null) {
			int bankSize = array.length();
			Logger.debugValue("CFT", "initSelectView, bankSize=", Integer.valueOf(bankSize));
			for (int i = 0; i < bankSize; i++) {
				JSONObject json = array.optJSONObject(i);
				QrPayTypeCard layout = new QrPayTypeCard(mContext);
				String payType = json.optString("name");
				StringBuffer sb = new StringBuffer();
				if ("D".equals(json.optString("card_type"))) {
					sb.append(payType).append("储蓄卡");
				} else {
					sb.append(payType).append("信用卡");
				}
				String lastNum = json.optString("card_tail");
				if (!TextUtils.isEmpty(lastNum)) {
					sb.append("(尾号").append(lastNum).append(")");
				}
				payType = sb.toString();
				layout.setTitle(payType);
				// A final copy so each click listener keeps its own index.
				final int index = i + 1;
				if (index == mPayTypeIndex) {
					layout.setSelected(true);
				} else {
					layout.setSelected(false);
				}
				layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectPayType(index);
					}
				});
				payTypeContainer.addView(layout, lp);
				Logger.debugValue("CFT", "initSelectView, i=", Integer.valueOf(i));
			}
		}
		QrPayTypeCard layout = new QrPayTypeCard(mContext);
		StringBuffer sb = new StringBuffer("余额");
		if (!TextUtils.isEmpty(mBlance)) {
			sb.append("(");
			sb.append(Utils.fenToYuan(mBlance));
			sb.append("元)");
		}
		layout.setTitle(sb.toString());
		if (0L == mPayTypeIndex) {
			layout.setSelected(true);
		} else {
			layout.setSelected(false);
		}
		layout.setEnabled(true);
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectPayType(0L);
			}
		});
		payTypeContainer.addView(layout, 0, lp);
		Logger.debug("CFT", "initSelectView, END");
	}

	/**
	 * 初始化收款项
	 */
	public void initTrans() {
		// Binds the receive-mode views, shows the nickname and uin, and starts loading the user's
		// own face. The payer list stays hidden until a push arrives.
		setAmountButton = (TextView) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.setAmount));
		setAmountButton.setText("设置金额");
		setAmountButton.setVisibility(View.VISIBLE);
		setAmountButton.setOnClickListener(this);

		userFaceImage = (ImageView) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.userFace));
		qrcodeTransImage = (ImageView) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.transQrcode));
		TextView userNameText = (TextView) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.userName));
		TextView qrcodePayText = (TextView) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.userUin));
		userNameText.setText(mUserNick);

		userCardContainer = (LinearLayout) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.userCardList));
		userCardContainer.setVisibility(View.GONE);

		recordButton = (Button) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.recordButton));
		recordButton.setOnClickListener(this);
		// 显示设置的金额
		amountText = (TextView) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.amountText));
		descText = (TextView) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.descText));
		warnText = (TextView) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.warnText));
		qrcodePayText.setText(mUin);
		loadUserFace(mUin);
	}

	/**
	 * 选择支付方式
	 * 
	 * @param pos
	 */
	public void selectPayType(long pos) {
		// Saves the choice under "qrcode_last_pay": "0" for balance, or the raw entry at pos-1 in
		// the "|" split. It then redraws the chooser and label and gets a new code, because the
		// index is part of the code: from the local reserve if one exists, otherwise from the
		// server. pos must be 0 or a valid channel index.
		mPayTypeIndex = pos;
		SharedPreferences prefs = getSharedPreferences("qb_tenpay_pay_"
				+ mUin, Context.MODE_MULTI_PROCESS
				| Context.MODE_PRIVATE);
		if (mPayTypeIndex == 0L) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("qrcode_last_pay", "0");
			editor.commit();
			mQrPayType = "0";
		} else {
			String[] list = mPayTypes.split("\\|");
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("qrcode_last_pay",
					list[(int) (mPayTypeIndex - 1L)]);
			editor.commit();
			mQrPayType = list[(int) (mPayTypeIndex - 1L)];
		}
		JSONArray array = parsePayTypes(mPayTypes);
		initSelectView(array);
		if (mPayTypeIndex == 0) { // 选中了余额支付
			StringBuffer sb = new StringBuffer("余额");
			if (!TextUtils.isEmpty(mBlance)) {
				sb.append("(");
				sb.append(Utils.fenToYuan(mBlance));
				sb.append("元)");
			}
			payTypeLayout.setVisibility(View.VISIBLE);
			payTypeText.setText(sb.toString());
			payTypeIcon.setBackgroundResource(ResourceUtil.getDrawableId(
					mContext, DrawableRes.balanceIcon));
		} else {
			JSONObject json = array.optJSONObject((int) (mPayTypeIndex - 1L));
			String payType = json.optString("name");
			StringBuffer sb = new StringBuffer();
			if ("D".equals(json.optString("card_type"))) {
				sb.append(payType).append("储蓄卡");
			} else {
				sb.append(payType).append("信用卡");
			}

			String lastNum = json.optString("card_tail");
			if (!TextUtils.isEmpty(lastNum)) {
				sb.append("(尾号").append(lastNum).append(")");
			}

			payType = sb.toString();
			payTypeLayout.setVisibility(View.VISIBLE);
			payTypeText.setText(payType);
			BankImageUtil.getInstance(mContext).setBankImage(json.optString("image_id"), payTypeIcon);
		}
		if (CertUtil.getInstance(mContext).getReserve(certId) > 0) {
			refreshQrcode(true, true);
		} else {
			isRefresh = true;
			requestPayMark();
		}
	}

	/**
	 * 更新接收款项(收款)用户界面
	 * 
	 * @param json
	 */
	public void updateUserView(JSONObject json) {
		Logger.debugValue("CFT", "initSelectView, json=", json);
		// Cards are keyed by from_uin, and a new payer gets a card at the top with name and
		// pay_msg. Status 3 is final: such cards are not kept in the map, an existing one is
		// removed, and a later push for that uin builds a new card.
		String payUin = json.optString("from_uin");
		int payStatus = json.optInt("pay_status");
		QrTransUserCard layout = (QrTransUserCard) mActiveCardsMaps.get(payUin);
		if (layout == null) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layout = new QrTransUserCard(mContext);
			String payName = json.optString("from_name");
			layout.setTitle(payName);
			String payPrice = json.optString("pay_msg");
			layout.setAmount(payPrice);
			// The shared receiver is replaced by one bound to the new card only around
			// loadUserFace, which hands mIpcRecevier to the loader at call time. The user's own
			// face keeps its original receiver.
			MyResultReceiver receiver = mIpcRecevier;
			mIpcRecevier = new MyResultReceiver(new Handler());
			mIpcRecevier.setCard(layout);
			loadUserFace(payUin);
			mIpcRecevier = receiver;
			userCardContainer.addView(layout, 0, lp);
			userCardContainer.setVisibility(View.VISIBLE);
			if (payStatus != 3) {
				mActiveCardsMaps.put(payUin, layout);
			}
		} else {
			String payPrice = json.optString("pay_msg");
			layout.setAmount(payPrice);
			if (payStatus == 3) {
				mActiveCardsMaps.remove(payUin);
			}
		}
		if (payStatus == 3) { // 显示查看详情按钮
			recordButton.setVisibility(View.VISIBLE);
		}
		// The warning is hidden for statuses 1, 2 and 3 and shown for any other status.
		if (payStatus == 1 || payStatus == 2 || payStatus == 3) {
			warnText.setVisibility(View.GONE);
		} else {
			warnText.setVisibility(View.VISIBLE);
		}
		Logger.debug("CFT", "initSelectView, END");
	}

	/***
	 * 更新显示界面
	 */
	public void updateView() {
		if (ViewState == TRANS) { // 收款
			titleText.setText("收钱");
			setAmountButton.setVisibility(View.VISIBLE);
			receiveLayout.setVisibility(View.VISIBLE);
			payLayout.setVisibility(View.GONE);
			tipLayout.setVisibility(View.GONE);
			switchIcon.setVisibility(View.GONE);
			modeTab.setBackgroundResource(ResourceUtil.getDrawableId(mContext, DrawableRes.payTabNormal));
			modeTabText.setTextColor(0xFF5DC7F4);
			modeBg.setBackgroundResource(ResourceUtil.getDrawableId(mContext, DrawableRes.transTabSelected));
			modeTabTextRight.setTextColor(0xFFFFFFFF);
			// Receive mode fetches or reuses the auth code and stops the refresh timer, marking it
			// paused so a return to pay mode restarts it.
			requestAuthCode();
			if (refreshTimer != null) {
				refreshTimer.cancel();
				refreshTimer.purge();
				refreshTimer = null;
				isTimerPause = true;
			}
		} else { // 付款(默认)
			// FLAG_SECURE keeps the window content out of screenshots and non-secure displays
			// while codes can be shown.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
			titleText.setText(ResourceUtil.getStringId(QrcodePayActivity.this, ResourceIds.payCodeTitle));
			setAmountButton.setVisibility(View.GONE);
			receiveLayout.setVisibility(View.GONE);
			payLayout.setVisibility(View.VISIBLE);
			if (showTip) {
				tipLayout.setVisibility(View.VISIBLE);
			} else {
				tipLayout.setVisibility(View.INVISIBLE);
			}
			modeTab.setBackgroundResource(ResourceUtil.getDrawableId(mContext, DrawableRes.payTabSelected));
			modeTabText.setTextColor(0xFFFFFFFF);
			modeBg.setBackgroundResource(ResourceUtil.getDrawableId(mContext, DrawableRes.transTabNormal));
			modeTabTextRight.setTextColor(0xFF5DC7F4);

			// An existing code only restores the menu icon. Without one, a stored certificate
			// opens the code screen, brightens it, picks the channel, and draws a code from the
			// reserve (also asking the server when refreshOnBind is set) or else requests new
			// codes. Without a certificate the guide stays visible.
			if (payCode != null && !"".equals(payCode)) {
				switchIcon.setVisibility(View.VISIBLE);
			} else if (!Utils.isBlank(certId) && CertUtil.getInstance(this).hasCert(certId)) {
				setBrightnessMode(0); // 手动调节亮度
				if (originalBrightness < 204) { // 亮度过低时调亮
					currentBrightness = 204;
					if (currentBrightness < 256)
						setScreenBrightness(currentBrightness);
				}
				showCodeLayout.setVisibility(View.VISIBLE);
				switchIcon.setVisibility(View.VISIBLE);
				guideLayout.setVisibility(View.GONE);
				updatePayType();

				// 更新付款码
				if (CertUtil.getInstance(this).getReserve(certId) > 0) {
					refreshQrcode(true, false);
					if (refreshOnBind) {
						isRefresh = true;
						requestPayMark();
					}
				} else {
					isRefresh = false;
					requestPayMark();
				}
			}
			// Restarts the 60-second timer that onPause or receive mode stopped; the flag is
			// cleared even if scheduling throws.
			if (isTimerPause) {
				if (refreshTimer != null) {
					refreshTimer.cancel();
					refreshTimer.purge();
					refreshTimer = null;
				}
				refreshTimer = new Timer();
				try {
					refreshTimer.schedule(new RefreshQrcodeTask(), 60 * 1000L,
							60 * 1000L);
					Logger.debug("CFT", "timer schedule");
				} catch (Exception e) {
					e.printStackTrace();
					Logger.debug("CFT", "qrcodepay exception:" + e.toString());
				} finally {
					isTimerPause = false;
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A non-OK or data-less return from the settings screen undoes the hasAmountSet that was
		// set when the screen opened.
		if (requestCode == QrcodeSettingActivity.REQUEST_CODE
				&& (resultCode != RESULT_OK || data == null)) {
			hasAmountSet = false;
		}
		if (resultCode == RESULT_OK) {
			// After binding, action 6 with authParams reloads the account data.
			if (requestCode == ShiMing_RESULT_CODE) { // 绑定后
				if (data != null) {
					payPassword = data.getStringExtra("password");
					Logger.info("CFT", "bind success, password set");
				}
				bindingDone = true; // 绑定完成
				sendActivityRequest(6, authParams, PayRequestBuilderHolder.className, getString(ResourceUtil.getStringId(mContext, ResourceIds.loading)));
			} else if (requestCode == ResetPass_RESULT_CODE) {
				// After a password reset, the six-digit box replaces the plain edit and is opened
				// for input.
				passwdEdit.setVisibility(View.GONE);
				sixPasswdEdit.setVisibility(View.VISIBLE);
				sixPasswdEdit.requestFocus();
				sixPasswdEdit.performClick();
				nextButton.setVisibility(View.GONE);
			} else if (requestCode == QrcodeSettingActivity.REQUEST_CODE) {
				if (data != null) {
					amount = data.getStringExtra("amount");
					desc = data.getStringExtra("desc");
					// A missing isCancel counts as a cancel. If not cancelled, requestAuthCode
					// builds a code for the new amount and hasAmountSet stays true from the click;
					// if cancelled, hasAmountSet becomes false.
					boolean isCancel = data.getBooleanExtra("isCancel", true);
					if (!isCancel) {
						requestAuthCode();
					} else {
						hasAmountSet = !isCancel;
					}
					addTraceData("go");// 埋点
				}
			}
		}
	}

	@Override
	public void onBLCallback(final String action, final int result,
			final JSONObject response) {
		// The reply is handled on the handler's thread. refreshRequested is cleared first so a
		// manual refresh can retry. Replies after onDestroy or without a body are dropped; all
		// others go to QrcodePayActivity$16.
		super.onBLCallback(action, result, response);

		if (mHandler != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					refreshRequested = false;
					if (!isActive || response == null) {
						return;
					}
					new QrcodePayActivity$16(QrcodePayActivity.this, action, result, response).run();
				}
			});
		}
	}

	@Override
	public void onBLCallbackError(final String action, final int result,
			final JSONObject response) {
		// Errors only clear the two refresh flags.
		super.onBLCallbackError(action, result, response);

		if (mHandler != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					refreshRequested = false;
					isRefresh = false;
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		// View ids are resolved at runtime through ResourceUtil, so they are matched with an
		// if-else chain rather than a switch.
		int vid = v.getId();
		if (vid == ResourceUtil.getViewId(mContext, IdRes.back)) { // 返回
			addTraceData("back");
			back();
			// Hides the soft keyboard in case passwdEdit had opened it.
			if (passwdEdit != null) {
				InputMethodManager imm = (InputMethodManager) mContext
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(passwdEdit.getWindowToken(), 0);
			}
		} else if (vid == ResourceUtil.getViewId(mContext, IdRes.closeSheet)) { // 关闭支付方式选择界面
			balanceSheetLayout.setVisibility(View.GONE);
		} else if (vid == ResourceUtil.getViewId(mContext, IdRes.payTab)) { // 付款
			ViewState = PAY;
			updateView();
		} else if (vid == ResourceUtil.getViewId(mContext, IdRes.transTab)) { // 收款
			ViewState = TRANS;
			updateView();
		} else if (vid == ResourceUtil.getViewId(mContext, IdRes.refreshIcon) || vid == ResourceUtil.getViewId(mContext, IdRes.refreshText)) {
			// 刷新
			addTraceData("refresh");
			// Prefers a local code. Otherwise it asks the server, but only when no earlier manual
			// request is still waiting.
			if (CertUtil.getInstance(mContext).getReserve(certId) > 0) {
				refreshQrcode(true, true);
			} else if (!refreshRequested) {
				isRefresh = true;
				refreshRequested = true;
				requestPayMark();
			}
		} else if (vid == ResourceUtil.getViewId(mContext, IdRes.fullQrcodeLayout)) {
			fullScreenQrcodeLayout.setVisibility(View.GONE);
		} else if (vid == ResourceUtil.getViewId(mContext, IdRes.fullBarcodeLayout)) {
			fullScreenBarcodeLayout.setVisibility(View.GONE);
		} else if (vid == ResourceUtil.getViewId(mContext, IdRes.barcode)) {
			addTraceData("barcode");
			fullScreenBarcodeLayout.setVisibility(View.VISIBLE);
		} else if (vid == ResourceUtil.getViewId(mContext, IdRes.qrcodeImage)) {
			addTraceData("Qrcode");
			fullScreenQrcodeLayout.setVisibility(View.VISIBLE);
		} else if (vid == ResourceUtil.getViewId(mContext, IdRes.payTypeLayout) || vid == ResourceUtil.getViewId(mContext, IdRes.payTypeText)) {
			addTraceData("exchange");
			// 交易方式，更新余额条目
			StringBuffer sb = new StringBuffer("余额");
			if (!TextUtils.isEmpty(mBlance)) {
				initBalanceItem(sb.append("(").append(Utils.fenToYuan(mBlance)).append("元)").toString());
			}
			balanceSheetLayout.setVisibility(View.VISIBLE);
		} else if (vid == ResourceUtil.getViewId(mContext, IdRes.forgetPwd)) { // 忘记密码
			Intent intent = new Intent(QrcodePayActivity.this,
					ResetPassBridgeActivity.class);
			intent.putExtra("forget_pass", true);
			intent.putExtra("pass_flag", mPassFlag);
			startActivityForResult(intent, ResetPass_RESULT_CODE);
		} else if (vid == ResourceUtil.getViewId(mContext, IdRes.nextButton)) { // 下一步
			// Putting a null string removes the saved channel, so the next updatePayType chooses
			// again.
			SharedPreferences prefs = getSharedPreferences("qb_tenpay_pay_"
					+ mUin, Context.MODE_MULTI_PROCESS
					| Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("qrcode_last_pay", null);
			editor.commit();
			mQrPayType = null;
			addTraceData("next");// 埋点
			requestPayWithPwd();
		} else if (vid == ResourceUtil.getViewId(mContext, IdRes.openButton)) { // 立即开启付款功能
			// 添加数据埋点
			addTraceData("go");
			// user_attr 1 or 2 opens the feature directly. Any other value first asks the user to
			// bind a card, and that result returns as ShiMing_RESULT_CODE.
			if (mUserAttr == 2 || mUserAttr == 1) {
				requestPayOpen();
			} else {
				String content = "为保证您的资金安全，使用此功能前，需要添加一张银行卡验证身份信息。";
				Dialog dialog = DialogUtil.createDialog(mContext, 230, null,
						content,
						ResourceUtil.getStringId(mContext, ResourceIds.goBind),
						ResourceUtil.getStringId(mContext, ResourceIds.goBack),
						new DialogInterface.OnClickListener() { // 去绑定

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								addTraceData("paycode.non-card.", "go");// 埋点
								Intent intent = new Intent(
										QrcodePayActivity.this,
										BindBankActivity.class);
								startActivityForResult(intent,
										ShiMing_RESULT_CODE);
							}
						}, new DialogInterface.OnClickListener() {// 返回

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								addTraceData("paycode.non-card.", "return");// 埋点
								dialog.dismiss();
							}
						});
				dialog.show();
				addTraceData("paycode.non-card.", "show");// 埋点
			}
		} else if (vid == ResourceUtil.getViewId(mContext, IdRes.moreIcon)) { // 更多操作
			// On the guide screen only the receive option is offered. Elsewhere the sheet adds
			// merchants, device authorization when isDeviceAuthorized is true, and pause while the
			// code screen is visible.
			if (guideLayout.getVisibility() == View.VISIBLE) {
				actionSheet = ActionSheet.create(mContext);
				actionSheet.addButton("我要收款", 5);
				actionSheet.addCancelButton(getString(ResourceUtil.getStringId(mContext,
						ResourceIds.cancel)));
				actionSheet.setOnButtonClickListener(new ActionSheet.OnActionSheetButtonClickListener() {
					@Override
					public void onclick(int result, int id) {
						if (result == ActionSheet.BUTTON_TYPE_NEUTRAL) {
							ViewState = TRANS;
							updateView();
						} else if (result == ActionSheet.BUTTON_TYPE_CANCEL) {
							actionSheet.dismiss();
						}
					}
				});
				actionSheet.show();
			} else {
				actionSheet = ActionSheet.create(mContext);
				actionSheet.addButton("我要收款", 5);
				actionSheet.addButton("付款码支持商户", 5);
				if (isDeviceAuthorized()) {
					actionSheet.addButton("设备授权", 5);
				}
				if (showCodeLayout.getVisibility() == View.VISIBLE) {
					actionSheet.addButton("暂停使用付款码", 3);
				}
				actionSheet.addCancelButton(getString(ResourceUtil.getStringId(mContext,
						ResourceIds.cancel)));
				actionSheet.setOnButtonClickListener(new ActionSheet.OnActionSheetButtonClickListener() {
					@Override
					public void onclick(int result, int id) {
						// Dispatches on result type and id: id 2 opens device authorization, id 1
						// opens the merchant list, any other neutral button switches to receive
						// mode, and the ALWAYS type pauses through resetPayState.
						if (result == ActionSheet.BUTTON_TYPE_NEUTRAL && id == 2) { // 设备授权
							actionSheet.dismiss();
							startActivity(new Intent(mContext, WearPayAuthActivity.class).putExtra("uin", mUin));
						} else if (result == ActionSheet.BUTTON_TYPE_NEUTRAL && id == 1) { // 付款码支持商户
							actionSheet.dismiss();
							startActivity(new Intent(mContext, MoreWebAppActivity.class).putExtra("url", ApiConstants.payInstructionUrl));
						} else if (result == ActionSheet.BUTTON_TYPE_NEUTRAL) {
							ViewState = TRANS;
							updateView();
						} else if (result == ActionSheet.BUTTON_TYPE_ALWAYS) { // 暂停使用
							actionSheet.dismiss();
							resetPayState();
						}
					}
				});
				actionSheet.show();
			}
		} else if (vid == ResourceUtil.getViewId(mContext, IdRes.setAmount)) {// 设置金额
			// hasAmountSet toggles the button. When unset, the settings screen opens with the
			// limit (10000000 when the config gives zero or less), and the flag is marked set
			// ahead of the result. When set, the amount is cleared and a plain auth code is
			// requested.
			if (!hasAmountSet) { // 设置金额
				addTraceData("record");
				transAmount = ConfigManager.getTransLimit(QrcodePayActivity.this);
				if (transAmount <= 0L)
					transAmount = 10000000L;
				Intent intent = new Intent(QrcodePayActivity.this,
						QrcodeSettingActivity.class);
				intent.putExtra("amount", transAmount);
				startActivityForResult(intent, QrcodeSettingActivity.REQUEST_CODE);
				hasAmountSet = true;
				addTraceData("set");
			} else if (hasAmountSet) { // 取消金额
				hasAmountSet = false;
				updateAmountView(false);
				requestAuthCode();
				addTraceData("clear");
			}
		} else if (vid != ResourceUtil.getViewId(mContext, IdRes.amountInput)
				&& vid != ResourceUtil.getViewId(mContext, IdRes.amountTip)
				&& vid == ResourceUtil.getViewId(mContext, IdRes.recordButton)) { // 查看详情
			Intent intent = new Intent(mContext, MyBalanceActivity.class);
			mContext.startActivity(intent);
			addTraceData("details");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// CertUtil is initialized before anything queries certificates.
		CertUtil.getInstance(this).init(this);
		LocalBroadcast.getInstance(this).registerReceiver(pushReceiver,
				new IntentFilter("com.gardatec.android.qqplugin.PUSH"));
		IgetImmersiveConfig().mStatusColor = 0xFF3CC5AD;
		isActive = true;
		try {
			// If reading fails, both values stay 0.
			originalBrightnessMode = Settings.System.getInt(
					getContentResolver(), "screen_brightness_mode");
			originalBrightness = Settings.System.getInt(getContentResolver(),
					"screen_brightness");
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(ResourceUtil.getLayoutId(mContext, LayoutRes.qrcodePay));
		titleText = (TextView) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.title));
		titleText.setText(ResourceUtil.getStringId(QrcodePayActivity.this, ResourceIds.payCodeTitle));
		TextView backText = (TextView) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.back));
		backText.setOnClickListener(this);
		receiveLayout = findViewById(ResourceUtil.getViewId(mContext,
				IdRes.receiveLayout));
		payLayout = findViewById(ResourceUtil.getViewId(mContext, IdRes.payLayout));
		hiddenLayout = findViewById(ResourceUtil.getViewId(mContext,
				IdRes.hiddenLayout));
		hiddenLayout.setVisibility(View.GONE);
		View pView = findViewById(ResourceUtil.getViewId(mContext, IdRes.payTab));
		pView.setClickable(true);
		pView.setOnClickListener(this);
		View tView = findViewById(ResourceUtil.getViewId(mContext, IdRes.transTab));
		tView.setClickable(true);
		tView.setOnClickListener(this);
		modeTab = findViewById(ResourceUtil.getViewId(mContext, IdRes.payTabBg));
		modeTabText = (TextView) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.payTabText));
		modeBg = findViewById(ResourceUtil.getViewId(mContext, IdRes.transTabBg));
		modeTabTextRight = (TextView) findViewById(ResourceUtil.getViewId(
				mContext, IdRes.transTabText));

		// Built from the host skey with trans_seq 0, and reused for every action 6 account
		// request.
		authParams = new JSONObject();
		try {
			authParams.put("trans_seq", 0);
			authParams.putOpt("uin", mUin);
			authParams.putOpt("skey", mQqSkey);
			authParams.putOpt("skey_type", mQqSkeyType);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Views are bound before loadPayPrefs and updateView run, because both read or change
		// them.
		ViewState = getIntent().getIntExtra("view_state", 0);
		showTip = true;
		initPay();
		initTrans();
		initTipView();
		loadPayPrefs();
		Logger.debug("CFT", "mCid = " + certId);
		/** 优先读取缓存的账户信息 */
		JSONObject jsonRsp = BalanceCache.getInstance().getCachedData(mContext);

		// Cached account data avoids a request; it sets the time offset, balance, user attributes,
		// wallet skey and server domain. Without a cache, action 6 is sent: silently when pay mode
		// already has a certificate, otherwise with a loading dialog.
		if (jsonRsp != null) {
			mTimestamp = BalanceCache.getInstance().getTimestamp();
			mBargainorName = jsonRsp.optString("bargainor_true_name");
			mGoodsName = jsonRsp.optString("desc");
			mTotalFee = jsonRsp.optString("total_fee");
			mCardType = jsonRsp.optString("creditcard_type");
			mCardID = jsonRsp.optString("creditcard_id");
			mTrueName = jsonRsp.optString("purchaser_true_name");
			mUserAttr = jsonRsp.optInt("user_attr");
			mCacheVer = jsonRsp.optString("interf_cache_ver");
			mUserCertType = jsonRsp.optInt("cert_user");
			mBlance = jsonRsp.optString("balance");
			// SKEY
			String skey = jsonRsp.optString("skey");
			if (!TextUtils.isEmpty(skey)) {
				mTrans_seq_Wallet = jsonRsp.optInt("trans_seq");
				mSkey = skey;
			}
			mPassFlag = jsonRsp.optString("pass_flag");
			mBanks = jsonRsp.optJSONArray("bind_banks");
			String rstDomain = jsonRsp.optString("domain_name");
			if (!TextUtils.isEmpty(rstDomain)) {
				setServerAddr(rstDomain);
			}
		} else if (ViewState == PAY && !Utils.isBlank(certId)
				&& CertUtil.getInstance(this).hasCert(certId)) {
			sendActivityRequestWithoutLoading(
					6, authParams,
					PayRequestBuilderHolder.className);
		} else {
			sendActivityRequest(
					6, authParams,
					PayRequestBuilderHolder.className,
					getString(ResourceUtil.getStringId(mContext, ResourceIds.loading)));
		}
		updateView();
		try {
			// SOFT_INPUT_ADJUST_NOTHING exists only from API level 11.
			if (Build.VERSION.SDK_INT >= 11) {
				getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		addTraceData("show");
	}

	/**
	 * True when onPause or receive mode stopped the refresh timer; it tells onResume and
	 * updateView to start a new one.
	 */
	public boolean isTimerPause = false;

	@Override
	public void onDestroy() {
		// isActive is cleared first so pending refreshes and callbacks stop. The method then
		// reports the reserve if the code screen was visible, restores brightness and mode,
		// unregisters the push receiver, and drops the card reference. It also resets the static
		// hasAmountSet so the next instance starts without an amount.
		isActive = false;
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer.purge();
			refreshTimer = null;
		}
		if (showCodeLayout.getVisibility() == View.VISIBLE) {
			requestPayReserve();
		}
		currentBrightness = originalBrightness;
		setScreenBrightness(originalBrightness);
		setBrightnessMode(originalBrightnessMode);
		if (pushReceiver != null) {
			LocalBroadcast.getInstance(this).unregisterReceiver(pushReceiver);
			pushReceiver = null;
		}
		mIpcRecevier.onDestory();
		hasAmountSet = false;
		amountText.setVisibility(View.GONE);
		descText.setVisibility(View.GONE);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back closes the topmost overlay first: keyboard, full-screen QR, full-screen barcode,
		// then the chooser sheet. Only when none is open does it call back().
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (keyboardWindow != null
					&& keyboardWindow.getVisibility() == View.VISIBLE) {
				keyboardWindow.setVisibility(View.GONE);
			} else if (fullScreenQrcodeLayout != null
					&& fullScreenQrcodeLayout.getVisibility() == View.VISIBLE) {
				fullScreenQrcodeLayout.setVisibility(View.GONE);
			} else if (fullScreenBarcodeLayout != null
					&& fullScreenBarcodeLayout.getVisibility() == View.VISIBLE) {
				fullScreenBarcodeLayout.setVisibility(View.GONE);
			} else if (balanceSheetLayout != null
					&& balanceSheetLayout.getVisibility() == View.VISIBLE) {
				balanceSheetLayout.setVisibility(View.GONE);
			} else {
				addTraceData("keyback");// 埋点
				back();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onPause() {
		// Leaving the screen restores the user's brightness and stops refreshing, marking the
		// timer paused for onResume.
		super.onPause();
		// 恢复原始亮度
		setScreenBrightness(originalBrightness);
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer.purge();
			refreshTimer = null;
			isTimerPause = true;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.debug("CFT", "qrcodepay onResume");
		// A dim screen is raised to 204 every time the activity resumes.
		if (originalBrightness < 204) { // 如果原始亮度过低，需要调节到一定程度
			currentBrightness = 204;
			if (currentBrightness < 256)
				/* 设置屏幕亮度 */
				setScreenBrightness(currentBrightness);
		}
		// Starts a new 60-second timer when one was paused; the flag is cleared even if scheduling
		// throws.
		if (isTimerPause) {
			if (refreshTimer != null) {
				refreshTimer.cancel();
				refreshTimer.purge();
				refreshTimer = null;
			}
			refreshTimer = new Timer();
			try {
				refreshTimer.schedule(new RefreshQrcodeTask(), 60 * 1000L,
						60 * 1000L);
				Logger.debug("CFT", "timer schedule");
			} catch (Exception e) {
				e.printStackTrace();
				Logger.debug("CFT", "qrcodepay exception:" + e.toString());
			} finally {
				isTimerPause = false;
			}
		}
	}

	/**
	 * Receives face-load results from the loader started in loadUserFace. card decides whether a
	 * result goes to a payer card or to the user's own face view.
	 */
	protected class MyResultReceiver extends ResultReceiver {

		private QrTransUserCard card;

		public MyResultReceiver(Handler handler) {
			super(handler);
		}

		/**
		 * 设置待更新头像的卡片
		 */
		public void setCard(QrTransUserCard card) {
			this.card = card;
		}

		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			// Results that arrive after the activity starts finishing are ignored.
			if (QrcodePayActivity.this.isFinishing()) {
				return;
			}
			// resultCode 0 with action 0 carries the bitmap under "bmp". resultCode 1 with action
			// 0 carries a file path under "bmp_path", which setFaceImage decodes or replaces with
			// the default face.
			int action = resultData.getInt("action");
			switch (resultCode) {
			case 0:
				switch (action) {
				case 0:
					Bitmap bmp = (Bitmap) resultData.getParcelable("bmp");
					if (card != null)
						card.setLogo(Utils.toRoundCorner(Utils.scaleBitmap(bmp, TRANS_ICON_SIZE, TRANS_ICON_SIZE)));
					else
						userFaceImage.setImageBitmap(Utils.toRoundCorner(Utils.scaleBitmap(bmp, TRANS_ICON_SIZE, TRANS_ICON_SIZE)));
					return;
				default:
					break;
				}
			case 1:
				switch (action) {
				case 0:
					Logger.debug("MyResultReceiver", "bmp 获取失败");
					setFaceImage(resultData.getString("bmp_path"), card);
				default:
					break;
				}
			default:
			}
		}

		/**
		 * Drops the card reference so a late result cannot update it.
		 */
		public void onDestory() {
			card = null;
		}

	}

	/**
	 * Created together with the activity object, so its Handler is bound to the thread that
	 * constructed the activity.
	 */
	protected MyResultReceiver mIpcRecevier = new MyResultReceiver(new Handler());
}
