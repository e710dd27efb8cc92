/*
 * Runs the launch of a payment SDK and keeps its shared state. init stores the application context
 * and a weak reference to the calling Activity, then fills the PayConfig, ReportParams and
 * MemberInfo singletons from device, network and build data. pay stores a request and listener and
 * starts APBackgroundActivity; doPay then reads them back, validates them, pushes a PendingRequest
 * onto requestStack and dispatches on the request's runtime type. Each launch method sets payMode,
 * copies request fields into the singletons through applyRequest, reloads stored pay info, resets
 * pay state, records payStatus and hands off to PayBuyController or an activity. saveAgain
 * rebuilds a request from those singletons to rerun the last recharge or save-account launch.
 */
package app.pay;

import com.dorrario.qres.MR;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pay.http.APIPList;
import com.pay.tool.APAppDataInterface;
import com.pay.tool.APDataInterface;
import com.pay.tool.APMonthDataInterface;
import com.pay.ui.channel.APRecoChannelActivity;
import com.pay.ui.common.APActivity;
import com.pay.ui.common.APBackgroundActivity;
import com.pay.ui.payCenter.APOpenServiceWebActivity;
import com.pay.ui.saveAccount.APSaveAccountActivity;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.Map;
import java.util.Stack;

import org.json.JSONObject;

import unnamed.ApiRegistry;
import unnamed.AutoSaveAccountRequest;
import unnamed.BaseRequest;
import unnamed.BuildFlags;
import unnamed.CouponManager;
import unnamed.DataReportManager;
import unnamed.PayBuyController;
import unnamed.H5BalanceLauncher;
import unnamed.NetworkUtil;
import unnamed.OpenServiceListener;
import unnamed.PayBuyController;
import unnamed.PayCallbacks;
import unnamed.PayChannelCodes;
import unnamed.PayConfig;
import unnamed.PayInfoReader;
import unnamed.PayRequest;
import unnamed.TransactionFlowRequest;
import unnamed.PayResponse;
import unnamed.PayServiceHandler;
import unnamed.PendingRequest;
import unnamed.RechargeRequest;
import unnamed.ReportParams;
import unnamed.RequestParams;
import unnamed.SaveAccountRequest;
import unnamed.SdkConfig;
import unnamed.TransactionFlow;
import unnamed.UiCommonMethod;
import unnamed.WechatPaySdk;

/**
 * Process-wide singleton: the launch methods and saveAgain reach their state through
 * getInstance(), and the constructor is private.
 */
public class PayManager {
	/**
	 * How a launch shows the buy: a given amount (STANDARD, shown on the input screen), no amount
	 * (the user picks from the list), a fixed account or service (ACCOUNT, paid directly), the
	 * balance and the balance detail pages.
	 */
	public static final class PayMode {
		public static final int STANDARD = 0;
		/**
		 * INPUT, LIST and DIRECT are aliases that equal the constant above them, so a payMode
		 * value cannot tell, say, INPUT from STANDARD.
		 */
		public static final int INPUT = STANDARD;
		public static final int NO_AMOUNT = 1;
		public static final int LIST = NO_AMOUNT;
		public static final int ACCOUNT = 2;
		public static final int DIRECT = ACCOUNT;
		public static final int BALANCE = 3;
		public static final int BALANCE_DETAIL = 4;
	}

	/**
	 * Weak, so the manager does not keep the caller's Activity alive. Only init(Activity) assigns
	 * it, and launchBackground needs it to still resolve.
	 */
	public WeakReference<Activity> activityRef;
	public PayResponse sdkSettings = null;

	/**
	 * Used for toasts, string resources and the IP list; checkRequest and checkAmount dereference
	 * it, so an init call must come before any launch.
	 */
	public Context appContext = null;
	/**
	 * Every launch method starts its UI from this activity; when it is null they report failure
	 * code -1 with "from activity error" instead.
	 */
	public APActivity payActivity = null;
	/**
	 * saveAgain reads this to choose what to rerun, and only codes 0 and 4 are rebuilt there.
	 */
	public int payStatus = 0;
	/**
	 * Each launch entry pushes the request with its listener. saveAgain pops the top entry and
	 * pushes a rebuilt request carrying the same listener, so the stack depth does not change on a
	 * retry.
	 */
	public Stack<PendingRequest> requestStack;
	private int errorCode;

	/**
	 * One of the PayMode values; the launch methods pass it to the PayBuyController constructor.
	 */
	public int payMode;

	private static PayManager instance = null;
	/**
	 * Every launch method clears this; only openBalanceDetail sets it to true, just before it
	 * starts H5BalanceLauncher.
	 */
	public boolean launching;

	public String lastParam = "";
	public String pendingParam = "";
	/**
	 * Set by pay and read back by doPay, openMonthList and openBalanceDetail. The last two cast it
	 * to SaveAccountRequest or RequestParams, so the stored request must be of that type.
	 */
	public BaseRequest request; // 暂存request
	public OpenServiceListener listener; // 暂存回调
	/**
	 * initSdk reads this when it runs, so setDebug must come before init for the value to reach
	 * SdkConfig.
	 */
	private static boolean debugMode = false;

	private PayManager() {
		sdkSettings = new PayResponse();
		payMode = PayMode.STANDARD;
		request = null;
		listener = null;
		requestStack = new Stack<PendingRequest>();
	}

	/**
	 * Creates the instance on first use. The second null check inside the lock stops two threads
	 * that both saw null from each building one.
	 */
	public static PayManager getInstance() {
		if (instance == null) {
			synchronized (PayManager.class) {
				if (instance == null) {
					instance = new PayManager();
				}
			}
		}
		return instance;
	}

	/**
	 * acty must be non-null: its application context is taken first, and activityRef.get() is
	 * dereferenced a few lines below.
	 */
	public static void init(Activity acty) {
		getInstance().appContext = acty.getApplicationContext();
		instance.activityRef = new WeakReference<Activity>(acty);
		instance.launching = false;
		// initSdk registers PayServiceHandler and configures PayBuyController before the IP list
		// and config values below are set.
		initSdk(acty);

		APIPList.initIPList(getInstance().appContext);
		PayConfig.getInstance();
		int orientation = instance.activityRef.get().getResources().getConfiguration().orientation;
		// The network type goes into PayConfig's pay mode, which is separate from this class's
		// payMode field. applyRequest later replaces it with the request's payOption.payMode.
		int payMode1 = NetworkUtil.getNetworkType(instance.appContext);
		PayConfig.getInstance().setPayMode(payMode1);

		String DeviceInfo = BuildFlags.getDeviceInfo(instance.appContext);
		PayBuyController.logInfo("deviceinfo=", DeviceInfo);
		PayConfig.getInstance().setReturnUrl(DeviceInfo);
		// The token key set here is replaced by request.tokenKey in applyRequest on each launch,
		// and loadPayInfo replaces the token set a few lines below.
		String tokenKey = BuildFlags.getAccessToken(acty);
		PayConfig.getInstance().setTokenKey(tokenKey);

		PayConfig.getInstance();
		BuildFlags.prepareBuildInfo(acty);
		String accountId = BuildFlags.getUserToken(acty);
		PayConfig.getInstance().setToken(accountId);

		// Member state and remark start at default values; launchSaveAccount, launchOpenService
		// and launchAutoSaveAccount fill in the member fields later.
		MemberInfo.getInstance().setState("0");
		MemberInfo.getInstance().setMemberType(0);
		ReportParams.getInstance().setRemark("");

		// saveAgain copies this flag into the requests it rebuilds.
		PayConfig.getInstance().setEnabled(true);
	}

	/**
	 * Any exception from registration or PayBuyController.init is logged and swallowed, so init
	 * goes on to the IP list and config steps even when SDK setup fails.
	 */
	private static void initSdk(Context appContext) {
		SdkConfig config = new SdkConfig();

		try {
			ApiRegistry.getInstance().register(new PayServiceHandler());
			// With a null context, SdkConfig keeps no application context, but registration and
			// init still run.
			if (appContext != null) {
				config.setAppContext(appContext.getApplicationContext());
			}
			config.setDebug(debugMode);
			PayBuyController.init(config);

		} catch (Exception e) {
			PayBuyController.logInfo("APMidasPayAPI init", e.toString());
		}
		PayBuyController.logInfo("APMidasPayAPI", "init new enter");
	}

	/**
	 * 设置Source
	 */
	public static void setSource(String source) {
		// The environment is written to both PayConfig and APAppDataInterface, and then the IP
		// list is initialized again with appContext, which is null until an init call has run.
		PayConfig.getInstance().setEnvironment(source);
		APAppDataInterface.singleton().setEnv(source);
		APIPList.initIPList(getInstance().appContext);
	}

	/**
	 * 设置是否调试模式
	 */
	public static void setDebug(boolean debug) {
		// Takes effect only at the next initSdk, which runs inside init.
		debugMode = debug;
	}

	/**
	 * 初始化Application Context
	 */
	public static void init(Context ctx) {
		// An Activity takes the full path. Any other Context takes a shorter one that leaves
		// activityRef as it was and skips the token key, build info and user token steps.
		if (ctx instanceof Activity) {
			init((Activity) ctx);
		} else {
			getInstance().appContext = ctx;
			initSdk(ctx);
			instance.launching = false;

			APIPList.initIPList(getInstance().appContext);
			int payMode1 = NetworkUtil.getNetworkType(instance.appContext);
			PayConfig.getInstance().setPayMode(payMode1);

			String DeviceInfo = BuildFlags.getDeviceInfo(instance.appContext);
			PayBuyController.logInfo("deviceinfo=", DeviceInfo);
			PayConfig.getInstance().setReturnUrl(DeviceInfo);

			MemberInfo.getInstance().setState("0");
			MemberInfo.getInstance().setMemberType(0);
			ReportParams.getInstance().setRemark("");

			PayConfig.getInstance().setEnabled(true);
		}
	}

	public Context getContext() {
		return appContext;
	}

	/**
	 * 解析referprice
	 */
	private void parseReferPrice(String urlPamrs) {
		// Splits the query on "&" and "=". For example, "a=1&referprice=600" sets the ReportParams
		// bank code to "600". A missing or empty value leaves the bank code unchanged, and any
		// exception is printed and swallowed.
		final String ExtraFit_ReferPrice = "referprice";
		Map<String, String> map = BuildFlags.parseQuery(urlPamrs, "&", "=");
		try {
			String tempString = "";
			if (map != null) {
				tempString = map.get(ExtraFit_ReferPrice);
				if (!TextUtils.isEmpty(tempString))
					ReportParams.getInstance().setBankCode(tempString);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 应用请求
	 */
	private void applyRequest(BaseRequest request) {
		// Shared by every launch path and by launchTransaction. It runs after the launch-specific
		// setters, so the fields it writes (platform, pay mode, token key) replace earlier values;
		// launchBalance sets the platform again afterwards to override it.
		PayConfig.getInstance().setTokenKey(request.tokenKey);
		ReportParams.getInstance().setChannel(request.openId);
		ReportParams.getInstance().setOrderNo(request.openKey);
		ReportParams.getInstance().setGoodsId(request.sessionId);
		ReportParams.getInstance().setGoodsName(request.sessionType);
		ReportParams.getInstance().setPackageName(request.packageName);
		ReportParams.getInstance().setPf(request.pf);
		ReportParams.getInstance().setPfKey(request.pfKey);
		ReportParams.getInstance().setPlatform(request.platform);
		parseReferPrice(request.extra);
		ReportParams.getInstance().setEncodedExtra(request.extra);
		ReportParams.getInstance().setPayChannel(request.openId);
		ReportParams.getInstance().setServiceCode(request.openKey);
		ReportParams.getInstance().setCardNo(request.cardNo);
		// The gateway requests (com.pay.network) read the session from the SDK's data interfaces.
		APAppDataInterface.singleton().setOfferid(request.tokenKey);
		APDataInterface.singleton().setOpenId(request.openId);
		APDataInterface.singleton().setOpenKey(request.openKey);
		APDataInterface.singleton().setSessionId(request.sessionId);
		APDataInterface.singleton().setSessionType(request.sessionType);
		APDataInterface.singleton().setPf(request.pf);
		APDataInterface.singleton().setPfKey(request.pfKey);

		// Replaces the network type that init stored in PayConfig's pay mode.
		PayConfig.getInstance().setPayMode(request.payOption.payMode);
		// An empty returnCode is skipped, so ReportParams keeps whatever return code it already
		// had.
		if (!TextUtils.isEmpty(request.authInfo.returnCode)) {
			ReportParams.getInstance().setReturnCode(request.authInfo.returnCode);
		}
		PayConfig.getInstance().setCallbackUrl(request.authInfo.callbackUrl);
		ReportParams.getInstance().setSessionId(request.authInfo.sessionId);
		// saveAgain reads this coupon code before it resets the coupon manager.
		CouponManager.getInstance().selectedCouponCode = request.authInfo.couponCode;

		// Only a positive code is stored, so a later request with 0 keeps the previous errorCode,
		// which saveAgain forwards.
		if (request.errorCode > 0) {
			errorCode = request.errorCode;
			PayBuyController.resourceToPng(request.errorCode);
		}
		// Logging, return message, auth code and test mode are reset on each launch, whatever the
		// request holds.
		ReportParams.getInstance().setLoggingEnabled(false);
		ReportParams.getInstance().setReturnMsg("");
		ReportParams.getInstance().setAuthCode("");
		ReportParams.getInstance().setTestMode(false);

		// An empty remark is skipped; init and openBalanceDetail clear the remark in other ways.
		if (!TextUtils.isEmpty(request.payOption.remark)) {
			ReportParams.getInstance().setRemark(request.payOption.remark);
		}
		// activityRef is null when only init(Context) with a non-Activity has run, and then the
		// device id and app signature are not stored.
		if (activityRef != null) {
			ReportParams.getInstance().setCardPwd(BuildFlags.getDeviceId(activityRef.get()));
			ReportParams.getInstance().setCallerSign(BuildFlags.getAppSignature(activityRef.get()));
		}
		BuildFlags.setPendingExtra(request.extraData);
	}

	/**
	 * A non-empty amount must pass checkAmount, which has already shown a toast and reported
	 * failure when it returns false. An empty amount means the user picks from the list: NO_AMOUNT
	 * with loggedIn forced on. For example, "100" gives STANDARD, "" gives NO_AMOUNT, and
	 * "12345678" stops here.
	 */
	private void launchRecharge(RechargeRequest request) {
		ReportParams reportParams = ReportParams.getInstance();

		if (!TextUtils.isEmpty(request.amount)) {
			if (checkAmount(request.amount)) {
				payMode = PayMode.STANDARD;
			} else {
				return;
			}
		} else {
			payMode = PayMode.NO_AMOUNT;
			request.setLoggedIn(true);
		}

		// A recharge never uses a preset bank, so debug mode, bank and card number are cleared.
		PayConfig.getInstance().setDebugMode(false);
		PayConfig.getInstance().setBank("");
		PayConfig.getInstance().setCardNumber("");

		reportParams.setSandboxUrl(request.amount);
		reportParams.setLoggedIn(request.loggedIn);
		getInstance().launching = false;

		// loadPayInfo runs after applyRequest, so the stored token, user id and pay id replace
		// what init put in PayConfig. resetPayState then clears the per-launch state before
		// startBuy.
		applyRequest(request);
		loadPayInfo();
		resetPayState();

		// payStatus tags the launch kind for saveAgain: 0 recharge, 1 transfer, 3 balance, 4 save
		// account. The same code is passed to setAmount.
		payStatus = 0;
		reportParams.setAmount(payStatus);
		if (getInstance().payActivity != null) {
			new PayBuyController(getInstance().payActivity, getInstance().payMode).startBuy(payStatus, null);
		} else {
			PayBuyController.reportFailure(-1, "from activity error");
		}
	}

	/**
	 * A transfer always uses ACCOUNT mode with status 1 and does no amount check.
	 */
	private void launchTransfer(PayRequest request) {
		ReportParams reportParams = ReportParams.getInstance();
		payMode = PayMode.ACCOUNT;
		int status = 1;
		PayConfig.getInstance().setDebugMode(false);
		PayConfig.getInstance().setBank("");
		PayConfig.getInstance().setCardNumber("");
		reportParams.setLoggedIn(true);
		getInstance().launching = false;

		applyRequest(request);
		loadPayInfo();
		request.setStatus(status);

		// The payId check comes after applyRequest and loadPayInfo, so the singletons are already
		// updated when a missing payId ends the launch with failure code 3.
		if (request.payId == null || request.payId.equals("")) {
			UiCommonMethod.showDefaultToast(getInstance().appContext,
					getInstance().appContext.getString(MR.string.r), null, true);
			PayBuyController.reportFailure(3, getInstance().appContext.getString(MR.string.q));
			return;
		}
		resetPayState();

		payStatus = status;
		reportParams.setAmount(payStatus);
		if (getInstance().payActivity != null) {
			new PayBuyController(getInstance().payActivity, getInstance().payMode).startBuy(status,
					request.payId);
		} else {
			PayBuyController.reportFailure(-1, "from activity error");
		}
	}

	/**
	 * The amount handling matches launchRecharge, except that a valid amount selects ACCOUNT
	 * rather than STANDARD.
	 */
	private void launchSaveAccount(SaveAccountRequest request) {
		ReportParams reportParams = ReportParams.getInstance();

		if (!TextUtils.isEmpty(request.amount)) {
			if (checkAmount(request.amount)) {
				payMode = PayMode.ACCOUNT;
			} else {

				return;
			}
		} else {
			payMode = PayMode.NO_AMOUNT;
			request.setLoggedIn(true);
		}

		// A bank name that is non-empty and differs from openId presets the bank and card, turns
		// autoPay off and forces ACCOUNT mode even when the amount was empty. For example, amount
		// "" with bankName "B" and openId "O" ends in ACCOUNT.
		if (!TextUtils.isEmpty(request.bankName) && !request.bankName.equals(request.openId)) {
			request.setAutoPay(false);
			PayConfig.getInstance().setDebugMode(true);
			PayConfig.getInstance().setBank(request.bankName);
			PayConfig.getInstance().setCardNumber(request.cardNumber);
			payMode = PayMode.ACCOUNT;
		} else {
			PayConfig.getInstance().setDebugMode(false);
			PayConfig.getInstance().setBank("");
			PayConfig.getInstance().setCardNumber("");
		}

		reportParams.setSandboxUrl(request.amount);
		reportParams.setLoggedIn(request.loggedIn);
		MemberInfo.getInstance().setMemberType(request.memberType);
		reportParams.setCurrency(request.currency);
		MemberInfo.getInstance().setMemberName(request.memberName);
		MemberInfo.getInstance().setMemberId(request.currency);
		MemberInfo.getInstance().setMemberCode(request.memberCode);
		// The month buy info (APGetBuyInfoManager) asks for the service the month data holds.
		APMonthDataInterface.singleton().setServiceCode(request.memberCode);
		MemberInfo.getInstance().setMemberExtra("");
		getInstance().launching = false;

		applyRequest(request);
		// autoPay is read after the bank check above may have cleared it. The "1" or "0" flag
		// decides the autoPay value of the request that saveAgain rebuilds.
		if (request.autoPay) {
			MemberInfo.getInstance().setAutoFlag("1");
		} else {
			MemberInfo.getInstance().setAutoFlag("0");
		}
		loadPayInfo();
		resetPayState();

		payStatus = 4;
		reportParams.setAmount(payStatus);
		// The static FROM_ACTIVITY marker is set before the buy flow starts, on every save-account
		// path.
		APRecoChannelActivity.FROM_ACTIVITY = "AndroidPay";
		if (getInstance().payActivity != null) {
			new PayBuyController(getInstance().payActivity, getInstance().payMode).startBuy(payStatus, "");
		} else {
			PayBuyController.reportFailure(-1, "from activity error");
		}
	}

	/**
	 * 开通服务
	 */
	private void launchOpenService(SaveAccountRequest request) {
		ReportParams reportParams = ReportParams.getInstance();
		payMode = PayMode.STANDARD;

		if (!TextUtils.isEmpty(request.bankName) && !request.bankName.equals(request.openId)) {
			request.setAutoPay(false);
			PayConfig.getInstance().setDebugMode(true);
			PayConfig.getInstance().setBank(request.bankName);
			PayConfig.getInstance().setCardNumber(request.cardNumber);
		} else {
			PayConfig.getInstance().setDebugMode(false);
			PayConfig.getInstance().setBank("");
			PayConfig.getInstance().setCardNumber("");
		}

		reportParams.setSandboxUrl(request.amount);
		reportParams.setLoggedIn(request.loggedIn);
		MemberInfo.getInstance().setMemberType(request.memberType);
		reportParams.setCurrency(request.currency);
		MemberInfo.getInstance().setMemberName(request.memberName);
		MemberInfo.getInstance().setMemberId(request.currency);
		MemberInfo.getInstance().setMemberCode(request.memberCode);
		MemberInfo.getInstance().setMemberExtra("");
		getInstance().launching = false;

		applyRequest(request);
		if (request.autoPay) {
			MemberInfo.getInstance().setAutoFlag("1");
		} else {
			MemberInfo.getInstance().setAutoFlag("0");

		}
		loadPayInfo();
		resetPayState();

		payStatus = 4;
		reportParams.setAmount(payStatus);

		APRecoChannelActivity.FROM_ACTIVITY = "AndroidPay";
		if (getInstance().payActivity != null) {
			// The report's extra carries the milliseconds since PayConfig's last time; for
			// example, a last time of 1000 and a current time of 1500 give "500".
			ReportParams.getInstance().setDebugEnabled(true);
			long currentTime = System.currentTimeMillis();
			long diff = currentTime - PayConfig.getInstance().getLastTime();
			DataReportManager.getInstance().addRecordWithExtra("sdk.list.dialog",
					payStatus, null, String.valueOf(PayConfig.getInstance().getPayMode()), String.valueOf(diff));
			Intent intent = new Intent();
			intent.setClass(getInstance().payActivity, APOpenServiceWebActivity.class);
			UiCommonMethod.startActivityWithAnim(getInstance().payActivity, intent);
		} else {
			PayBuyController.reportFailure(-1, "from activity error");
		}
	}

	/**
	 * Unlike the other amount paths, the amount is not checked. An empty amount or "0" means
	 * loggedIn with no sandbox URL, while any other string, such as "50", is passed through as it
	 * is and also handed to startBuy.
	 */
	private void launchBalance(RequestParams request) {
		ReportParams reportParams = ReportParams.getInstance();

		if (TextUtils.isEmpty(request.amount) || request.amount.equals("0")) {
			reportParams.setLoggedIn(true);
			reportParams.setSandboxUrl("");
		} else {
			reportParams.setLoggedIn(false);
			reportParams.setSandboxUrl(request.amount);
		}

		payMode = PayMode.BALANCE;
		if (!TextUtils.isEmpty(request.bankName) && !request.bankName.equals(request.openId)) {
			PayConfig.getInstance().setDebugMode(true);
			PayConfig.getInstance().setBank(request.bankName);
			PayConfig.getInstance().setCardNumber(request.cardNumber);
		} else {
			PayConfig.getInstance().setDebugMode(false);
			PayConfig.getInstance().setBank("");
			PayConfig.getInstance().setCardNumber("");
		}

		applyRequest(request);
		// Set after applyRequest so that "qb" replaces the platform the request carried.
		reportParams.setPlatform("qb");
		getInstance().launching = false;
		loadPayInfo();
		resetPayState();

		payStatus = 3;
		reportParams.setAmount(payStatus);
		// Static mode on APSaveAccountActivity, set before the buy flow starts.
		APSaveAccountActivity.mode = 1;
		if (getInstance().payActivity != null) {
			new PayBuyController(getInstance().payActivity, getInstance().payMode).startBuy(payStatus,
					request.amount);
		} else {
			PayBuyController.reportFailure(-1, "from activity error");
		}
	}

	/**
	 * Like launchSaveAccount, but a valid amount gives STANDARD, bank and card are always cleared,
	 * and memberExtra comes from the request instead of "".
	 */
	private void launchAutoSaveAccount(AutoSaveAccountRequest request) {
		ReportParams reportParams = ReportParams.getInstance();
		int status = 4;

		if (!TextUtils.isEmpty(request.amount)) {
			if (checkAmount(request.amount)) {
				payMode = PayMode.STANDARD;
			} else {
				return;
			}
		} else {
			payMode = PayMode.NO_AMOUNT;
			request.setLoggedIn(true);
		}

		PayConfig.getInstance().setDebugMode(false);
		PayConfig.getInstance().setBank("");
		PayConfig.getInstance().setCardNumber("");
		reportParams.setSandboxUrl(request.amount);
		reportParams.setLoggedIn(request.loggedIn);
		MemberInfo.getInstance().setMemberType(request.memberType);
		reportParams.setCurrency(request.currency);
		MemberInfo.getInstance().setMemberName(request.memberName);
		MemberInfo.getInstance().setMemberId(request.currency);
		MemberInfo.getInstance().setMemberCode(request.memberCode);
		MemberInfo.getInstance().setMemberExtra(request.memberExtra);
		getInstance().launching = false;

		applyRequest(request);
		if (request.autoPay) {
			MemberInfo.getInstance().setAutoFlag("1");
		} else {
			MemberInfo.getInstance().setAutoFlag("0");
		}
		loadPayInfo();
		resetPayState();

		payStatus = status;
		reportParams.setAmount(payStatus);
		APRecoChannelActivity.FROM_ACTIVITY = "AndroidPay";
		if (getInstance().payActivity != null) {
			new PayBuyController(getInstance().payActivity, getInstance().payMode).startBuy(status, "");
		} else {
			PayBuyController.reportFailure(-1, "from activity error");
		}
	}

	/**
	 * 检查请求参数
	 */
	private boolean checkRequest(BaseRequest request) {
		boolean valid = false;
		if (request == null) {
			PayBuyController.reportFailure(3, "支付异常，请稍后再试");
		} else if (TextUtils.isEmpty(request.tokenKey)) {
			UiCommonMethod.showDefaultToast(getInstance().appContext,
					getInstance().appContext.getString(MR.string.q), null, true);
			PayBuyController.reportFailure(3, getInstance().appContext.getString(MR.string.q));
		} else if (TextUtils.isEmpty(request.openId)) {
			UiCommonMethod.showToast(getInstance().payActivity, "参数错误:openId不能为空");

		} else if (TextUtils.isEmpty(request.openKey)) {
			UiCommonMethod.showToast(getInstance().payActivity, "参数错误:openKey不能为空");

		} else if (TextUtils.isEmpty(request.sessionId)) {
			UiCommonMethod.showToast(getInstance().payActivity, "参数错误:sessionId不能为空");

		} else if (TextUtils.isEmpty(request.sessionType)) {
			UiCommonMethod.showToast(getInstance().payActivity, "参数错误:sessionType不能为空");

		} else if (TextUtils.isEmpty(request.pf)) {
			UiCommonMethod.showToast(getInstance().payActivity, "参数错误:pf不能为空");

		} else if (TextUtils.isEmpty(request.pfKey)) {
			UiCommonMethod.showToast(getInstance().payActivity, "参数错误:pfKey不能为空");

		} else {
			valid = true;
		}

		return valid;
	}

	/**
	 * Stores the request's extra data before starting the activity, because applyRequest has not
	 * yet run for this request.
	 */
	private void launchBackground(String methodName) {
		ReportParams.getInstance().setDebugEnabled(true);
		if (request != null) {
			BuildFlags.setPendingExtra(request.extraData);
		}
		DataReportManager.getInstance().addRecord("sdk.launch.background", -1);
		Intent intent = new Intent();
		// FLAG_ACTIVITY_NO_ANIMATION together with overridePendingTransition(0, 0) removes both
		// the start and the transition animation.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		// activityRef is dereferenced without a check, so pay needs an earlier init with an
		// Activity that is still reachable.
		intent.setClass(getInstance().activityRef.get(), APBackgroundActivity.class);
		intent.putExtra("methodName", methodName);
		PayBuyController.logDebug("AndroidPay", "launchBackground() to launch APBackgroundActivity");
		PayBuyController.logDebug("AndroidPay",
				"launchBackground() activity=" + activityRef.get().getClass().getSimpleName());
		// A failure to start the activity is reported as code -1 carrying the exception text.
		try {
			getInstance().activityRef.get().startActivity(intent);
			getInstance().activityRef.get().overridePendingTransition(0, 0); // 去掉启动时的动画
		} catch (Exception e) {
			e.printStackTrace();
			PayBuyController.reportFailure(-1, "startActivity fail " + e.toString());
		}
	}

	/**
	 * Only stores the request and listener and starts APBackgroundActivity with methodName "pay";
	 * the launch itself happens later in doPay.
	 */
	public void pay(BaseRequest request, OpenServiceListener listener) {
		getInstance().request = request;
		getInstance().listener = listener;
		launchBackground("pay");
	}

	/**
	 * ReportParams is reset before validation, so nothing from an earlier launch remains in it. A
	 * PendingRequest is pushed only when checkRequest passes, before the dispatch by type.
	 */
	public void doPay() {
		BaseRequest request = getInstance().request;
		OpenServiceListener listener = getInstance().listener;

		ReportParams.resetInstance();
		BaseRequest ValidateData = request;
		if (checkRequest(ValidateData))
		{
			PayBuyController.logInfo("AndroidPay", "pay()");
			DataReportManager.getInstance().addRecord("sdk.launch.pay", -1);
			PendingRequest pendingRequest = new PendingRequest(request, listener);
			requestStack.push(pendingRequest);
			// 分发request种类
			if (request instanceof RechargeRequest)
			{
				RechargeRequest instance;
				instance = (RechargeRequest) request;
				getInstance().launchRecharge(instance);
			} else if (request instanceof PayRequest)
			{
				PayRequest tempX = (PayRequest) request;
				getInstance().launchTransfer(tempX);
			}
			else if (request instanceof SaveAccountRequest) {
				// The subtype is tested inside the SaveAccountRequest branch, so an
				// AutoSaveAccountRequest reaches launchAutoSaveAccount and not launchSaveAccount.
				if (request instanceof AutoSaveAccountRequest) {
					AutoSaveAccountRequest autoSave;
					autoSave = (AutoSaveAccountRequest) request;
					getInstance().launchAutoSaveAccount(autoSave);
				} else {
					SaveAccountRequest tmp;
					tmp = (SaveAccountRequest) request;
					getInstance().launchSaveAccount(tmp);
				}
			} else if (request instanceof RequestParams)
			{
				RequestParams tmpR = (RequestParams) request;
				getInstance().launchBalance(tmpR);
			} else {
				UiCommonMethod.showToast(getInstance().payActivity, "参数错误:Unknown Request");
			}
		}
	}

	/**
	 * The listener is pushed with a RechargeRequest that wraps the JSON as its extra, before any
	 * validation, so the stack grows even when payType is missing or unsupported.
	 */
	public void launchWeChat(Activity activity, JSONObject jsonObject, OpenServiceListener listener, int requestCode) {
		RechargeRequest request = new RechargeRequest();
		request.extra = jsonObject.toString();
		PendingRequest pendingRequest = new PendingRequest(request, listener);
		requestStack.push(pendingRequest);

		ReportParams.resetInstance();
		try {
			PayBuyController.logInfo("launchWeChat", "start start");
			WechatPaySdk weChatKit = new WechatPaySdk(activity);
			String payType = "";

			if (!jsonObject.has("payType")) {
				PayBuyController.reportFailure(3, "PayType 不能为空");
			} else {
				payType = jsonObject.getString("payType");
				if (jsonObject.has("extend")) {
					// extend is URL-decoded as UTF-8 before it is parsed as JSON. Only its
					// wechat_sign_tips object is kept, and an error while reading that object is
					// printed and ignored.
					String extendStr = URLDecoder.decode(jsonObject.getString("extend"), "UTF-8");
					JSONObject extendJson = new JSONObject(extendStr);
					PayBuyController.logError("AndroidPay", "launchWeChat extendJson = " + extendJson);
					if (!extendJson.has("wechat_sign_tips")) {

					}
					else {
						try {
							PayBuyController.logDebug("AndroidPay", "launchWeChat extend=" + extendJson);
							JSONObject wechatsigntipsData = extendJson.getJSONObject("wechat_sign_tips");
							ReportParams.getInstance().setExtraJson(wechatsigntipsData);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				int autoJump = 0;
				try {
					// optString returns "" for a missing key, and Integer.valueOf("") throws, so a
					// missing or non-numeric autoJump falls back to 0; "2" gives 2.
					autoJump = Integer.valueOf(jsonObject.optString("autoJump"));
				} catch (Exception e) {
					e.printStackTrace();
					autoJump = 0;
				}

				MemberInfo.getInstance().setAutoJump(autoJump);
				// payType "1" prepares signing only, with appId and wxSignUrl; "2" pays through
				// toWeChat with all the signed order fields. Any other value reports failure code
				// 3. A missing key in either branch makes getString throw, which the outer catch
				// reports as code -1.
				if ("1".equals(payType)) {
					PayBuyController.logInfo("launchWeChat", "enter signOnly");
					weChatKit.prepareWechatSign(jsonObject.getString("appId"), jsonObject.getString("wxSignUrl"),
							requestCode, 1);
					DataReportManager.getInstance().addRecordWithExtra("sdk.h5.wechat.sign", -1, "",
							"pay", "signOnly");
				} else if ("2".equals(payType)) {
					PayBuyController.logInfo("launchWeChat", "enter paySign");
					if (jsonObject.has("appId")) {
						ReportParams.getInstance().setItemId(jsonObject.getString("appId"));
					}
					if (jsonObject.has("wxSignUrl")) {
						ReportParams.getInstance().setSubject(jsonObject.getString("wxSignUrl"));
					}
					weChatKit.toWeChat(jsonObject.getString("appId"), jsonObject.getString("bargainorId"),
							jsonObject.getString("tokenId"), jsonObject.getString("nonceStr"),
							jsonObject.getString("timeStamp"), jsonObject.getString("packageValue"),
							jsonObject.getString("sign"), requestCode, null);
					DataReportManager.getInstance().addRecordWithExtra("sdk.h5.wechat.paysign", -1, "", "pay",
							jsonObject.getString("tokenId"));
				} else {
					PayBuyController.logInfo("launchWeChat", "payType error");
					PayBuyController.reportFailure(3, "payType=" + payType + "  不支持");
				}
			}

		} catch (Exception e) {
			PayBuyController.logInfo("launchWeChat", "crash = " + e.toString());
			e.printStackTrace();
			PayBuyController.reportFailure(-1, "Error=" + e.toString());
		}
	}

	/**
	 * Errors in applyRequest, loadPayInfo or resetPayState are printed and ignored, so the
	 * TransactionFlow always launches. This path does not push onto requestStack.
	 */
	public void launchTransaction(TransactionFlowRequest request, PayCallbacks callback) {
		ReportParams.resetInstance();
		try {
			applyRequest(request);
			loadPayInfo();
			resetPayState();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Callback URL and bank are cleared after applyRequest, so the request's callback URL is
		// not kept for this flow.
		PayConfig.getInstance().setCallbackUrl("");
		PayConfig.getInstance().setBank("");
		// Start Transaction
		DataReportManager.getInstance().addRecord("sdk.launch.transaction", -1);
		new TransactionFlow(appContext, request, callback).launch();

	}

	/**
	 * Uses the stored request with no checkRequest call. Because applyRequest stores only a
	 * positive errorCode, setting 0 here leaves the errorCode field with its previous value.
	 */
	public void openMonthList() {
		SaveAccountRequest request = (SaveAccountRequest) getInstance().request;
		OpenServiceListener listener = getInstance().listener;
		ReportParams.resetInstance();
		PendingRequest pendingRequest = new PendingRequest(request, listener);
		requestStack.push(pendingRequest);
		DataReportManager.getInstance().addRecord("sdk.launch.monthList", -1);

		request.setMemberName(null);
		request.setCurrency(null);
		request.setErrorCode(0);
		request.setServerUrl(null);
		request.setLoggedIn(true);
		request.setMemberCode(null);
		request.setMemberType(0);
		request.setAutoPay(false);
		launchOpenService(request);
	}

	public void openBalanceDetail() {
		RequestParams request = (RequestParams) getInstance().request;
		OpenServiceListener listener = getInstance().listener;
		ReportParams.resetInstance();

		// Nothing is pushed or launched when validation fails; checkRequest has already shown the
		// toast or reported failure.
		if (checkRequest(request)) {
			PendingRequest pendingRequest = new PendingRequest(request, listener);
			requestStack.push(pendingRequest);
			DataReportManager.getInstance().addRecord("sdk.launch.balanceDetail", -1);

			ReportParams reportParams = ReportParams.getInstance();

			payMode = PayMode.BALANCE_DETAIL;
			reportParams.setPlatform("qb");
			reportParams.setLoggedIn(request.loggedIn);
			reportParams.setMacAddress(request.macAddress);
			reportParams.setIpAddress(request.ipAddress);
			getInstance().launching = false;

			// An empty remark makes applyRequest skip setting the remark.
			request.setRemark("");
			applyRequest(request);
			PayConfig.getInstance().setBank("");
			PayConfig.getInstance().setCallbackUrl("");
			loadPayInfo();
			resetPayState();

			payStatus = 3;
			reportParams.setDebugEnabled(true);
			reportParams.setAmount(payStatus);
			// Set just before H5BalanceLauncher starts, unlike the other launches, which clear it.
			getInstance().launching = true;
			if (getInstance().payActivity != null) {
				new H5BalanceLauncher(getInstance().payActivity).launch();
			} else {
				PayBuyController.reportFailure(-1, "from activity error");
			}
		}
	}

	/**
	 * Catches Throwable, so a failure here never stops the launch that called it.
	 */
	private void resetPayState() {
		try {
			PayConfig.getInstance().setState(0);
			APIPList.getInstance(getInstance().appContext).init();
			ReportParams.getInstance().setRequestType(0);
			PayChannelCodes.enabled = false;
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds only save-account launches (status 4, which also covers launchAutoSaveAccount and
	 * launchOpenService) and recharges (status 0); status 1 and 3 only update the amount code and
	 * return message. Both rebuild paths pop requestStack, so a launch must have pushed an entry
	 * first, or Stack.pop throws EmptyStackException.
	 */
	public void saveAgain() {
		PayBuyController.logDebug("AndroidPay", "saveAgain()");

		ReportParams.getInstance().setAmount(payStatus);
		ReportParams.getInstance().setReturnMsg("");
		ReportParams reportParams = ReportParams.getInstance();
		if (payStatus == 4) {
			SaveAccountRequest saveRequest;

			saveRequest = new SaveAccountRequest();
			saveRequest.setTokenKey(PayConfig.getInstance().getTokenKey());
			saveRequest.setEnabled(PayConfig.getInstance().isEnabled());
			saveRequest.setChannel(reportParams.getChannel());
			saveRequest.setOrderNo(reportParams.getOrderNo());
			saveRequest.setGoodsId(reportParams.getGoodsId());
			saveRequest.setGoodsName(reportParams.getGoodsName());
			saveRequest.setAppName(reportParams.getAppName());
			saveRequest.setAppVersion(reportParams.getAppVersion());
			saveRequest.setMemberName(MemberInfo.getInstance().getMemberName());
			saveRequest.setCurrency(reportParams.getCurrency());
			saveRequest.setErrorCode(errorCode);
			saveRequest.setServerUrl(reportParams.getServerUrl());
			saveRequest.setLoggedIn(reportParams.isLoggedIn());
			saveRequest.setMemberCode(MemberInfo.getInstance().getMemberCode());
			saveRequest.setCardNo(reportParams.getCardNo());
			saveRequest.setBank(PayConfig.getInstance().getBank());
			saveRequest.setCardNumber(PayConfig.getInstance().getCardNumber());
			// The selected code is read before the coupon manager is reset, so the rebuilt request
			// carries the one applyRequest stored.
			saveRequest.setCouponCode(CouponManager.getInstance().selectedCouponCode);
			CouponManager.getInstance().reset();
			ReportParams.getInstance().setReturnMsg("");

			// The old entry is replaced, keeping its listener, so results of the retry still reach
			// the caller that started the first launch.
			PendingRequest pendingRequest = getInstance().requestStack.pop();
			getInstance().requestStack.push(new PendingRequest(saveRequest, pendingRequest.listener));

			// Both branches call launchSaveAccount and differ only in the autoPay value, which
			// comes from the flag the earlier launch stored.
			if (MemberInfo.getInstance().getAutoFlag().equals("1")) {
				saveRequest.setAutoPay(true);
				launchSaveAccount(saveRequest); // 会重置payStatus
			} else {
				saveRequest.setAutoPay(false);
				launchSaveAccount(saveRequest);
			}
		} else if (payStatus == 0) {
			// The rebuilt recharge has no amount set, so launchRecharge takes its empty-amount
			// path and selects NO_AMOUNT.
			RechargeRequest rechargeRequest = new RechargeRequest();
			rechargeRequest.setTokenKey(PayConfig.getInstance().getTokenKey());
			rechargeRequest.setEnabled(PayConfig.getInstance().isEnabled());
			rechargeRequest.setChannel(reportParams.getChannel());
			rechargeRequest.setOrderNo(reportParams.getOrderNo());
			rechargeRequest.setGoodsId(reportParams.getGoodsId());
			rechargeRequest.setGoodsName(reportParams.getGoodsName());
			rechargeRequest.setPackageName(reportParams.getPackageName());
			rechargeRequest.setAppName(reportParams.getAppName());
			rechargeRequest.setAppVersion(reportParams.getAppVersion());
			rechargeRequest.setPlatform(reportParams.getPlatform());
			rechargeRequest.setErrorCode(errorCode);
			rechargeRequest.setCardNo(reportParams.getCardNo());

			PendingRequest pendingRequest = getInstance().requestStack.pop();
			getInstance().requestStack.push(new PendingRequest(rechargeRequest, pendingRequest.listener));

			ReportParams.getInstance().setReturnMsg("");
			// When the earlier launch was logged in, only payMode is set. Otherwise the server URL
			// and login state are copied from ReportParams before relaunching.
			if (ReportParams.getInstance().isLoggedIn()) {
				getInstance().payMode = PayMode.NO_AMOUNT;
				launchRecharge(rechargeRequest);
			} else {
				rechargeRequest.setServerUrl(reportParams.getServerUrl());
				rechargeRequest.setLoggedIn(reportParams.isLoggedIn());
				launchRecharge(rechargeRequest);
			}
		}
	}

	public int getPayStatus() {
		return payStatus;
	}

	// 金额须为非空整数，且不超过7位
	private boolean checkAmount(String strAmount) {
		boolean ret = false;
		if (strAmount == null || strAmount.equals("")) {

			UiCommonMethod.showDefaultToast(getInstance().appContext,
					getInstance().appContext.getString(MR.string.p), null, true);
			PayBuyController.reportFailure(3, getInstance().appContext.getString(MR.string.p));
		} else if (strAmount.length() > 7) {
			UiCommonMethod.showDefaultToast(getInstance().appContext,
					getInstance().appContext.getString(MR.string.n), null, true);
			PayBuyController.reportFailure(3, getInstance().appContext.getString(MR.string.n));
		} else {
			try {
				Integer.valueOf(strAmount);
				ret = true;
			} catch (Exception e) {
				UiCommonMethod.showDefaultToast(getInstance().appContext,
						getInstance().appContext.getString(MR.string.n), null, true);
				PayBuyController.reportFailure(3, getInstance().appContext.getString(MR.string.n));
			}
		}

		return ret;
	}

	/**
	 * Reads the token, user id and pay id from PayInfoReader and writes them into PayConfig,
	 * replacing the token that init took from BuildFlags.
	 */
	private void loadPayInfo() {
		String token = PayInfoReader.getInstance(getInstance().appContext).getToken();
		PayConfig.getInstance().setToken(token);

		String userId = PayInfoReader.getInstance(getInstance().appContext).getUserId();
		PayConfig.getInstance().setUserId(userId);

		String payId = PayInfoReader.getInstance(getInstance().appContext).getPayId();
		PayConfig.getInstance().setPayId(payId);
	}

}
