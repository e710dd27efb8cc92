/*
 * Shows a payment code (a barcode plus a QR code) built from one-time tokens stored under a
 * certificate id, and a receive-money QR code, switching between them through a bottom bar.
 * onCreate loads the cached certificate id, token digest and pay-type list, then reads session pay
 * info or asks the server for it. updateViewState then shows the chosen view. In the pay view,
 * refreshQrCode turns one stored token into an 18-character code and restarts a 60-second Timer;
 * when no tokens remain, requestBarcodeRefresh asks the server for more. Server replies arrive
 * through onSuccess and onFailure and are posted to the handler, and the timer, screen brightness
 * and broadcast receiver are set up and undone across the lifecycle callbacks.
 */
package com.gardatec.android.qqplugin.pay;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorrario.qqproxy.ASProxy;
import com.dorrario.qqproxy.ConstanProxy;
import com.dorrario.qqproxy.DownloadProxy;
import com.dorrario.qqproxy.QUIProxy;
import com.dorrario.qqproxy.SkinProxy;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.control.GrayTipsLayout;
import com.gardatec.android.qqplugin.control.MyKeyboardWindow;
import com.gardatec.android.qqplugin.control.MyTextView;
import com.gardatec.android.qqplugin.control.SixPasswdDialogEditText;
import com.gardatec.android.qqplugin.dialog.ConfirmDialog;
import com.gardatec.android.qqplugin.dialog.OnConfirmListener;
import com.gardatec.android.qqplugin.dialog.QrTransferView;
import com.gardatec.android.qqplugin.cache.TaskPool;
import com.gardatec.android.qqplugin.request.AjClassHolder;
import com.gardatec.android.qqplugin.request.BaseRequest;
import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.request.ZClassHolder;
import com.gardatec.android.qqplugin.util.AccessibilityUtil;
import com.gardatec.android.qqplugin.util.AccountLoginHelper;
import com.gardatec.android.qqplugin.util.AccountRefresher;
import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.BankImageUtil;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.LocalBroadcastManager;
import com.gardatec.android.qqplugin.util.PayCache;
import com.gardatec.android.qqplugin.util.SessionCache;
import com.gardatec.android.qqplugin.util.TenpayReporter;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.ndk.CertUtil;

import java.io.File;
import java.lang.reflect.Constructor;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The views and state here are shared by the lifecycle callbacks, onClick, the posted result tasks
 * and the helper listener classes. Those helpers are built with this activity and call back into
 * its package-private members, such as selectPayType, requestBarcodeRefresh and pauseQrCode.
 */
public class QrCodePayActivity extends BasePayActivity2 implements View.OnClickListener {

	ImageView barcodeImage;// 条形码图片
	ImageView barcodeIcon;
	MyTextView barcodeSegment1;// 条形码数字第1段
	MyTextView barcodeSegment2;// 条形码数字第2段
	MyTextView barcodeSegment3;// 条形码数字第3段
	MyTextView barcodeSegment4;// 条形码数字第4段
	MyTextView barcodeSegment5;// 条形码数字第5段
	TextView hintText;// 刷新提示文本
	private TextView scanPayText;// 扫码支付提示文本
	/**
	 * Filled from the "password" extra when card binding returns RESULT_OK in onActivityResult.
	 */
	String bindPassword = null;// 绑卡成功后返回的密码
	ImageView qrImage; // 二维码
	ImageView fullQrImage; // 二维码全屏

	LinearLayout qrLayout; // 二维码全屏
	LinearLayout barcodeLayout; // 条形码
	LinearLayout onesLayout; // 条形码全屏
	ImageView hintImage; // 刷新付款码图标
	LinearLayout payTypeLayout; // 选择支付类型界面
	private LinearLayout tenpayPayTypeLayout;
	LinearLayout authLayout;// 验证密码界面
	private ScrollView scrollView;
	View changePayButton; // “选择其他付款方式”面板
	private ImageView selectFriendButton;// 选择联系人按钮
	RelativeLayout qrcodeLayout; // 付款码主面板
	private TextView rightText;// 右侧的“设置金额”按钮
	private Button balanceButton;// “我的余额”按钮
	LinearLayout guideLayout; // 付款码引导面板

	EditText normalPasswdEdit; // 普通EditText密码输入框
	SixPasswdDialogEditText sixPasswdEdit; // 六位验密文本框
	MyKeyboardWindow keyboard; // 软键盘
	Button nextButton; // 验证密码之后进行下一步按钮
	private Button forgetPasswdButton;// 忘记密码按钮

	private View.OnClickListener passwdClickListener = new ShowInputClickListener(this);
	private TextWatcher passwdWatcher = new InputWatcher(this);
	private OnConfirmListener passwdInputListener = new DelayedRefreshCallback(this);
	TextView titleName; // 页面标题
	ImageView moreButton; // 页面右上角的“更多”

	// 付款码参数
	private Bitmap logoBitmap = null;
	/**
	 * Certificate id used as the key for every CertUtil token call. An empty value means no
	 * payment code is open, which updateViewState treats as "show the guide". It is loaded from
	 * PayCache, set by saveCertificate and blanked by clearSavedCid.
	 */
	String cid;// 识别参数
	String tokenMd5;
	/**
	 * Written in front of the padded token digits in refreshQrCode. It is replaced by the cached
	 * "qrcode_code_prefix", which also defaults to "50". The 4-4-4-4-2 digit split only lines up
	 * when the prefix is two characters long.
	 */
	String codePrefix = "50";
	/**
	 * Fires RefreshTimerTask after 60 s and every 60 s after that. Every path that stops it also
	 * nulls it, so a non-null value means a schedule is live.
	 */
	Timer refreshTimer; // 定时器
	/**
	 * Read from cache. When true, refresh requests go out without a loading dialog, and
	 * updateViewState asks the server for fresh tokens even while local ones remain.
	 */
	boolean bindcardRefresh;
	boolean bindSuccess;

	/**
	 * Raw map filled by SkinLoadTask from the qrcode_skin_ids resource. showSkinHandles reads
	 * exactly the keys "501" to "505".
	 */
	Map skinImages; // 皮肤素材
	boolean skinOpen;
	private ImageView skinHandle1, skinHandle2, skinHandle3, skinHandle4, skinHandle5;

	/**
	 * Edge length in pixels that avatars are scaled to before they are cropped round.
	 */
	static int logoSize = 240; // logo图标的大小

	/**
	 * Set to true before most refresh requests, and to false when startup finds the local tokens
	 * used up.
	 */
	protected boolean needsRefresh;
	protected String payMode;
	/**
	 * Pay types joined by "|", each one a "key=value&key=value" entry as parsePayTypes reads it.
	 * Entry i is shown as list index i + 1, because index 0 is the balance.
	 */
	protected String payTypes;
	protected String balance;
	private String qrCodeText;// 记录付款码上的数字
	public String lastPayType;// 用户上一次使用的支付类型
	private String defaultCardInfo; // 用户默认银行卡的类型及尾号
	private ImageView bankcardLogo;// 付款码界面的银行卡类型logo
	/**
	 * A value of -1 means not yet resolved, and restorePayType always leaves it at 0 or above.
	 * refreshQrCode shifts it left by 49 bits into the token value. For example, index 2 adds 2 <<
	 * 49 = 1125899906842624.
	 */
	public Long payTypeIndex = -1L;// 用户选中的支付类型在payTypes串中的索引，“余额”的index为0，其它银行从1开始
	TextView changePayBankText;// “选择其他付款方式”面板的银行卡类型文本

	private JSONObject payParams;
	/**
	 * Replaced by AccountRefresher.getMaxTransAmount before AmountSetActivity opens. If that value
	 * is not positive, 10000000 is used instead.
	 */
	private long maxAmount = 100000000L; // 单笔交易金额上限
	public boolean active; // activity的可用状态（true表示未destroy）
	/**
	 * Switched by the pay_btn and trans_btn clicks. The starting value comes from the "view_state"
	 * intent extra.
	 */
	public int viewState; // 0表示付款码状态，1表示收款状态
	private GrayTipsLayout noticeTips; // 灰色提示控件
	private RelativeLayout payToQqLayout; // 向QQ好友付款
	/**
	 * Set when a manual refresh with no tokens sends a request. While it stays true, further taps
	 * on the refresh hint send nothing.
	 */
	boolean refreshing; // 标识“更新付款码”请求是否已发出
	String selectedUin;

	private boolean showPayToQq;// 是否显示向QQ好友付款的功能
	boolean hasCardItems; // 是否存在可用的卡支付项目

	// 收款功能
	private LinearLayout transListLayout;// 收款记录列表
	private ImageView logoView; // 收款二维码
	private TextView payAmountText;// 收款金额
	private TextView yuanText;// “元”金额单位
	private TextView payDescribeText;// 收款说明
	private String transAmountText;// 交易金额（扫码收款用）
	private String transDescText;// 交易描述（扫码收款用）
	ImageView senderIcon; // 支付者头像
	View payLayout; // 付款码页面
	private View transLayout;// 收款页面
	View selectLayout;
	private View transImg;// 下部导航的“收款”图标
	private TextView transTxt;// 下部导航的“收款”文本
	private View payImg;// 下部导航的“付款”图标
	private TextView payTxt;// 下部导航的“付款”文本

	Dialog actionSheet;
	// 标识本次程序运行过程中是否已请求过灰度开关
	private static boolean configRequested = false;
	/**
	 * Captured in onCreate and written back in onDestroy. If reading the setting throws, it stays
	 * 0.
	 */
	private int savedBrightnessMode;
	/**
	 * Restored in onPause and onDestroy. It is also the threshold for raising the brightness:
	 * values below 204 are lifted to 204.
	 */
	int savedBrightness;
	int brightness;

	// 标识用户是否已设置了收款金额
	static boolean amountSet = false;

	/**
	 * Request code for card binding. The result handler reloads session info with command 6 when
	 * it returns RESULT_OK.
	 */
	public static int REQUEST_BIND_CARD = 1002;// 绑定银行卡的request_id
	private static int REQUEST_FORGET_PASSWD = 1003;// 忘记密码的request_id

	/**
	 * The order matters: skin loading, receiver registration and brightness capture come first,
	 * then the layout and view lookups, and only then the cached data. updateViewState needs the
	 * views, cid and pay types to be set.
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// 获取皮肤素材
		skinOpen = SkinProxy.isSkinOpen();
		// With skins on, the five skin bitmaps load on a background AsyncTask. The handles stay
		// hidden until showSkinHandles finds all five loaded.
		if (skinOpen){
			List skinIdsList = Arrays.asList(getResources().getStringArray(R.array.qrcode_skin_ids));
			skinImages = new HashMap();
			
			new SkinLoadTask().execute(skinIdsList);
			
		} else {
			// 设置支付成功之后的背景图
			DownloadProxy.getPathByResID("qb_tenpay_pay_success_back_default", new PayBackgroundCallback(this));
		}

		// Push messages broadcast with ApiConstants.pushAction reach extraReceiver until onDestroy
		// unregisters it.
		LocalBroadcastManager.getInstance(this).registerReceiver(extraReceiver, new IntentFilter(
				ApiConstants.pushAction));
		active = true;
		// 保存系统用户可设置的亮度及亮度调整模式
		try {
			// Both settings are read before anything changes them, so the user's own values can be
			// put back later. Any failure is printed and the fields keep 0.
			savedBrightnessMode = Settings.System.getInt(getContentResolver(), 
					Settings.System.SCREEN_BRIGHTNESS_MODE);
			savedBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 设置界面布局
		setContentView(R.layout.qb_tenpay_qrcode);

		// 初始化标题
		titleName = (TextView) findViewById(R.id.ivTitleName);
		titleName.setText(R.string.qb_tenpay_qrcode);
		((TextView) findViewById(R.id.ivTitleBtnLeft)).setOnClickListener(this);

		transLayout = findViewById(R.id.trans_layout);
		payLayout = findViewById(R.id.pay_layout);
		selectLayout = findViewById(R.id.select_layout);
		selectLayout.setVisibility(View.GONE);
		scrollView = (ScrollView)findViewById(R.id.scroll_view);

		// 初始化下部导航
		View payBtn = findViewById(R.id.pay_btn);
		payBtn.setClickable(true);
		payBtn.setOnClickListener(this);
		View transBtn = findViewById(R.id.trans_btn);
		transBtn.setClickable(true);
		transBtn.setOnClickListener(this);
		payImg = findViewById(R.id.pay_img);
		payTxt = (TextView) findViewById(R.id.pay_txt);
		transImg = findViewById(R.id.trans_img);
		transTxt = (TextView) findViewById(R.id.trans_txt);

		// Request body reused for command 6, both here at startup and after a successful card
		// binding. It uses the login skey and a trans_seq of 0.
		payParams = new JSONObject();
		try {
			payParams.put("trans_seq", 0);
			payParams.putOpt("uin", uin);
			payParams.putOpt("skey", skey);
			payParams.putOpt("skey_type", skeyType);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 获取页面呈现状态参数
		viewState = getIntent().getIntExtra("view_state", 0);
		showPayToQq = true; // 付款码不屏蔽“向QQ好友付款”功能

		long startTime = System.currentTimeMillis();
		// 初始化“灰色提示”控件
		noticeTips = (GrayTipsLayout) findViewById(R.id.qrcode_notice_txt);
		// Cached tips are shown first. The config pull below then runs on TaskPool with copies of
		// the account fields.
		if(noticeTips != null){
			noticeTips.reset();
			// 显示缓存中的灰度信息
			try{
				List tips = AccountLoginHelper.getGrayTips(context, uin, "notice", "paycode");
				if(tips != null && tips.size() > 0){
					// The first two skin images are hidden whenever a tip is shown.
					if(noticeTips.showTips(tips, "qpay_notice", uin, this)){
						if(skinOpen) {
							skinHandle1 = (ImageView) findViewById(R.id.skin_handle_01);
							skinHandle2 = (ImageView) findViewById(R.id.skin_handle_02);
							skinHandle1.setVisibility(View.GONE);
							skinHandle2.setVisibility(View.GONE);
						}
						noticeTips.setVisibility(View.VISIBLE);
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}

			Context context = getApplicationContext();
			String uin0 = uin;
			String skey0 = skey;
			String skeyType0 = skeyType;

			// configRequested is static, so the config pull runs at most once per process, however
			// many times this activity is created.
			if(configRequested){
				DebugLog.debug("WALLET", "qrcode ui cannot pull config >2times");
			}else{
				// 请求灰度开关信息
				configRequested = true;
				TaskPool.getInstance().execute(new ConfigPullTask(context, uin0, skey0, skeyType0));
			}

			DebugLog.debug("WALLET", "Qrcode initGrayTips duration =" + (System.currentTimeMillis() - startTime));
		}

		guideLayout = (LinearLayout) findViewById(R.id.qrcode_start);
		Button confirmButton = (Button) findViewById(R.id.confirm);
		confirmButton.setOnClickListener(this);

		qrcodeLayout = (RelativeLayout) findViewById(R.id.qrcode_main);
		qrLayout = (LinearLayout) findViewById(R.id.qr_layout);
		qrLayout.setClickable(true);
		qrLayout.setOnClickListener(this);
		onesLayout = (LinearLayout) findViewById(R.id.ones_layout);
		onesLayout.setClickable(true);
		onesLayout.setOnClickListener(this);
		skinHandle1 = (ImageView) findViewById(R.id.skin_handle_01);
		skinHandle2 = (ImageView) findViewById(R.id.skin_handle_02);
		skinHandle3 = (ImageView) findViewById(R.id.skin_handle_03);
		skinHandle4 = (ImageView) findViewById(R.id.skin_handle_04);
		skinHandle5 = (ImageView) findViewById(R.id.skin_handle_05);
		barcodeLayout = (LinearLayout) findViewById(R.id.tiao_layout);
		barcodeImage = (ImageView) findViewById(R.id.tiao_img);
		barcodeImage.setClickable(true);
		barcodeImage.setOnClickListener(this);
		barcodeIcon = (ImageView) findViewById(R.id.tiao_img1);
		barcodeSegment1 = (MyTextView) findViewById(R.id.tiao_txt);
		barcodeSegment2 = (MyTextView) findViewById(R.id.tiao_txt1);
		barcodeSegment3 = (MyTextView) findViewById(R.id.tiao_txt2);
		barcodeSegment4 = (MyTextView) findViewById(R.id.tiao_txt3);
		barcodeSegment5 = (MyTextView) findViewById(R.id.tiao_txt4);
		qrImage = (ImageView) findViewById(R.id.qr_img);
		// 适配手机分辨率
		int fullWidth = Utils.getScreenWidth(context);
		// Screens 500 px wide or narrower shrink the QR image to 100 dp square.
		if (fullWidth <= 500) {
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) qrImage.getLayoutParams();
			param.width = Utils.dip2px(context, 100f);
			param.height = Utils.dip2px(context, 100f);
			qrImage.setLayoutParams(param);
		}
		AccessibilityUtil.setContentDescription(qrImage, "二维码");
		qrImage.setClickable(true);
		qrImage.setOnClickListener(this);
		fullQrImage = (ImageView) findViewById(R.id.qr_img1);
		hintImage = (ImageView) findViewById(R.id.hint_img);
		hintImage.setClickable(true);
		hintImage.setOnClickListener(this);
		hintText = (TextView) findViewById(R.id.hint_txt);
		hintText.setClickable(true);
		hintText.setOnClickListener(this);
		changePayBankText = (TextView) findViewById(R.id.change_pay_bank_txt);
		changePayBankText.setClickable(true);
		changePayBankText.setOnClickListener(this);
		bankcardLogo = (ImageView) findViewById(R.id.tenpay_bankcard_logo);
		changePayButton = findViewById(R.id.change_pay_btn);
		changePayButton.setClickable(true);
		changePayButton.setOnClickListener(this);
		changePayButton.setVisibility(View.GONE);
		payTypeLayout = (LinearLayout) findViewById(R.id.paytype_layout);
		tenpayPayTypeLayout = (LinearLayout) findViewById(R.id.tenpay_paytype_layout);
		ImageButton closeButton = (ImageButton) findViewById(R.id.close_btn);
		closeButton.setOnClickListener(this);
		authLayout = (LinearLayout) findViewById(R.id.auth_layout);
		normalPasswdEdit = (EditText) findViewById(R.id.normal_passwd_edt);
		normalPasswdEdit.setLongClickable(false);
		normalPasswdEdit.addTextChangedListener(passwdWatcher);
		forgetPasswdButton = (Button) findViewById(R.id.forget_passwd_btn);
		forgetPasswdButton.setOnClickListener(this);
		sixPasswdEdit = (SixPasswdDialogEditText) findViewById(R.id.six_passwd_edt);
		sixPasswdEdit.setLongClickable(false);
		sixPasswdEdit.setOnPasswdInputListener(passwdInputListener);
		sixPasswdEdit.setOnClickListener(passwdClickListener);
		nextButton = (Button) findViewById(R.id.next_btn);
		nextButton.setOnClickListener(this);
		keyboard = (MyKeyboardWindow) findViewById(R.id.tenpay_num_keyboard);
		keyboard.setInputEditText(sixPasswdEdit);
		keyboard.setXMode(0);
		moreButton = (ImageView) findViewById(R.id.ivTitleBtnRightMore);
		moreButton.setOnClickListener(this);
		rightText = (TextView) findViewById(R.id.ivTitleBtnRightText);
		rightText.setText("设置金额");
		AccessibilityUtil.setContentDescription(rightText, "设置金额");
		rightText.setVisibility(View.VISIBLE);
		rightText.setOnClickListener(this);
		senderIcon = (ImageView) findViewById(R.id.sender_icon);
		logoView = (ImageView) findViewById(R.id.trans_qrimg);
		TextView tenpayQqAccount = (TextView) findViewById(R.id.tenpay_qq_account);
		TextView tenpayAccount = (TextView) findViewById(R.id.account_txt);
		tenpayQqAccount.setText(accountName);

		// 初始化收款面板
		transListLayout = (LinearLayout) findViewById(R.id.translist_layout);
		transListLayout.setVisibility(View.GONE);
		balanceButton = (Button) findViewById(R.id.tenpay_balance_btn);
		balanceButton.setOnClickListener(this);
		payAmountText = (TextView) findViewById(R.id.pay_amount_text);
		yuanText = (TextView) findViewById(R.id.yuan_text);
		payDescribeText = (TextView) findViewById(R.id.pay_describe_text);
		scanPayText = (TextView) findViewById(R.id.scan_pay_text);
		tenpayAccount.setText(uin);
		loadFaceIcon(uin);

		// 向QQ好友付款
		payToQqLayout = (RelativeLayout)findViewById(R.id.pay_to_qq_layout);
		// showPayToQq was set to true above, so the pay-to-friend row is always visible here.
		payToQqLayout.setOnClickListener(new PayToQqClickListener(this));
		if(showPayToQq){
			payToQqLayout.setVisibility(View.VISIBLE);
		}else{
			payToQqLayout.setVisibility(View.INVISIBLE);
		}

		//选择联系人
		selectFriendButton = (ImageView)findViewById(R.id.select_friend_btn);
		selectFriendButton.setOnClickListener(new SelectFriendClickListener(this));

		// 初始化页面数据
		PayCache.open(context, uin);

		// Each cached value has a fallback: cid, token digest, pay types and last pay type default
		// to empty, the prefix to "50", and bindcardRefresh to false.
		cid = PayCache.getString("qrcode_pay_cid", "");
		tokenMd5 = PayCache.getString("qrcode_pay_tokenmd5", "");
		payTypes = PayCache.getString("qrcode_pay_types", "");
		lastPayType = PayCache.getString("qrcode_last_pay", "");
		codePrefix = PayCache.getString("qrcode_code_prefix", "50");
		bindcardRefresh = PayCache.getBoolean("qrcode_bindcard_refresh");
		DebugLog.debug(logTag, "mCid = " + cid);

		// Session info already held in SessionCache is used directly. Otherwise command 6 fetches
		// it.
		JSONObject object = SessionCache.getInstance().getPayInfo(context);
		if (object != null) {
			timeDiff = SessionCache.getInstance().getTimeDiff();
			bargainorTrueName = object.optString("bargainor_true_name");
			desc = object.optString("desc");
			totalFee = object.optString("total_fee");
			creditcardType = object.optString("creditcard_type");
			creditcardId = object.optString("creditcard_id");
			purchaserTrueName = object.optString("purchaser_true_name");
			userAttr = object.optInt("user_attr");
			interfCacheVer = object.optString("interf_cache_ver");
			certUser = object.optInt("cert_user");
			balance = object.optString("balance");
			String tempSkey = object.optString("skey");
			// transSkey and transSeq are only replaced when the session info carries a non-empty
			// skey. They decide which credentials every later request sends.
			if (!TextUtils.isEmpty(tempSkey)) {
				transSeq = object.optInt("trans_seq");
				transSkey = tempSkey;
			}
			passFlag = object.optString("pass_flag");
			object.optJSONArray("bind_banks");
			String domainName = object.optString("domain_name");
			if (!TextUtils.isEmpty(domainName)) {
				setDomainName(domainName);
			}

		} else {
			// 检查用户的cid是否可用
			if (viewState == 0 && !Utils.isEmpty(cid) && CertUtil.getInstance(this).hasCert(cid)) {
				sendRequestNoDialog(6, payParams, AjClassHolder.className);
			} else {
				sendRequestWithTip(6, payParams, AjClassHolder.className,
						getString(R.string.qb_tenpay_loading_text));
			}
		}
		// Runs after the cached data and session fields are loaded, because the pay branch reads
		// cid, payTypes and balance.
		updateViewState();
		try {
			// Stops the soft keyboard from resizing or panning the layout on API 11 and above.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The report subject prefix comes from whichever panel updateViewState has just made
		// visible.
		reportAction("show");
		
		AccessibilityUtil.setContentDescription(selectFriendButton, "联系人");
		AccessibilityUtil.setContentDescription(rightText, rightText.getText().toString());
	}

	/**
	 * 根据当前状态更新页面
	 */
	private void updateViewState() {
		// Receive view: it loads the receive code and stops the refresh timer. timerPaused is set
		// so that switching back to the pay view reschedules the timer.
		if (viewState == 1) {
			titleName.setText("收钱");
			rightText.setVisibility(View.VISIBLE);
			transLayout.setVisibility(View.VISIBLE);
			payLayout.setVisibility(View.GONE);
			payToQqLayout.setVisibility(View.GONE);
			moreButton.setVisibility(View.GONE);
			payImg.setBackgroundResource(R.drawable.qb_tenpay_qrcode_pay);
			payTxt.setTextColor(0xFF5DC7F4);
			transImg.setBackgroundResource(R.drawable.qb_tenpay_qrcode_trans_w);
			transTxt.setTextColor(0xFFFFFFFF);
			loadAuthCode();
			if (refreshTimer != null) {
				refreshTimer.cancel();
				refreshTimer.purge();
				refreshTimer = null;
				timerPaused = true;
			}

		} else {
			// 进入付款码界面之时设置窗口不能截屏
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

			titleName.setText(R.string.qb_tenpay_qrcode);
			rightText.setVisibility(View.GONE);
			transLayout.setVisibility(View.GONE);
			payLayout.setVisibility(View.VISIBLE);
			if(showPayToQq){
				payToQqLayout.setVisibility(View.VISIBLE);
			}else{
				payToQqLayout.setVisibility(View.INVISIBLE);
			}

			payImg.setBackgroundResource(R.drawable.qb_tenpay_qrcode_pay_w);
			payTxt.setTextColor(0xFFFFFFFF);
			transImg.setBackgroundResource(R.drawable.qb_tenpay_qrcode_trans);
			transTxt.setTextColor(0xFF5DC7F4);

			// When a code has already been built, it is left as it is, so switching tabs does not
			// use up a token.
			if (qrCodeText != null && !"".equals(qrCodeText)) {
				moreButton.setVisibility(View.VISIBLE);
			} else if (!Utils.isEmpty(cid) && CertUtil.getInstance(this).hasCert(cid)) {
				setScreenBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
				// Raises the brightness to 204 when the user's level is lower. The brightness <
				// 256 check always passes here.
				if (savedBrightness < 204) {
					brightness = 204;
					if (brightness < 256){
						setScreenBrightness(brightness);
					}
				}
				qrcodeLayout.setVisibility(View.VISIBLE);
				showSkinHandles();
				moreButton.setVisibility(View.VISIBLE);
				guideLayout.setVisibility(View.GONE);
				restorePayType();
				// With tokens left, the code is drawn locally at once. With none left, a refresh
				// request goes out with needsRefresh false.
				int left = CertUtil.getInstance(this).getTokenCount(cid);
				if (left > 0) {
					refreshQrCode(true, false);
					if (bindcardRefresh) {
						needsRefresh = true;
						requestBarcodeRefresh();
					}
				} else {
					needsRefresh = false;
					requestBarcodeRefresh();
				}
			}
			// Rebuilds a timer that was cancelled by onPause or by a switch to the receive view.
			// The finally block clears the flag even if scheduling throws.
			if (timerPaused) {
				if (refreshTimer != null) {
					refreshTimer.cancel();
					refreshTimer.purge();
					refreshTimer = null;
				}
				refreshTimer = new Timer();
				try {
					refreshTimer.schedule(new RefreshTimerTask(this), 60000, 60000);
					DebugLog.debug(logTag, "timer schedule");
				} catch (Exception e) {
					e.printStackTrace();
					DebugLog.debug(logTag, "qrcodepay exception:"+e.toString());
				}finally{
					timerPaused = false;
				}
			}
		}
	}

	/**
	 * 设置亮度调整模式
	 * @param mode 亮度调整模式
	 */
	private void setScreenBrightnessMode(int mode) {
		// Any exception from writing the system setting, such as lacking permission to write
		// settings, is ignored.
		try {
			Settings.System.putInt(getContentResolver(), 
					Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
		} catch (Exception e) { }
	}

	/**
	 * 设置屏幕亮度
	 * @param num
	 */
	private void setScreenBrightness(float num)
	{
		// 防止值越界
		if (num > 255){
			// Values above 255 are clamped to the 0–255 settings range. Lower values pass through
			// unchanged.
			num = 255;
		}
		Window window = getWindow(); 
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		// Window brightness is a 0–1 fraction, so 204 becomes 204 / 255 = 0.8. This applies to
		// this window even when the system setting write below fails.
		layoutParams.screenBrightness = num / 255.0F;
		window.setAttributes(layoutParams);
		// 设置数据库
		try {
			Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, (int)num);
		} catch (Exception e){ }
	}

	/**
	 * 加载收款识别码
	 */
	private void loadAuthCode() {
		// The cached JSON holds expire_time (epoch ms) and auth_code. The cached code is used only
		// if it has not expired and no receive amount is set, because an amount needs a code made
		// for that amount.
		String authCode = null;
		String cacheContent = AccountRefresher.getAuthCodeCache(this, uin);
		if (!TextUtils.isEmpty(cacheContent)) {
			try {
				JSONObject cacheObject = new JSONObject(cacheContent);
				long expireTime = cacheObject.optLong("expire_time");
				if (System.currentTimeMillis() < expireTime) {
					authCode = cacheObject.optString("auth_code");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// A fresh request is sent when there is no valid cached code or an amount is set.
		if (!TextUtils.isEmpty(authCode) && TextUtils.isEmpty(transAmountText)) {
			showAuthQrCode(authCode);
		} else {
			JSONObject object = new JSONObject();
			try {
				// Credentials used by every request here: with a session skey, send it with
				// skey_type "0" and its trans_seq; otherwise send the login skey and its type.
				if (TextUtils.isEmpty(transSkey)) {
					object.putOpt("skey", skey);
					object.putOpt("skey_type", skeyType);
				} else {
					object.putOpt("skey", transSkey);
					object.putOpt("skey_type", "0");
					object.putOpt("trans_seq", transSeq);
				}
				object.putOpt("uin", uin);
				object.putOpt("type", "1");
				if (!TextUtils.isEmpty(transAmountText)) {
					// The amount is typed in yuan and sent in fen. The description goes into
					// "extend" as "explain=" plus a URL-encoded value, so "a b" becomes
					// "explain=a+b".
					object.putOpt("trans_fee", Utils.yuanToFen(transAmountText));
				}
				if (!TextUtils.isEmpty(transDescText)) {
					StringBuffer buffer = new StringBuffer();
					buffer.append("explain=").append(URLEncoder.encode(transDescText, "UTF-8"));
					object.putOpt("extend", buffer.toString());
				}
			} catch (Exception e) {
			}
			sendRequestWithTip(6, object, ZClassHolder.className,
					getString(R.string.qb_tenpay_loading_text));
		}
	}

	/**
	 * 显示收款二维码
	 * @param authCode
	 */
	final void showAuthQrCode(String authCode) {
		// Does nothing once onDestroy has cleared active, because the reply can arrive after the
		// activity is gone.
		if (active) {
			if (authCode != null) {
				try {
					StringBuffer buffer = new StringBuffer("https://pay.example/wallet/sqrcode.htm?m=pay&a=1&u=");
					buffer.append(uin).append("&ac=").append(authCode)
							.append("&n=").append(URLEncoder.encode(String.valueOf(accountName), "UTF-8"))
							.append("&f=wallet");
					BitmapDrawable drawable = new BitmapDrawable(Utils.createQrCode(context, buffer.toString(), null,
							0xFF000000, 0xFFFFFFFF));
					logoView.setBackgroundDrawable(drawable);
				} catch (Exception e) {

				}
			}
			// Syncs the amount labels with the static amountSet flag, which also clears the amount
			// fields when no amount is set.
			setAmountVisible(amountSet);
		}
	}

	/**
	 * 显示收款金额相关信息
	 * @param isShow
	 */
	private void setAmountVisible(boolean isShow) {
		// The amount is parsed as a float and shown with two decimals, so "12.5" becomes "12.50".
		// A non-numeric string makes Float.valueOf throw.
		if (isShow) {
			Float amount = 0.0f;
			if (!TextUtils.isEmpty(transAmountText)) {
				amount = Float.valueOf(transAmountText);
			}
			StringBuffer buffer = new StringBuffer(String.format("%.2f", amount));
			payAmountText.setText(buffer.toString());
			payDescribeText.setText(transDescText);
			payAmountText.setVisibility(View.VISIBLE);
			yuanText.setVisibility(View.VISIBLE);
			payDescribeText.setVisibility(View.VISIBLE);
			rightText.setText("清除金额");
			AccessibilityUtil.setContentDescription(rightText, "清除金额");
		} else {
			// Clearing the text fields as well means the next loadAuthCode may use the cached code
			// without an amount.
			transAmountText = "";
			transDescText = "";
			payAmountText.setText("");
			payDescribeText.setText("");
			payAmountText.setVisibility(View.GONE);
			yuanText.setVisibility(View.GONE);
			payDescribeText.setVisibility(View.GONE);
			rightText.setText("设置金额");
			AccessibilityUtil.setContentDescription(rightText, "设置金额");
		}
	}

	/**
	* 加载QQ头像
	* @param myUin
	*/
	private void loadFaceIcon(String myUin) {
		// The loader class is found by name through reflection and given cardSelector as its
		// ResultReceiver. The params ask for the face image of myUin.
		try {
			Bundle params = new Bundle();
			params.putString("uin", myUin);
			params.putInt("faceType", 1);
			params.putInt("subType", 1);
			Class<?> cls = Class.forName(AccountRefresher.getFaceLoaderClassName(this));
			Constructor<?> cstructor = cls.getConstructor(Integer.class,
					ResultReceiver.class, Bundle.class);
			// The constructed object is not kept.
			cstructor.newInstance(1, cardSelector, params);
		} catch (Exception e) {
			// Any reflection failure falls back to the built-in default avatar, drawn as the
			// sender icon.
			e.printStackTrace();
			Resources res = context.getResources();
			int id = R.drawable.qb_tenpay_ico_qq_default;
			DebugLog.debug("getFaceFilePath", "id = " + id);
			// A resource constant is never 0, so this block always runs.
			if (id != 0) {
				Bitmap faceIcon = BitmapFactory.decodeResource(res,
						R.drawable.qb_tenpay_ico_qq_default);
				if (faceIcon != null) {
					senderIcon.setImageBitmap(Utils.toRoundBitmap(Utils.scaleBitmap(faceIcon, logoSize, logoSize)));
				}
				DebugLog.debug("getFaceFilePath", "tenpay_ico_qq_default");
			}
		}
	}

	/**
	 * 头像文件路径获取之后设置头像，没有可用文件时使用默认头像
	 * @param path 头像文件路径
	 * @param card 收款卡片，为null时设置到付款人头像
	 */
	final void onGetFaceFilePath(String path, QrTransferView card) {
		// With a card, the avatar goes on that receive card and cardSelector's card is cleared.
		// With no card, it goes on the sender icon.
		DebugLog.debug("onGetFaceFilePath1 path=", "path=" + path);
		try {
			if (path != null && !TextUtils.isEmpty(path)) {
				File file = new File(path);
				DebugLog.debug("onGetFaceFilePath1", "!TextUtils.isEmpty(path)");
				// When the file exists, the method returns even if decoding fails, so a corrupt
				// file leaves the old image in place.
				if (file.exists()) {
					Bitmap bitmap = BitmapFactory.decodeFile(path);
					if (bitmap != null) {
						if (card != null) {
							card.setLogo(Utils.toRoundBitmap(Utils.scaleBitmap(bitmap, logoSize, logoSize)));
							cardSelector.setCard(null);
						} else {
							senderIcon.setImageBitmap(Utils.toRoundBitmap(Utils.scaleBitmap(bitmap, logoSize, logoSize)));
						}
					}
					DebugLog.debug("onGetFaceFilePath1", "exists");
					return;
				}
			}
			// No path, or a path with no file, gets the default avatar instead.
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.qb_tenpay_ico_qq_default);
			if (bitmap != null) {
				if (card != null) {
					card.setLogo(Utils.toRoundBitmap(Utils.scaleBitmap(bitmap, logoSize, logoSize)));
					cardSelector.setCard(null);
				} else {
					senderIcon.setImageBitmap(Utils.toRoundBitmap(Utils.scaleBitmap(bitmap, logoSize, logoSize)));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		DebugLog.debug("onGetFaceFilePath1", "tenpay_ico_qq_default");
	}

	/**
	 * 显示有人付款给自己
	 * @param jsonObject
	 */
	public final void addPayRequestCard(JSONObject jsonObject) {
		// Keeps one card per payer uin in selectViews, so repeated pushes from the same payer
		// update that payer's card instead of adding new ones.
		String fromUin = jsonObject.optString("from_uin");
		int payStatus = jsonObject.optInt("pay_status");
		QrTransferView card = (QrTransferView) selectViews.get(fromUin);
		if (card == null) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			// New cards go to the top of the list (index 0). cardSelector.setCard runs before
			// loadFaceIcon so that the avatar that arrives is routed to this card.
			QrTransferView qrCard = new QrTransferView(context);
			qrCard.setTitle(jsonObject.optString("from_name"));
			qrCard.setAmount(jsonObject.optString("pay_msg"));
			cardSelector.setCard(qrCard);
			loadFaceIcon(fromUin);
			transListLayout.addView(qrCard, 0, params);
			transListLayout.setVisibility(View.VISIBLE);
			selectViews.put(fromUin, qrCard);
		} else {
			card.setAmount(jsonObject.optString("pay_msg"));
			// Status 3 removes the payer's card from the map while leaving it on screen. The next
			// push from that payer therefore starts a new card.
			if (payStatus == 3) {
				selectViews.remove(fromUin);
			}
		}

		// Status 3 shows the balance button.
		if (payStatus == 3) {
			balanceButton.setVisibility(View.VISIBLE);
		}

		// Statuses 1 to 3 hide the scan hint, and any other status shows it again.
		if (payStatus == 1 || payStatus == 2 || payStatus == 3) {
			scanPayText.setVisibility(View.GONE);
		} else {
			scanPayText.setVisibility(View.VISIBLE);
		}
		DebugLog.debug(logTag, "initSelectView, END");
	}

	/**
	 * 更新付款码及显示付款码
	 * @param refreshAuto 是否自动定时更新
	 * @param showTip 是否显示“更新提示”
	 */
	private void refreshQrCode(boolean refreshAuto, boolean showTip) {
		// Takes one token from CertUtil. When it was the last one, the store for this cid is
		// cleared at once.
		if (active && handler != null) {
			try {
				int left = CertUtil.getInstance(this).getTokenCount(cid);
				if (left > 0) {
					String authCode = CertUtil.getInstance(this).getToken(cid);
					if (left == 1) {
						CertUtil.getInstance(this).clearTokens(cid);
					}
					if (authCode != null) {
						// Tells the server the previous code is no longer in use before a new one
						// replaces it.
						notifyQrCodeClosed();

						// Token value plus (payTypeIndex << 49), then the prefix and zero-padding
						// to 16 digits. For example, token "123", index 0 and prefix "50" give
						// "500000000000000123".
						long authCodeValue = Long.parseLong(authCode);
						authCodeValue = authCodeValue + (payTypeIndex << 49);
						StringBuffer buffer = new StringBuffer();
						buffer.append(codePrefix);// 设置付款码的前缀
						String tempCodeText = Long.toString(authCodeValue);
						// If the number already has more than 16 digits, len is negative and
						// nothing is padded.
						int len = 16 - tempCodeText.length();
						for (int i = 0; i < len; i++) {
							buffer.append(0);
						}
						qrCodeText = buffer.append(tempCodeText).toString();
						Bitmap barcodeBmp = Utils.createBarcode(context, qrCodeText);
						if (barcodeBmp != null) {
							BitmapDrawable drawable = new BitmapDrawable(barcodeBmp);
							barcodeImage.setBackgroundDrawable(drawable);
						}

						Bitmap codeBmp = Utils.createQrCode(context, qrCodeText, Utils.toRoundBitmap(BitmapFactory.
								decodeResource(this.getResources(), R.drawable.qzone_detail_panel_qq)), 0xFF000000,
								0xFFFFFFFF);
						// 销毁旧的二维码图片
						if (logoBitmap != null) {
							logoBitmap.recycle();
						}
						logoBitmap = codeBmp ;
						if (codeBmp != null) {
							BitmapDrawable drawable = new BitmapDrawable(getResources(), codeBmp);
							qrImage.setBackgroundDrawable(drawable);
						}

						if (handler != null) {
							handler.postDelayed(new RefreshQrRunnable(this), 300);
						}
						// Splits the 18 characters into 4-4-4-4-2 groups for the digit labels and
						// the accessibility text. A shorter code would make substring throw, which
						// the catch below handles by requesting a refresh.
						String content1 = qrCodeText.substring(0, 4);
						barcodeSegment1.setText(content1);
						String content2 = qrCodeText.substring(4, 8);
						barcodeSegment2.setText(content2);
						String content3 = qrCodeText.substring(8, 12);
						barcodeSegment3.setText(content3);
						String content4 = qrCodeText.substring(12, 16);
						barcodeSegment4.setText(content4);
						String content5 = qrCodeText.substring(16, 18);
						barcodeSegment5.setText(content5);
						AccessibilityUtil.setContentDescription(barcodeImage,
								"条形码" + content1 + "," + content2 + "," + content3 + "," + content4 + "," + content5);

						// Shows a check icon with "已更新" and disables taps on the hint.
						// QrcodeRefreshTask is posted 500 ms later.
						if (showTip) {
							hintImage.setBackgroundResource(R.drawable.qb_tenpay_qrcode_check);
							hintImage.setClickable(false);
							hintText.setClickable(false);
							hintText.setText("已更新");
							if (handler != null) {
								handler.postDelayed(new QrcodeRefreshTask(this), 500);
							}
						}
						// Restarting the timer means a manual refresh pushes the next automatic
						// one a full 60 s later.
						if (refreshAuto) {
							if (refreshTimer != null) {
								refreshTimer.cancel();
								refreshTimer = null;
							}
							refreshTimer = new Timer();
							refreshTimer.schedule(new RefreshTimerTask(this), 60000, 60000);
						}

					} else {
						// A null token is treated like running out of tokens, and the server is
						// asked for new ones.
						needsRefresh = true;
						requestBarcodeRefresh();
					}
				} else {
					// A zero count clears the store for this cid but sends no request.
					CertUtil.getInstance(this).clearTokens(cid);
				}
			} catch (Exception e) {
				// Any failure, such as an unparseable token, falls back to a server refresh.
				e.printStackTrace();
				needsRefresh = true;
				requestBarcodeRefresh();
			}
		}
	}

	/**
	 * 将一个view控件快照成一个bitmap
	 * @param view
	 * @return
	 */
	public static Bitmap captureView(View view) {
		// A view that has never been laid out is measured and laid out unconstrained first. If it
		// still has zero size, Bitmap.createBitmap throws.
		if (view.getWidth() + view.getHeight() == 0) {
			view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		}
		// RGB_565 has no alpha channel, so the bitmap is filled white before drawing to give
		// transparent areas a white background.
		Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.RGB_565);
		bmp.eraseColor(0xFFFFFFFF);
		view.draw(new Canvas(bmp));
		return bmp;
	}

	/**
	 * 创建支付方式列表，“余额”始终在列表首项
	 * @param jsonArray 可用的卡信息列表
	 */
	private void buildPayTypeList(JSONArray jsonArray) {

		// Rebuilt from scratch on each call, so a selection change redraws the check marks on
		// every row.
		tenpayPayTypeLayout.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_VERTICAL;

		ConfirmDialog item;

		// A null array leaves only the balance row. Any non-null array, even an empty one, sets
		// hasCardItems to true.
		if (jsonArray != null) {
			int length = jsonArray.length();
			hasCardItems = true;
			for (int i=0; i<length; i++) {
				// 添加银行卡列表项
				final JSONObject bankObject = jsonArray.optJSONObject(i);
				item = new ConfirmDialog(context);
				item.setRightArrowIcon(R.drawable.cm_blue_check_checked);
				String bankType = bankObject.optString("name");
				String cardType = bankObject.optString("card_type");
				item.setBankLogo(bankObject.optString("image_id"), false);
				// Card type "D" gets the savings label and anything else the credit label, with
				// the tail added in brackets. For example, name "X", type "D" and tail "1234" give
				// "X储蓄卡(1234)".
				if ("D".equals(cardType)) {
					bankType += "储蓄卡";
				} else {
					bankType += "信用卡";
				}
				String tail = bankObject.optString("card_tail");
				if (!TextUtils.isEmpty(tail)) {
					bankType = bankType + "(" + tail + ")";
				}
				item.setTitle(bankType);
				// Rows are numbered from 1 so that they match payTypeIndex, where 0 is the
				// balance.
				int listIndex = i+1;
				if (listIndex == payTypeIndex) {
					item.setRightArrowIconEnable(true);
				} else {
					item.setRightArrowIconEnable(false);
				}
				item.setOnClickListener(new IndexClickListener(this,listIndex));

				tenpayPayTypeLayout.addView(item, params);
			}
		}

		// 添加余额（保证始终显示在列表首项）
		item = new ConfirmDialog(context);
		item.clearLogo();
		item.setRightArrowIcon(R.drawable.cm_blue_check_checked);
		item.setLogoId(R.drawable.qb_tenpay_balance);
		StringBuffer buffer = new StringBuffer("余额");
		if (!TextUtils.isEmpty(balance)) {
			buffer.append("(");
			// The balance is held in fen and shown in yuan.
			buffer.append(Utils.fenToYuan(balance));
			buffer.append("元)");
		}
		item.setTitle(buffer.toString());
		if (0 == payTypeIndex) {
			item.setRightArrowIconEnable(true);
		} else {
			item.setRightArrowIconEnable(false);
		}
		item.setOnClickListener(new BalanceItemClickListener(this));
		tenpayPayTypeLayout.addView(item, 0, params);
		DebugLog.debug(logTag, "initSelectView, END");

		// 限制列表最大的高度
		if (tenpayPayTypeLayout.getChildCount() > 6) {
			ViewGroup.LayoutParams scrollViewParams = scrollView.getLayoutParams();
			scrollViewParams.height = Utils.dip2px(this, 333);
			scrollView.setLayoutParams(scrollViewParams);
		}
	}

	/**
	 * 付款页面选择支付类型
	 * @param index
	 */
	public final void selectPayType(long index) {
		// The balance is saved as "0". A card saves its raw payTypes entry, so restorePayType can
		// match it by string later. index - 1 must fall inside the "|" split of payTypes.
		payTypeIndex = index;
		if (payTypeIndex == 0) {
			saveLastPayType("0");
			lastPayType = "0";
		} else {
			String[] paytypeArray = payTypes.split("\\|");
			saveLastPayType(paytypeArray[(int) (payTypeIndex - 1)]);
			lastPayType = paytypeArray[(int) (payTypeIndex - 1)];
		}
		// The list is rebuilt so the check mark moves to the new choice before the button label is
		// updated.
		JSONArray jsonArray = parsePayTypes(payTypes);
		buildPayTypeList(jsonArray);

		if (payTypeIndex == 0) {
			StringBuffer buffer = new StringBuffer("余额");
			if (!TextUtils.isEmpty(balance)) {
				buffer.append("(");
				buffer.append(Utils.fenToYuan(balance));
				buffer.append("元)");
			}
			changePayButton.setVisibility(View.VISIBLE);
			changePayBankText.setText(buffer.toString());
			bankcardLogo.setBackgroundResource(R.drawable.qb_tenpay_balance);
		} else {
			JSONObject bankObject = jsonArray.optJSONObject((int) (payTypeIndex - 1));
			String bankType = bankObject.optString("name");
			String cardType = bankObject.optString("card_type");
			if ("D".equals(cardType)) {
				bankType += "储蓄卡";
			} else {
				bankType += "信用卡";
			}
			String tail = bankObject.optString("card_tail");
			if (!TextUtils.isEmpty(tail)) {
				bankType = bankType + "(" + tail + ")";
			}
			changePayButton.setVisibility(View.VISIBLE);
			changePayBankText.setText(bankType);
			BankImageUtil.getInstance(context).setBankImage(bankObject.optString("image_id"),
					bankcardLogo);
		}
		// The new choice is shown at once with a fresh local code, or fetched from the server when
		// no tokens are left.
		int left = CertUtil.getInstance(context).getTokenCount(cid);
		if (left > 0) {
			refreshQrCode(true, true);
		} else {
			needsRefresh = true;
			requestBarcodeRefresh();
		}
	}

	@Override
	public void onResume(){
		super.onResume();
		DebugLog.debug(logTag,"qrcodepay onResume");
		// Raises the brightness again after onPause restored the user's level.
		if (savedBrightness < 204) {
			brightness = 204;
			if (brightness < 256){
				setScreenBrightness(brightness);
			}
		}
		// 重新设置定时器
		if (timerPaused) {
			if (refreshTimer != null) {
				refreshTimer.cancel();
				refreshTimer.purge();
				refreshTimer = null;
			}
			refreshTimer = new Timer();
			try {
				refreshTimer.schedule(new RefreshTimerTask(this), 60000, 60000);
				DebugLog.debug(logTag, "timer schedule");
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.debug(logTag, "qrcodepay exception:"+e.toString());
			}finally{
				timerPaused = false;
			}
		}
	}

	@Override
	public void onPause(){
		super.onPause();
		// Restores the user's brightness while the activity is hidden, and onResume raises it
		// again. The timer is stopped so no refresh runs in the background.
		setScreenBrightness(savedBrightness);
		// 取消定时器
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer.purge();
			refreshTimer = null;
			timerPaused = true;
		}
	}

	@Override
	public void onDestroy() {
		// active is cleared first, so posted result tasks and showAuthQrCode do nothing from this
		// point on.
		active = false;
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer.purge();
			refreshTimer = null;
		}

		// 如果有已显示的付款码，则通知后台
		if (qrcodeLayout.getVisibility() == View.VISIBLE) {
			notifyQrCodeClosed();
		}

		brightness = savedBrightness;
		setScreenBrightness(savedBrightness);
		// Puts back both the brightness level and the mode captured in onCreate.
		setScreenBrightnessMode(savedBrightnessMode);
		if (extraReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(extraReceiver);
			extraReceiver = null;
		}
		cardSelector.onDestory();
		// amountSet is static and outlives the activity, so it is reset here to keep the next
		// instance from starting in the "amount set" state.
		amountSet = false;
		payAmountText.setVisibility(View.GONE);
		yuanText.setVisibility(View.GONE);
		payDescribeText.setVisibility(View.GONE);

		super.onDestroy();
	}

	/**
	 * 恢复上次使用或默认的支付方式
	 */
	final void restorePayType() {
		// The pay type is resolved in this order: the saved last choice, then the saved default
		// card, then the first card, and finally the balance. A null payTypes skips everything.
		DebugLog.debug(logTag, "mPayTypes=" + payTypes);
		DebugLog.debug(logTag, "mQrPayType=" + lastPayType);
		if (payTypes != null) {
			if ("0".equals(lastPayType)) {
				payTypeIndex = 0L;
			} else if (!TextUtils.isEmpty(lastPayType)) {
				String[] payTypeArray = payTypes.split("\\|");
				// There is no break, so the last matching entry wins. For example, a lastPayType
				// equal to the second entry gives index 2.
				for (int i = 0; i < payTypeArray.length; i++) {
					if (lastPayType.equals(payTypeArray[i])) {
						payTypeIndex = i + 1L;
					}
				}
			}
			DebugLog.debug(logTag, "mPayTypeIndex=" + payTypeIndex);
			// 取用户默认支付方式
			if (payTypeIndex == -1) {
				SharedPreferences pref = getSharedPreferences("qb_tenpay_pay_"+uin, Context.MODE_PRIVATE);
				int payType = pref.getInt("default_pay_type", -1);
				DebugLog.debug(logTag, "payType=" + payType);
				if (payType >= 0) {
					if (payType == 0) {
						DebugLog.debug(logTag, "payType=0");
					} else {
						defaultCardInfo = pref.getString("default_card_info", null);
						DebugLog.debug(logTag, "mDefaultCardInfo=" + defaultCardInfo);
						if (defaultCardInfo != null) {
							JSONArray jsonArray = parsePayTypes(payTypes);
							String[] paytypeArray = payTypes.split("\\|");
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject bankObject = jsonArray.optJSONObject(i);
								if (bankObject.optInt("disable") == 0) {
									String bankType = bankObject.optString("bank_type");
									String tail = bankObject.optString("card_tail");
									String bankCmpStr = bankType + tail;
									if (defaultCardInfo != null && defaultCardInfo.equals(bankCmpStr)) {
										payTypeIndex = i + 1L;
										saveLastPayType(paytypeArray[i]);
										break;

									}
								}
							}
						}
					}
				}
			}
			JSONArray jsonArray = parsePayTypes(payTypes);
			// Still unresolved: the first card is used if there is any, otherwise the balance.
			if (payTypeIndex == -1) {
				if (jsonArray.length() > 0) {
					payTypeIndex = 1L;
					getSharedPreferences("qb_tenpay_pay_"+uin, Context.MODE_PRIVATE);
					String[] paytypeArray = payTypes.split("\\|");
					saveLastPayType(paytypeArray[(int) (payTypeIndex - 1)]);

				} else {
					payTypeIndex = 0L;
				}
			}
			buildPayTypeList(jsonArray);
			// An index past the end of the parsed list also shows the balance label, so a list
			// that has shrunk since the choice was saved still gives a valid label.
			if (payTypeIndex == 0 || jsonArray.length() < payTypeIndex) {
				StringBuffer buffer = new StringBuffer("余额");
				if (!TextUtils.isEmpty(balance)) {
					buffer.append("(");
					buffer.append(Utils.fenToYuan(balance));
					buffer.append("元)");
				}
				changePayButton.setVisibility(View.VISIBLE);
				changePayBankText.setText(buffer.toString());
				bankcardLogo.setBackgroundResource(R.drawable.qb_tenpay_balance);

			} else {
				JSONObject bankObject = jsonArray.optJSONObject((int) (payTypeIndex - 1));
				String bankType = bankObject.optString("name");
				String cardType = bankObject.optString("card_type");
				if ("D".equals(cardType)) {
					bankType += "储蓄卡";
				} else {
					bankType += "信用卡";
				}
				String tail = bankObject.optString("card_tail");
				if (!TextUtils.isEmpty(tail)) {
					bankType = bankType + "(" + tail + ")";
				}
				changePayButton.setVisibility(View.VISIBLE);
				changePayBankText.setText(bankType);
				BankImageUtil.getInstance(context).setBankImage(bankObject.optString("image_id"), bankcardLogo);

			}
		}
	}

	/**
	 * parse the paytype string ("key=value&..." items separated by "|") into json array
	 * 
	 * @param payTypes
	 * @return
	 */
	private JSONArray parsePayTypes(String payTypes) {
		// For example, "name=A&card_tail=1234|name=B&x=a=b" becomes [{name:A, card_tail:1234},
		// {name:B, x:"a=b"}].
		DebugLog.debug(logTag, "getPayTypeJSON, mPayTypes2=" + payTypes);
		JSONArray jsonArray = new JSONArray();
		try {
			if (!TextUtils.isEmpty(payTypes)) {
				String[] bankTypeArray = payTypes.split("\\|");
				for (int i = 0; i < bankTypeArray.length; i++) {
					JSONObject jsonObject = new JSONObject();
					String[] paramsArray = bankTypeArray[i].split("&");
					for (int j = 0; j < paramsArray.length; j++) {
						String[] values = paramsArray[j].split("=");
						// Values that contain "=" are joined back together. String.split drops
						// trailing empty parts, so "k=" comes out with length 1 and is stored as
						// an empty string.
						if (values.length > 2) {
							StringBuffer buffer = new StringBuffer();
							for (int k = 1; k < values.length; k++) {
								if (k > 1) {
									buffer.append("=");
								}

								buffer.append(values[k]);

							}
							jsonObject.putOpt(values[0], buffer.toString());
						} else if (values.length == 2) {
							jsonObject.putOpt(values[0], values[1]);
						} else if (values.length == 1) {
							jsonObject.putOpt(values[0], "");
						}
					}
					// Entries without a "name" are dropped, so array positions can differ from the
					// positions in the raw "|" split.
					if (!TextUtils.isEmpty(jsonObject.optString("name"))) {
						jsonArray.put(jsonObject);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		DebugLog.debug(logTag, "getPayTypeJSON, array=" + jsonArray.toString());
		return jsonArray;

	}

	@Override
	protected final int getPageId() {
		return 0;
	}

	@Override
	protected final int getBusinessId() {
		// The same 132 is passed directly to TenpayReporter in both reportAction overloads.
		return 132;
	}

	/**
	 * The prefix comes from the first visible panel in this order. Both full-screen overlays share
	 * one prefix, and if none is visible only the bare action is reported.
	 */
	protected final void reportAction(String action) {
		StringBuffer subject = new StringBuffer();
		if (qrLayout != null && qrLayout.getVisibility() == View.VISIBLE) {
			subject.append("paycode.barcode-full-screen.");
		} else if (onesLayout != null && onesLayout.getVisibility() == View.VISIBLE) {
			subject.append("paycode.barcode-full-screen.");
		} else if (qrcodeLayout != null && qrcodeLayout.getVisibility() == View.VISIBLE) {
			subject.append("paycode.showpaycode.");

		} else if (guideLayout != null && guideLayout.getVisibility() == View.VISIBLE) {
			subject.append("paycode.guide.");
		} else if (authLayout != null && authLayout.getVisibility() == View.VISIBLE) {
			subject.append("paycode.turn-on-pwd.");
		}
		subject.append(action);
		TenpayReporter.report(uin, 132, subject.toString(),
				reportSubject, totalFee, reportCode, reportMsg, reportReceiver);
	}

	/**
	 * Sends the given prefix and action without looking at which panel is visible.
	 */
	protected final void reportAction(String prefix, String action) {
		StringBuffer subject = new StringBuffer();
		subject.append(prefix);
		subject.append(action);
		TenpayReporter.report(uin, 132, subject.toString(),
				reportSubject, totalFee, reportCode, reportMsg, reportReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (keyboard != null && keyboard.getVisibility() == View.VISIBLE) {
				keyboard.setVisibility(View.GONE);

			} else if (qrLayout != null && qrLayout.getVisibility() == View.VISIBLE) {
				qrLayout.setVisibility(View.GONE);

			} else if (onesLayout != null && onesLayout.getVisibility() == View.VISIBLE) {
				onesLayout.setVisibility(View.GONE);

			} else if (payTypeLayout != null && payTypeLayout.getVisibility() == View.VISIBLE) {
				payTypeLayout.setVisibility(View.GONE);

			} else {
				reportAction("keyback");
				goBack();
			}
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}

	private void goBack() {
		// From the password panel, back returns to the guide instead of closing the activity.
		if (authLayout.getVisibility() == View.VISIBLE) {
			titleName.setText(R.string.qb_tenpay_qrcode);
			guideLayout.setVisibility(View.VISIBLE);
			moreButton.setVisibility(View.VISIBLE);
			authLayout.setVisibility(View.GONE);
			keyboard.setVisibility(View.GONE);
			reportAction("show");

		} else {
			returnResult(RESULT_OK, null);
			finish();

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored, so a cancelled amount screen leaves amountSet
		// as onClick set it.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_BIND_CARD) {
				// 绑定银行卡成功
				if (data != null) {
					bindPassword = data.getStringExtra("password");
					DebugLog.error(logTag, "bind success, password received");
				}
				bindSuccess = true;
				// After binding a card, session info is fetched again with the same payParams used
				// at startup.
				sendRequestWithTip(6, payParams,
						AjClassHolder.className, getString(R.string.qb_tenpay_loading_text));
			} else if (requestCode == REQUEST_FORGET_PASSWD) {
                // After a password reset, the six-digit field is shown, and performClick fires its
                // listener to bring up input.
                normalPasswdEdit.setVisibility(View.GONE);
                sixPasswdEdit.setVisibility(View.VISIBLE);
                sixPasswdEdit.requestFocus();
                sixPasswdEdit.performClick();
                nextButton.setVisibility(View.GONE);

			} else if (requestCode == AmountSetActivity.REQUEST_SET_AMOUNT) {
				// 获取设置的收款金额返回的数据
				if (data != null) {
					transAmountText = data.getStringExtra("amount");
					transDescText = data.getStringExtra("desc");
                    // A missing isCancel counts as cancelled. Only an explicit false reloads the
                    // receive code with the new amount.
                    boolean isCancel = data.getBooleanExtra("isCancel", true);
                    if (!isCancel) {
                        loadAuthCode();
                    } else {
                    	// 设置为false
                    	amountSet = !isCancel;
                    }
	    			reportAction("go");
				}
			}
		} 
	}

	@Override
	public void onClick(View view) {
		// A single click handler serves every view registered in onCreate, dispatched by view id.
		int id = view.getId();
		if (id == R.id.ivTitleBtnLeft) {
			reportAction("back");
			goBack();
			// Hides the system soft keyboard in case the plain password field had opened it.
			if (normalPasswdEdit != null) {
				InputMethodManager manager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
				manager.hideSoftInputFromWindow(normalPasswdEdit.getWindowToken(), 0);
			}
		} else if (id == R.id.close_btn) {
			payTypeLayout.setVisibility(View.GONE);
		} else if (id == R.id.pay_btn) {
			viewState = 0;
			updateViewState();
		} else if (id == R.id.trans_btn) {
			viewState = 1;
			updateViewState();
		} else if (id == R.id.hint_img || id == R.id.hint_txt) {// 刷新付款码
			reportAction("refresh");
			int left = CertUtil.getInstance(context).getTokenCount(cid);
			DebugLog.info(logTag, "left qrcode count = " + left);
			// With tokens left, the code is rebuilt locally and the "updated" tip is shown. With
			// none left, only one request is sent while refreshing is set.
			if (left > 0) {
				refreshQrCode(true, true);
			} else {
				// 不可用状态，需要重新获取
				if (!refreshing) {
					needsRefresh = true;
					refreshing = true;
					requestBarcodeRefresh();
				}
			}
		} else if ( id == R.id.qr_layout) {
			// Drops the full-screen drawable when the overlay closes, so the copied bitmap can be
			// freed.
			fullQrImage.setBackgroundDrawable(null); //注销全屏的图片释放空间
			qrLayout.setVisibility(View.GONE);
		} else if (id == R.id.ones_layout) {
			onesLayout.setVisibility(View.GONE);
		} else if (id == R.id.tiao_img) {
			reportAction("barcode");
			onesLayout.setVisibility(View.VISIBLE);
		} else if (id == R.id.qr_img) {
			reportAction("Qrcode");
			
			// A copy is shown because refreshQrCode recycles logoBitmap when it builds the next
			// code.
			if(logoBitmap != null){
				BitmapDrawable drawable = new BitmapDrawable(
						logoBitmap.copy(logoBitmap.getConfig(), true));
				fullQrImage.setBackgroundDrawable(drawable);
			}
			
			qrLayout.setVisibility(View.VISIBLE);
		} else if (id == R.id.change_pay_btn || id == R.id.change_pay_bank_txt) {
			reportAction("exchange");
			// The balance row's title is updated only when a balance is known.
			StringBuffer buffer = new StringBuffer("余额");
			if (!TextUtils.isEmpty(balance)) {
				buffer.append("(").append(Utils.fenToYuan(balance)).append("元)");
				setFirstPayTypeTitle(buffer.toString());
			}
			payTypeLayout.setVisibility(View.VISIBLE);
		} else if (id == R.id.forget_passwd_btn) {
			Intent intent = new Intent(this, ForgetPasswdActivity.class);
			intent.putExtra("forget_pass", true);
			intent.putExtra("pass_flag", passFlag);
			startActivityForResult(intent, REQUEST_FORGET_PASSWD);

		} else if (id == R.id.next_btn) {
			// Clears the saved pay type so that restorePayType falls back to the default card
			// after the certificate is issued.
			saveLastPayType(null);
			lastPayType = null;
			reportAction("next");

			JSONObject object = new JSONObject();
			try {
				if (TextUtils.isEmpty(transSkey)) {
					object.putOpt("skey", skey);
					object.putOpt("skey_type", skeyType);
				} else {
					object.putOpt("skey", transSkey);
					object.putOpt("skey_type", "0");
					object.putOpt("trans_seq", transSeq);
				}
				object.putOpt("uin", uin);
				// The password is read from whichever field is visible and encrypted with the
				// server time offset. A CSR for this uin is sent with it so the server can issue
				// the certificate (command 1).
				if (sixPasswdEdit.getVisibility() == View.VISIBLE) {
					object.putOpt("p", Utils.encryptPassword(context,
							sixPasswdEdit.getInputText(), timeDiff));
				} else {
					object.putOpt("p", Utils.encryptPassword(context,
							normalPasswdEdit.getText().toString(), timeDiff));
				}
				object.putOpt("device_id", PayHelper.getDeviceId(context));
				object.putOpt("device_type", PayHelper.getDeviceType());
				object.putOpt("device_name", PayHelper.getDeviceName());
				object.putOpt("app_version", "");
				object.putOpt("guid", ApiConstants.userUin);
				object.putOpt("timestamp", System.currentTimeMillis() / 1000 + timeDiff);
				object.putOpt("csr", CertUtil.getInstance(context).createCsr(uin));
				object.putOpt("csr_type", "1");
			} catch (Exception e) {
			}
			sendRequestWithTip(1, object, ZClassHolder.className,
					getString(R.string.qb_tenpay_loading_text));
			// 付款码页的确定按钮
		} else if (id == R.id.confirm) {
			reportAction("go");
			// A userAttr other than 1 or 2 opens a dialog asking the user to add a bank card
			// first. Otherwise command 5 is sent with the current credentials.
			if (userAttr != 2 && userAttr != 1) {
				QUIProxy.createCustomDialog(context, 230, null,
						"为保证您的资金安全，使用此功能前，需要添加一张银行卡验证身份信息", getString(R.string.qb_tenpay_btn_cancel),
						getString(R.string.qb_tenpay_qrcode_shiming_btn), new AddCardClickListener(this), new NoCardBackListener(this));
				reportAction("paycode.non-card.", "show");
			} else {
				JSONObject jsonObject = new JSONObject();
				try {
					if (TextUtils.isEmpty(transSkey)) {
						jsonObject.putOpt("skey", skey);
						jsonObject.putOpt("skey_type", skeyType);
					} else {
						jsonObject.putOpt("skey", transSkey);
						jsonObject.putOpt("skey_type", "0");
						jsonObject.putOpt("trans_seq", transSeq);
					}
					jsonObject.putOpt("uin", uin);
				} catch (Exception e) {
				}
				sendRequestWithTip(5, jsonObject, ZClassHolder.className,
						getString(R.string.qb_tenpay_loading_text));
			}
		} else if (id == R.id.ivTitleBtnRightMore) {
			// While the guide shows, the menu only offers receiving money. Otherwise it adds the
			// supported-merchants entry, device authorization when a key is stored, and pausing
			// when the code panel is visible.
			if (guideLayout.getVisibility() == View.VISIBLE) {
				LinkedHashMap<String, Integer> hashMap = new LinkedHashMap<String, Integer>();
				hashMap.put("我要收款", 5);
				actionSheet = ASProxy.createActionSheet(context, getString(R.string.qb_tenpay_dialog_cancel), hashMap,
						new ASButtonListener(this), null);
				actionSheet.show();
			} else {
				LinkedHashMap<String, Integer> hashMap = new LinkedHashMap<String, Integer>();
				hashMap.put("我要收款", 5);
				hashMap.put("付款码支持商户", 5);
				if (isWearPayAuthorized()) {
					hashMap.put("设备授权", 5);
				}
				if (qrcodeLayout.getVisibility() == View.VISIBLE) {
					hashMap.put("暂停使用付款码", 3);
				}
				actionSheet = ASProxy.createActionSheet(context, getString(R.string.qb_tenpay_dialog_cancel), hashMap,
						new MenuClickListener(this), null);
				actionSheet.show();
			}
		} else if (id == R.id.ivTitleBtnRightText) {
			// 设置金额
			if (!amountSet) {
				reportAction("record");
				maxAmount = AccountRefresher.getMaxTransAmount(this);
				if (maxAmount <= 0) {
					maxAmount = 10000000L;
				}
				Intent intent = new Intent(this, AmountSetActivity.class);
				intent.putExtra("amount", maxAmount);
				startActivityForResult(intent, AmountSetActivity.REQUEST_SET_AMOUNT);
                amountSet = true;
                reportAction("set");
			} else {// 清除金额
                amountSet = false;
				setAmountVisible(false);
				loadAuthCode();
				reportAction("clear");
			}
		} else if (id == R.id.tenpay_amount_close_btn){

		} else if (id == R.id.amount_ok_btn) {

		} else if (id == R.id.tenpay_balance_btn) {
			// 我的余额
			Intent intent = new Intent(context, MyBalanceActivity.class);
			context.startActivity(intent);
			reportAction("details");
		} 

	}

	/**
	 * 判断是否设置了设备授权
	 * 
	 * @return true表示已设置
	 */
	final boolean isWearPayAuthorized() {
		// Authorization counts as set when the per-uin preferences hold a non-empty "wearpay_auth"
		// string.
		SharedPreferences sp = getSharedPreferences("qb_tenpay_wearpay_" + uin, Context.MODE_PRIVATE);
		String wordAuthKey = sp.getString("wearpay_auth", null);
		return !TextUtils.isEmpty(wordAuthKey);
	}

	/**
	 * 与服务器交互成功之后的处理逻辑
	 */
	@Override
	public final void onSuccess(final String cmd, final int cmdId, final JSONObject object) {
		// The superclass runs first. The UI work is then posted to the handler, and it is dropped
		// when there is no handler.
		super.onSuccess(cmd, cmdId, object);
		if (handler != null) {
			handler.post(new ResultHandlerTask(this, cmd, cmdId, object));
		}
	}

	/**
	 * 与服务器交互失败之后的处理逻辑
	 */
	@Override
	public final void onFailure(final String cmd, final int cmdId, final JSONObject object) {
		// Failures follow the same path: the superclass runs, then QrCodeUpdateTask is posted to
		// the handler.
		super.onFailure(cmd, cmdId, object);
		if (handler != null) {
			handler.post(new QrCodeUpdateTask(this, cmd, cmdId, object));
		}
	}

	/**
	 * 接收推送消息的广播
	 */
	private BroadcastReceiver extraReceiver = new ExtraDataReceiver(this);

	/**
	 * 设置第一个付款方式的文本信息
	 * @param text
	 */
	public final void setFirstPayTypeTitle(String text) {
		// Only the first ConfirmDialog child is renamed, which is the balance row because
		// buildPayTypeList inserts it at position 0.
		if (tenpayPayTypeLayout != null && !TextUtils.isEmpty(text)) {
			int childCount = tenpayPayTypeLayout.getChildCount();
			for (int i=0; i<childCount; i++) {
				View view = tenpayPayTypeLayout.getChildAt(i);
				if (view != null && view instanceof ConfirmDialog) {
					((ConfirmDialog)view).setTitle(text);
					return;
				}
			}
		}
	}

	/**
	 * 定时器是否因页面暂停或切换而被取消
	 */
	private boolean timerPaused = false;

	/**
	 * 发送付款码刷新请求
	 */
	final void requestBarcodeRefresh() {
		// Sends nothing when neither a session skey nor a skey type is known. The request is
		// command 3, and it carries the cid and the token digest.
		if (!TextUtils.isEmpty(transSkey) || !TextUtils.isEmpty(skeyType)) {
			JSONObject object = new JSONObject();
			try {
				if (TextUtils.isEmpty(transSkey)) {
					object.putOpt("skey", skey);
					object.putOpt("skey_type", skeyType);
				} else {
					object.putOpt("skey", transSkey);
					object.putOpt("skey_type", "0");
					object.putOpt("trans_seq", transSeq);
				}
				object.putOpt("uin", uin);
				object.putOpt("device_id", PayHelper.getDeviceId(context));
				object.putOpt("device_type", PayHelper.getDeviceType());
				object.putOpt("device_name", PayHelper.getDeviceName());
				object.putOpt("timestamp", System.currentTimeMillis() / 1000 + timeDiff);
				object.putOpt("guid", ApiConstants.userUin);
				object.putOpt("cn", cid);
				object.putOpt("token_md5", tokenMd5);
				// A random value seeded from the current millisecond is sent as a string.
				object.putOpt("random", Integer.toString(new Random(System.currentTimeMillis()).nextInt()));
			} catch (Exception e) {
			}
			if (bindcardRefresh) {
				sendRequestNoDialog(3, object, ZClassHolder.className);
			} else {
				sendRequestWithTip(3, object, ZClassHolder.className,
						getString(R.string.qb_tenpay_loading_text));
			}
		}
	}

	/**
	 * 隐藏皮肤素材之后请求开通付款码
	 */
	final void requestQrCodeOpen() {
		// Command 2 asks the server to open a payment code for this cid. Unlike the refresh
		// request, it sends no token digest.
		hideSkinHandles();
		JSONObject object = new JSONObject();
		try {
			if (TextUtils.isEmpty(transSkey)) {
				object.putOpt("skey", skey);
				object.putOpt("skey_type", skeyType);
			} else {
				object.putOpt("skey", transSkey);
				object.putOpt("skey_type", "0");
				object.putOpt("trans_seq", transSeq);
			}
			object.putOpt("uin", uin);
			object.putOpt("device_id", PayHelper.getDeviceId(context));
			object.putOpt("device_type", PayHelper.getDeviceType());
			object.putOpt("device_name", PayHelper.getDeviceName());
			object.putOpt("timestamp", System.currentTimeMillis() / 1000 + timeDiff);
			object.putOpt("guid", ApiConstants.userUin);
			object.putOpt("cn", cid);
			object.putOpt("random", Integer.toString(new Random(System.currentTimeMillis()).nextInt()));
		} catch (Exception e) {
		}
		sendRequestWithTip(2, object, ZClassHolder.className, getString(R.string.qb_tenpay_loading_text));
	}

	/**
	 * 暂停使用付款码，回到引导页面
	 */
	final void pauseQrCode() {
		// Clearing the cached cid means updateViewState will not show the code panel again until a
		// new certificate is saved. Tokens held in CertUtil are not touched here.
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer.purge();
			refreshTimer = null;
		}
		clearSavedCid();
		guideLayout.setVisibility(View.VISIBLE);
		qrcodeLayout.setVisibility(View.GONE);
		moreButton.setVisibility(View.VISIBLE);
		authLayout.setVisibility(View.GONE);
		keyboard.setVisibility(View.GONE);
		onesLayout.setVisibility(View.GONE);
		qrLayout.setVisibility(View.GONE);
		titleName.setText(R.string.qb_tenpay_qrcode);
		hideSkinHandles();
	}

	/**
	 * 保存服务器返回的证书及cid
	 * @return 证书是否导入成功
	 */
	final boolean saveCertificate(JSONObject object) {
		// The cid is cached even when the import fails. The return value is what tells the caller
		// whether the certificate is usable.
		String cn = object.optString("cn");
		String crt = object.optString("crt");
		cid = cn;
		PayCache.open(context, uin);
		PayCache.putString("qrcode_pay_cid", cid);
		PayCache.commit();
		return CertUtil.getInstance(context).importCert(cn, crt);
	}

	/**
	 * 使用已加密的密码申请证书
	 * @param password 加密后的密码
	 */
	final void requestCertWithPassword(String password) {
		// Builds the same payload as the next button, but takes a password that has already been
		// encrypted.
		JSONObject object = new JSONObject();
		try {
			if (TextUtils.isEmpty(transSkey)) {
				object.putOpt("skey", skey);
				object.putOpt("skey_type", skeyType);
			} else {
				object.putOpt("skey", transSkey);
				object.putOpt("skey_type", "0");
				object.putOpt("trans_seq", transSeq);
			}
			object.putOpt("uin", uin);
			object.putOpt("p", password);
			object.putOpt("device_id", PayHelper.getDeviceId(context));
			object.putOpt("device_type", PayHelper.getDeviceType());
			object.putOpt("device_name", PayHelper.getDeviceName());
			object.putOpt("app_version", "");
			object.putOpt("guid", ApiConstants.userUin);
			object.putOpt("timestamp", System.currentTimeMillis() / 1000 + timeDiff);
			object.putOpt("csr", CertUtil.getInstance(context).createCsr(uin));
			object.putOpt("csr_type", "1");
		} catch (Exception e) {
		}
		sendRequestWithTip(1, object, ZClassHolder.className, getString(R.string.qb_tenpay_loading_text));
	}

	/**
	 * 通知后台当前付款码已不再使用
	 */
	private void notifyQrCodeClosed() {
		// Command 4 reports the token digest and the number of tokens still held as "reserve".
		if (!TextUtils.isEmpty(transSkey) || !TextUtils.isEmpty(skeyType)) {
			JSONObject object = new JSONObject();
			try {
				if (TextUtils.isEmpty(transSkey)) {
					object.putOpt("skey", skey);
					object.putOpt("skey_type", skeyType);
				} else {
					object.putOpt("skey", transSkey);
					object.putOpt("skey_type", "0");
					object.putOpt("trans_seq", transSeq);
				}
				object.putOpt("uin", uin);
				object.putOpt("device_id", PayHelper.getDeviceId(context));
				object.putOpt("device_type", PayHelper.getDeviceType());
				object.putOpt("device_name", PayHelper.getDeviceName());
				object.putOpt("timestamp", System.currentTimeMillis() / 1000 + timeDiff);
				object.putOpt("guid", ApiConstants.userUin);
				object.putOpt("token_md5", tokenMd5);
				object.putOpt("reserve", CertUtil.getInstance(context).getTokenCount(cid));
			} catch (Exception e) { }

			// Sent on its own request object with the application context and its own
			// ResponseCallback, not through the sendRequest helpers.
			BaseRequest request = KeyDeriver.create(ZClassHolder.className);
			request.setListener(new ResponseCallback());
			request.dispatch(getApplicationContext(), 4, object,
					reportSubject, Integer.toString(reportCode), uin, reportReceiver);
		}
	}

	/**
	 * 保存用户最后一次使用的支付方式
	 */
	private void saveLastPayType(String lastPayType) {
		// A null value is written too, which the next button uses to clear the last choice.
		PayCache.open(context, uin);
		PayCache.putString("qrcode_last_pay", lastPayType);
		PayCache.commit();
	}

	/**
	 * 清除缓存中的cid
	 */
	final void clearSavedCid() {
		PayCache.open(context, uin);
		PayCache.putString("qrcode_pay_cid", "");
		PayCache.commit();
	}

	/**
	 * 显示皮肤素材
	 */
	final void showSkinHandles() {
		// Nothing is shown until SkinLoadTask has delivered all five images. The first image moves
		// below the status bar when isSupportStatus() returns 1.
		if (skinOpen && skinImages != null && skinImages.size() == 5) {
			if (isSupportStatus() == 1) {
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) skinHandle1.getLayoutParams();
				layoutParams.setMargins(0, Utils.dip2px(context, 30.0F) + ConstanProxy.getStatusBarHeight(this), 0, 0);
				skinHandle1.setLayoutParams(layoutParams);
			}
			// 小屏幕调整素材位置
			if (Utils.getScreenWidth(context) <= 500) {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) skinHandle3.getLayoutParams();
				layoutParams.setMargins(0, Utils.dip2px(context, 120.0F), 0, 0);
				skinHandle3.setLayoutParams(layoutParams);
				RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) skinHandle4.getLayoutParams();
				layoutParams1.setMargins(0, Utils.dip2px(context, 130.0F), 0, 0);
				skinHandle4.setLayoutParams(layoutParams1);
			}
			skinHandle1.setImageBitmap((Bitmap) skinImages.get("501"));
			skinHandle2.setImageBitmap((Bitmap) skinImages.get("502"));
			skinHandle3.setImageBitmap((Bitmap) skinImages.get("503"));
			skinHandle4.setImageBitmap((Bitmap) skinImages.get("504"));
			skinHandle5.setImageBitmap((Bitmap) skinImages.get("505"));
			skinHandle1.setVisibility(View.VISIBLE);
			skinHandle2.setVisibility(View.VISIBLE);
			skinHandle3.setVisibility(View.VISIBLE);
			skinHandle4.setVisibility(View.VISIBLE);
			skinHandle5.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏皮肤素材
	 */
	final void hideSkinHandles() {
		// Hides all five images, whatever was loaded. This runs when a code is opened or paused.
		skinHandle1.setVisibility(View.GONE);
		skinHandle2.setVisibility(View.GONE);
		skinHandle3.setVisibility(View.GONE);
		skinHandle4.setVisibility(View.GONE);
		skinHandle5.setVisibility(View.GONE);
	}

	// 头像加载回调
	FaceReceiver cardSelector = new FaceReceiver(this, new Handler());

	/**
	 * 收款列表中按付款人uin记录的卡片
	 */
	private Map selectViews = new HashMap<String, QrTransferView>();

	// 加载皮肤素材
	private class SkinLoadTask extends AsyncTask<List, Void, Map> {

		@Override
		protected Map doInBackground(List... params) {
			// Decodes the skin images off the main thread, using the id list passed to execute.
			return QUIProxy.getSkinImageByList(QrCodePayActivity.this, params[0]);
		}
		
        @Override
        protected void onPostExecute(Map result) {
        	// Runs on the main thread and replaces the map created in onCreate. A null result
        	// makes showSkinHandles skip the skins.
        	skinImages = result;
        }

	}

}
