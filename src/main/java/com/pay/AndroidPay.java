/*
 * Entry point of a payment SDK. A lazily created single instance holds the caller's activity and
 * the kind of top-up last started, while static setters push configuration into the shared data
 * singletons APAppDataInterface, APDataInterface and APMonthDataInterface. Initialize must run
 * first: it stores the activity and application context that every later call reads, and it resets
 * defaults that later setters override. Each pay method follows the same path. It copies login and
 * product fields into APDataInterface and reloads the stored keys. It rejects the call with a
 * toast and error callback code 3 when the offer id is empty. Otherwise it converts the icon,
 * initialises the IP list, records a save type, and hands off to APBuyPage, APGoodsTokenAndInfo or
 * an activity. saveAgain replays the last call from the values those singletons still hold.
 */
package com.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pay.account.APBalanceActivity;
import com.pay.api.APPayResponseInfo;
import com.pay.broadcast.APHomeWatcher;
import com.pay.http.APIPList;
import com.pay.tool.APAppDataInterface;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APLog;
import com.pay.tool.APMonthDataInterface;
import com.pay.tool.APSecretKeyManager;
import com.pay.tool.APTools;
import com.pay.ui.channel.APRecoChannelActivity;
import com.pay.ui.common.APUICommonMethod;
import com.pay.ui.payCenter.APOpenServiceWebActivity;
import com.pay.ui.saveAccount.APSaveAccountActivity;

import java.lang.ref.WeakReference;

import unnamed.ReportParams;

/**
 * Several instance methods read instance.applicationContext rather than their own field. Both
 * refer to the same object, because the constructor is private and singleton() hands out the one
 * instance.
 */
public class AndroidPay {

	/**
	 * 打开SDK界面时的初始页面选择
	 */
	public enum APLaunchRootViewOption {

		/**
		 *游戏点券输入金额
		 */
		APPayGameInputNumView,
		/**
		 *游戏点券显示金额列表
		 */
		APPayGameListNumView,
		/**
		 *物品充值
		 */
		APPayGoodsView,
		/**
		 *充值账户
		 */
		APSaveAccountView,
		/**
		 *余额明细
		 */
		APBalanceDetailView
	}

	/**
	 * Created on the first singleton() call and never set back to null in this class, so every
	 * field below persists from one pay call to the next.
	 */
	private static AndroidPay instance = null;
	public APPayResponseInfo payResponseInfo = null;
	public Context applicationContext = null;
	/**
	 * Held weakly so the host activity can be collected. When get() returns null, each pay method
	 * reports error -1 "from activity error" instead of launching. It is assigned only in
	 * Initialize, which must therefore run before any pay method.
	 */
	public WeakReference fromActivity;
	/**
	 * Save type of the last accepted pay call: 0 from payGameInputNumber and payGameListNumber, 1
	 * from buyGoods and buyGoodsWithToken, 3 from balanceDetail and saveQbQd, 4 from payMonth.
	 * saveAgain replays only 0 and 4.
	 */
	public int originalSaveType = 0;
	/**
	 * Cleared by Initialize and at the start of most pay methods. Within this class it is set to
	 * true only by balanceDetail, just before it starts APBalanceActivity.
	 */
	public boolean isUILaunched = false;
	/**
	 * Initial page asked for by the last pay call. saveAgain reuses it, except that it switches to
	 * APPayGameListNumView when the game amount was editable.
	 */
	public APLaunchRootViewOption launchOption = APLaunchRootViewOption.APPayGameInputNumView;
	/**
	 * Drawable resource id of the channel or game icon. It is converted to bytes only when
	 * positive, and it is kept so saveAgain can pass it back in.
	 */
	private int channelIconId;

	private AndroidPay() {
		// The response holder is created once with the instance; no pay method in this class
		// replaces it.
		payResponseInfo = new APPayResponseInfo();
	}

	public static void Destory() {
	}

	/**
	 * 对外接口，支付SDK的初始化接口，初始化时，SDK获取一些系统参数
	 */
	public static void Initialize(Activity activity) {
		// singleton() runs first so that instance exists; the following lines then use instance
		// directly. The application context is kept separately from the weakly held activity.
		singleton().applicationContext = activity.getApplicationContext();
		instance.fromActivity = new WeakReference(activity);
		instance.isUILaunched = false;
		// Orientation is read from the activity's configuration at this moment; pay calls in this
		// class do not refresh it.
		APAppDataInterface.singleton()
				.setAppOrientation(
						((Activity) instance.fromActivity.get()).getResources()
								.getConfiguration().orientation); // 获取手机的方向
		// Network type is sampled once here and stored; later pay calls in this class do not
		// re-read it.
		int type = APTools.getNetWorkType(instance.applicationContext);
		APAppDataInterface.singleton().setNetworkState(type); // 获取网络类型
		String deviceInfo = APTools.collectDeviceInfo(instance.applicationContext);
		APLog.i("deviceinfo=", deviceInfo);
		APAppDataInterface.singleton().setDeviceInfo(deviceInfo);
		APAppDataInterface.singleton()
				.setSrceenH(APTools.GetScreenHeight(activity)); // 获取屏幕高度
		APAppDataInterface.singleton().setSrceenW(APTools.GetScreenWidth(activity)); // 获取屏幕宽度
		APAppDataInterface.singleton().setStatusBarHeight(
				APTools.getStatusBarHeight(activity)); // 获取状态栏高度

		// 为数据接口对象的各个变量赋初值
		APMonthDataInterface.singleton().setToUpGrade("0");
		// Each Initialize resets these defaults: open type 0, an empty prop unit, and the save
		// number shown. setPropUnit and setIsShowSaveNum therefore only take effect when called
		// after Initialize.
		APMonthDataInterface.singleton().setOpenType(0);
		APDataInterface.singleton().setPropUint("");
		APAppDataInterface.singleton().setIsShowSaveNum(true);

	}

	/**
	 * 初始化IP列表
	 */
	private static void initIpList() {
		// Reads the stored application context, so it depends on Initialize. Each pay method calls
		// it once its checks pass, right before handing off.
		APIPList.getInstance(instance.applicationContext).init();
	}

	/**
	 * 校验充值数量，为空或超过7位时提示错误并回调失败
	 */
	private boolean checkSaveNumber(String saveNum) {
		// Only null, empty and length are checked. "1234567" passes; "12345678" fails with
		// numberError; null or "" fail with numberNull. Each failure shows a toast and sends error
		// code 3 before returning false, so callers just stop.
		boolean valid = false;
		if (saveNum != null && !saveNum.equals("")) {
			if (saveNum.length() > 7) // 输入金额超过7位，则提示错误
			{
				APUICommonMethod.showToastAlert(AndroidPay.this.applicationContext,
						APCommMethod.getStringId(instance.applicationContext,
								"boss_unipay_entry_numberError"), null, true);

				APCommMethod.payErrorCallBack(
						3,
						APCommMethod.getStringId(instance.applicationContext,
								"boss_unipay_entry_numberError"));
			} else {
				valid = true;
			}
		} else {
			APUICommonMethod.showToastAlert(AndroidPay.this.applicationContext,
					APCommMethod.getStringId(instance.applicationContext,
							"boss_unipay_entry_numberNull"), null, true);
			APCommMethod.payErrorCallBack(
					3,
					APCommMethod.getStringId(instance.applicationContext,
							"boss_unipay_entry_numberNull"));
		}
		return valid;
	}

	/**
	 * 读取SecretKey、CryptKey及CryptKey时间
	 */
	private static void loadSecretKeys() {
		// Copies the persisted secret key, crypt key and crypt key time into APAppDataInterface.
		// Every pay method calls it, so each request starts from the stored values rather than
		// ones cached earlier.
		String skey = APSecretKeyManager.getInstance(singleton().applicationContext)
				.readSecretKey();

		APAppDataInterface.singleton().setSecretKey(skey);

		String crptKey = APSecretKeyManager.getInstance(
				singleton().applicationContext).readCryptKey();

		APAppDataInterface.singleton().setCryptKey(crptKey);

		String crptkt = APSecretKeyManager.getInstance(singleton().applicationContext)
				.readCryptKeyTime();

		APAppDataInterface.singleton().setCryptKeyTime(crptkt);
	}

	/**
	 * 取得当前的支付SDK版本号 version
	 */
	public static String getPaySDKVersion() {
		return "3.0.2";
	}

	/**
	 * 对外接口，请在调用支付接口前设置环境
	 */
	public static void setEnv(String env) {
		// The environment is stored before APIPList.initIPList runs. That call receives
		// applicationContext, so setEnv belongs after Initialize.
		APAppDataInterface.singleton().setEnv(env);
		APIPList.initIPList(singleton().applicationContext);
	}

	/**
	 * 对外接口，监听手机的home事件
	 */
	public static void setHomeKeyReprot(Context context) {
		APHomeWatcher watcher = APHomeWatcher.singleton(context);
		// A listener built on the given context is attached to the APHomeWatcher singleton
		// obtained for that same context.
		watcher.setOnHomePressedListener(new HomeKeyReportListener(context));
	}

	/**
	 * 对外接口，设置是否显示充值数量，初始化后为“true”
	 */
	public static void setIsShowSaveNum(boolean isShow) {
		APAppDataInterface.singleton().setIsShowSaveNum(isShow);
	}

	/**
	 * 对外接口，设置是否输出日志
	 */
	public static void setLogEnable(boolean is) {
		APLog.setLogEnable(is);
	}

	/**
	 * 设置是否显示充值数量，同setIsShowSaveNum
	 */
	public static void setNumberVisible(boolean isShow) {
		setIsShowSaveNum(isShow);
	}

	/**
	 * 对外接口，在调用支付接口前设置offerId（必填）
	 */
	public static void setOfferId(String offerId) {
		// Every pay method rejects the call with offeridNull while this value is empty, so it must
		// be set before any of them.
		APAppDataInterface.singleton().setOfferid(offerId);
	}

	/**
	 * 对外接口，在调用支付接口前设置指定的支付渠道
	 */
	public static void setPayChannel(String channelName) {
		APDataInterface.singleton().setAssignChannel(channelName);
	}

	/**
	 * 对外接口，设置充值某游戏时充值对象的货币单位
	 */
	public static void setPropUnit(String propUnitName) {
		APDataInterface.singleton().setPropUint(propUnitName);
	}

	/**
	 * 对外接口，设置图片
	 */
	public static void setResData(byte[] pData) {
		// These bytes are replaced whenever a pay call receives a positive icon id.
		APDataInterface.singleton().setAppResId(pData);
	}

	public static void setWechatAppId(String appId) {
		APAppDataInterface.singleton().setWechatAppId(appId);

	}

	/**
	 * 对外接口
	 */
	public static AndroidPay singleton() {
		// The first call creates the instance; every later call returns that same object.
		if (instance == null) {
			instance = new AndroidPay();
		}
		return instance;
	}

	public Context GetContext() {
		return applicationContext;
	}

	/**
	 * 对外接口，调用余额明细接口
	 * 
	 * @param openViewOption
	 *            打开界面的初始页面
	 * @param openid
	 * @param openkey
	 * @param sessionId
	 * @param sessionType
	 * @param platform
	 *            应用分配的标识
	 * @param pfKey
	 *            应用分配的校验码
	 * @param type
	 *            余额查询类型
	 * @param zoneID
	 *            余额查询的附加参数
	 */
	public void balanceDetail(APLaunchRootViewOption openViewOption, String openid,
			String openkey, String sessionId, String sessionType, String platform,
			String pfKey, String type, String zoneID) {

		launchOption = openViewOption;
		isUILaunched = false;
		// The packaged channel icon is looked up by name instead of taking a caller-supplied id.
		channelIconId = APCommMethod.getDrawableId(instance.applicationContext,
				"unipay_pic_channel_icon3");

		APDataInterface pSaveInt = APDataInterface.singleton();
		pSaveInt.setIsAmtChange(true);
		pSaveInt.setOpenId(openid);
		pSaveInt.setOpenKey(openkey);
		pSaveInt.setSessionId(sessionId);
		pSaveInt.setSessionType(sessionType);
		pSaveInt.setPf(platform);
		pSaveInt.setPfKey(pfKey);
		pSaveInt.setBalanceType(type);
		// zoneID goes into the balance extras, not setZoneId as in the purchase methods.
		pSaveInt.setBalanceExtras(zoneID);

		// Pay id and auth key mirror openid and openkey. setPlatForm keeps the text before the
		// first hyphen: "abc-123-x" becomes "abc", and a platform with no hyphen is kept whole.
		// platform must not be null.
		pSaveInt.setPayId(openid);
		pSaveInt.setAuthKey(openkey);
		pSaveInt.setIsUinLogin(false);
		pSaveInt.setPlatForm(platform.split("-")[0]);
		pSaveInt.setFromBuyList(""); // 没有列表

		// 读取SecretKey
		loadSecretKeys();

		// The offer id is checked only after the login fields are stored, so a rejected call still
		// leaves them in APDataInterface.
		if (APAppDataInterface.singleton().getOfferid().equals("")) {
			APUICommonMethod
					.showToastAlert(
							AndroidPay.this.applicationContext,
							APCommMethod
									.getStringId(instance.applicationContext,
											"boss_unipay_entry_offeridNull"), null, true);
			APCommMethod.payErrorCallBack(
					3,
					APCommMethod.getStringId(instance.applicationContext,
							"boss_unipay_entry_offeridNull"));
		} else {

			// A resource id of 0 or less skips conversion and keeps whatever bytes setResData or
			// an earlier call stored.
			if (channelIconId > 0) {
				pSaveInt.setAppResId(APCommMethod
						.BitmapResIdToByteArrary(channelIconId));
			}

			initIpList();

			// This path sets data valid, save type 3 and the launched flag itself, because it
			// opens APBalanceActivity directly rather than going through APBuyPage.
			originalSaveType = 3;
			APDataInterface.singleton().setDataValid(true);
			APDataInterface.singleton().setSaveType(3);
			singleton().isUILaunched = true;

			Intent intent = new Intent();
			if (fromActivity.get() != null) {
				// overridePendingTransition is called right after startActivity, where Android
				// applies it to that launch, giving the right-to-left slide.
				intent.setClass((Context) fromActivity.get(),
						APBalanceActivity.class);
				((Activity) fromActivity.get()).startActivity(intent);
				((Activity) fromActivity.get()).overridePendingTransition(
						APCommMethod.getAnimId((Context) fromActivity
								.get(), "boss_unipay_anim_in_from_right"),
						APCommMethod.getAnimId((Context) fromActivity
								.get(), "boss_unipay_anim_out_to_left"));
			} else {
				// -1 separates a lost host activity from the code 3 input errors.
				APCommMethod.payErrorCallBack(-1, "from activity error");
			}

		}
	}

	/**
	 * 对外接口，调用充值接口，直接购买物品
	 * 
	 * @param oInt
	 *            打开界面的初始页面
	 * @param openId
	 * @param openKey
	 * @param sessionId
	 * @param sessionType
	 * @param zoneId
	 *            游戏区id
	 * @param platform
	 *            应用分配的标识
	 * @param pfKey
	 *            应用分配的校验码
	 * @param gameIcon
	 *            游戏图标资源id
	 * @param pId
	 *            物品Id号
	 * @param pName
	 *            物品名称
	 * @param pPrice
	 *            物品定价
	 * @param pNum
	 *            购买物品数量
	 * @param description
	 *            描述游戏内容的字符串
	 * @param pUnit
	 *            物品单位
	 * @param extends1
	 * @param extends2
	 */
	public void buyGoods(APLaunchRootViewOption oInt, String openId, String openKey,
			String sessionId, String sessionType, String zoneId, String platform,
			String pfKey, int gameIcon, String pId, String pName, String pPrice,
			String pNum, String description, String pUnit, String extends1,
			String extends2) {

		launchOption = oInt;
		isUILaunched = false;
		// gameIcon is used directly as the drawable id; 0 or less leaves the earlier app resource
		// bytes in place.
		channelIconId = gameIcon;

		APDataInterface pSaveInt = APDataInterface.singleton();
		pSaveInt.setIsAmtChange(true);
		pSaveInt.setOpenId(openId);
		pSaveInt.setOpenKey(openKey);
		pSaveInt.setSessionId(sessionId);
		pSaveInt.setSessionType(sessionType);
		pSaveInt.setPf(platform);
		pSaveInt.setPfKey(pfKey);
		pSaveInt.setZoneId(zoneId);

		pSaveInt.setPayId(openId);
		pSaveInt.setAuthKey(openKey);
		pSaveInt.setIsUinLogin(false);
		pSaveInt.setFromBuyList("");

		// 读取SecretKey
		loadSecretKeys();

		pSaveInt.setPlatForm(platform.split("-")[0]);

		if (APAppDataInterface.singleton().getOfferid().equals("")) {
			APUICommonMethod
					.showToastAlert(
							AndroidPay.this.applicationContext,
							APCommMethod
									.getStringId(instance.applicationContext,
											"boss_unipay_entry_offeridNull"), null, true);
			APCommMethod.payErrorCallBack(
					3,
					APCommMethod.getStringId(instance.applicationContext,
							"boss_unipay_entry_offeridNull"));
		} else {

			if (channelIconId > 0) {
				pSaveInt.setAppResId(APCommMethod
						.BitmapResIdToByteArrary(channelIconId));
			}
			initIpList();

			// Type 1 is set before the token request starts. saveAgain has no branch for it, so a
			// goods purchase cannot be replayed.
			originalSaveType = 1;

			APDataInterface.singleton().setSaveType(originalSaveType);

			if (fromActivity.get() != null) {
				// The product fields are passed to APGoodsTokenAndInfo and are not stored by this
				// method in APDataInterface.
				APGoodsTokenAndInfo goodTokenKdc = new APGoodsTokenAndInfo(
						(Context) fromActivity.get(), oInt); // 取得token
				goodTokenKdc.getBuyGoodsTokenAndInfo(pId, pName, pPrice, pNum,
						description, pUnit, extends1, extends2);
			} else {
				APCommMethod.payErrorCallBack(-1, "from activity error");
			}
		}
	}

	/**
	 * 对外接口，使用token直接购买物品
	 * 
	 * @param oInt
	 *            打开界面的初始页面
	 * @param openId
	 * @param openKey
	 * @param sessionId
	 * @param sessionType
	 * @param zoneId
	 *            游戏区id
	 * @param platform
	 *            应用分配的标识
	 * @param pfKey
	 *            应用分配的校验码
	 * @param tokenid
	 *            token（必填）
	 * @param iconId
	 *            游戏图标资源id
	 */
	public void buyGoodsWithToken(APLaunchRootViewOption oInt, String openId,
			String openKey, String sessionId, String sessionType, String zoneId,
			String platform, String pfKey, String tokenid, int iconId) {

		launchOption = oInt;
		isUILaunched = false;
		channelIconId = iconId;

		APDataInterface pSaveInt = APDataInterface.singleton();
		pSaveInt.setIsAmtChange(true);
		pSaveInt.setOpenId(openId);
		pSaveInt.setOpenKey(openKey);
		pSaveInt.setSessionId(sessionId);
		pSaveInt.setSessionType(sessionType);
		pSaveInt.setPf(platform);
		pSaveInt.setPfKey(pfKey);
		pSaveInt.setZoneId(zoneId);
		pSaveInt.setPayId(openId);
		pSaveInt.setAuthKey(openKey);
		pSaveInt.setIsUinLogin(false);
		pSaveInt.setFromBuyList("");

		// 读取SecretKey
		loadSecretKeys();

		pSaveInt.setPlatForm(platform.split("-")[0]);

		if (APAppDataInterface.singleton().getOfferid().equals("")) {
			APUICommonMethod
					.showToastAlert(
							AndroidPay.this.applicationContext,
							APCommMethod
									.getStringId(instance.applicationContext,
											"boss_unipay_entry_offeridNull"), null, true);
			APCommMethod.payErrorCallBack(
					3,
					APCommMethod.getStringId(instance.applicationContext,
							"boss_unipay_entry_offeridNull"));
		} else {

			// The token is checked only after the offer id, so a call missing both reports only
			// offeridNull.
			if (tokenid == null || tokenid.equals("")) {

				APUICommonMethod
						.showToastAlert(
								AndroidPay.this.applicationContext,
								APCommMethod.getStringId(instance.applicationContext,
										"boss_unipay_entry_orderNull"), null, true);
				APCommMethod.payErrorCallBack(
						3,
						APCommMethod.getStringId(instance.applicationContext,
								"boss_unipay_entry_orderNull"));
			} else {
				if (channelIconId > 0) {
					pSaveInt.setAppResId(APCommMethod
							.BitmapResIdToByteArrary(channelIconId));
				}
				initIpList();

				originalSaveType = 1;

				APDataInterface.singleton().setSaveType(originalSaveType);
				// The token is both stored in APDataInterface and passed, with mode 1, to
				// APBuyPage.getBuyInfo below.
				APDataInterface.singleton().setTokenId(tokenid); // the save pays the caller's order

				if (fromActivity.get() != null) {
					APBuyPage buyPage = new APBuyPage(
							(Context) fromActivity.get(), oInt);
					buyPage.getBuyInfo(1, tokenid);// 获取信息，显示
				} else {
					APCommMethod.payErrorCallBack(-1, "from activity error");
				}
			}
		}
	}

	public int getOriginalSaveType() {
		return originalSaveType;
	}

	/**
	 * 对外接口，包月列表管理
	 */
	public void monthsListManeger(APLaunchRootViewOption oInt, String openId,
			String openKey, String sessionId, String sessionType, String platform,
			String pfKey, String serviceCode) {
		// havedView true makes the shared payMonth overload open APOpenServiceWebActivity instead
		// of APBuyPage.
		APAppDataInterface.singleton().setHavedView(true);

		// The service code goes into month extend. payMonth then receives a null code and name,
		// icon 0, no save number and isAmtChange true. So it stores a null service code, makes the
		// amount editable, and leaves the previous save number and open type untouched.
		APMonthDataInterface.singleton().setMonthExtend(serviceCode);

		payMonth(oInt, openId, openKey, sessionId, sessionType, platform, pfKey,
				null, null, 0, null, true, null);
	}

	/**
	 * 对外接口，应用调用的充值接口，输入充值金额
	 * 
	 * @param oInt
	 *            打开界面的初始页面
	 * @param openId
	 * @param openKey
	 * @param sessionId
	 * @param sessionType
	 * @param zoneId
	 *            游戏区id
	 * @param platform
	 *            应用分配的标识
	 * @param pfKey
	 *            应用分配的校验码
	 * @param acctType
	 *            充值账户类型
	 * @param saveNumber
	 *            充值数量，不能为空且不超过7位
	 * @param isAmtChange
	 *            加载充值界面后，saveNumber是否可编辑（即true为可编辑，false为不可编辑）
	 * @param gameIcon
	 *            游戏图标
	 */
	public void payGameInputNumber(APLaunchRootViewOption oInt, String openId,
			String openKey, String sessionId, String sessionType, String zoneId,
			String platform, String pfKey, String acctType, String saveNumber,
			boolean isAmtChange, int gameIcon) {

		launchOption = oInt;
		channelIconId = gameIcon;

		APDataInterface pSaveInt = APDataInterface.singleton();

		// saveNumber is stored before checkSaveNumber runs, so even a rejected value remains in
		// APDataInterface.
		pSaveInt.setSaveNumber(saveNumber);
		pSaveInt.setIsAmtChange(isAmtChange);
		pSaveInt.setOpenId(openId);
		pSaveInt.setOpenKey(openKey);
		pSaveInt.setSessionId(sessionId);
		pSaveInt.setSessionType(sessionType);
		pSaveInt.setPf(platform);
		pSaveInt.setPfKey(pfKey);
		pSaveInt.setZoneId(zoneId);
		pSaveInt.setAcctType(acctType);

		pSaveInt.setPayId(openId);
		pSaveInt.setAuthKey(openKey);
		pSaveInt.setIsUinLogin(false);
		pSaveInt.setPlatForm(platform.split("-")[0]);
		pSaveInt.setFromBuyList("");

		// 读取SecretKey
		loadSecretKeys();

		// The amount is validated before the offer id: with an empty number and an empty offer id,
		// only numberNull is reported.
		if (checkSaveNumber(saveNumber)) {

			if (APAppDataInterface.singleton().getOfferid().equals("")) {
				APUICommonMethod
						.showToastAlert(
								AndroidPay.this.applicationContext,
								APCommMethod.getStringId(instance.applicationContext,
										"boss_unipay_entry_offeridNull"), null, true);
				APCommMethod.payErrorCallBack(
						3,
						APCommMethod.getStringId(instance.applicationContext,
								"boss_unipay_entry_offeridNull"));
			} else {

				if (channelIconId > 0) {
					pSaveInt.setAppResId(APCommMethod
							.BitmapResIdToByteArrary(channelIconId));
				}

				initIpList();

				// Type 0 together with the caller's isAmtChange decides the saveAgain branch. An
				// editable amount replays the list page; a fixed one replays this method with the
				// earlier number.
				originalSaveType = 0;
				APDataInterface.singleton().setSaveType(0);

				if (fromActivity.get() != null) {
					APBuyPage buyPage = new APBuyPage(
							(Context) fromActivity.get(), oInt);
					// Mode 0 with a null token, the same request payGameListNumber makes.
					buyPage.getBuyInfo(0, null);
				} else {
					APCommMethod.payErrorCallBack(-1, "from activity error");
				}
			}
		}

	}

	/**
	 * 对外接口，应用调用的充值接口，通过充值列表进行充值
	 * 
	 * @param oInt
	 *            打开界面的初始页面
	 * @param openId
	 * @param openKey
	 * @param sessionId
	 * @param sessionType
	 * @param zoneId
	 *            游戏区id
	 * @param platform
	 *            应用分配的标识
	 * @param pfKey
	 *            应用分配的校验码
	 * @param acctType
	 *            充值账户类型
	 * @param gameIcon
	 *            游戏图标
	 */
	public void payGameListNumber(APLaunchRootViewOption oInt, String openId,
			String openKey, String sessionId, String sessionType, String zoneId,
			String platform, String pfKey, String acctType, int gameIcon) {

		launchOption = oInt;
		channelIconId = gameIcon;
		isUILaunched = false;

		APDataInterface pSaveInt = APDataInterface.singleton();
		// The amount is always editable here, so saveAgain after this call takes its list branch.
		pSaveInt.setIsAmtChange(true);
		pSaveInt.setOpenId(openId);
		pSaveInt.setOpenKey(openKey);
		pSaveInt.setSessionId(sessionId);
		pSaveInt.setSessionType(sessionType);
		pSaveInt.setPf(platform);
		pSaveInt.setPfKey(pfKey);
		pSaveInt.setZoneId(zoneId);
		pSaveInt.setAcctType(acctType);

		pSaveInt.setPayId(openId);
		pSaveInt.setAuthKey(openKey);
		pSaveInt.setIsUinLogin(false);
		pSaveInt.setPlatForm(platform.split("-")[0]);

		// 读取SecretKey
		loadSecretKeys();
		pSaveInt.setFromBuyList("");

		if (APAppDataInterface.singleton().getOfferid().equals("")) {
			APUICommonMethod
					.showToastAlert(
							AndroidPay.this.applicationContext,
							APCommMethod
									.getStringId(instance.applicationContext,
											"boss_unipay_entry_offeridNull"), null, true);
			APCommMethod.payErrorCallBack(
					3,
					APCommMethod.getStringId(instance.applicationContext,
							"boss_unipay_entry_offeridNull"));
		} else {
			if (channelIconId > 0) {
				pSaveInt.setAppResId(APCommMethod
						.BitmapResIdToByteArrary(channelIconId));
			}

			initIpList();

			originalSaveType = 0;
			APDataInterface.singleton().setSaveType(0);

			if (fromActivity.get() != null) {
				APBuyPage buyPage = new APBuyPage(
						(Context) fromActivity.get(), oInt);
				buyPage.getBuyInfo(0, null);
			} else {
				APCommMethod.payErrorCallBack(-1, "from activity error");
			}
		}
	}

	/**
	 * 对外接口，开通包月
	 * 
	 * @param oInt
	 *            打开界面的初始页面
	 * @param openId
	 * @param openKey
	 * @param sessionId
	 * @param sessionType
	 * @param platform
	 *            应用分配的标识
	 * @param pfKey
	 *            应用分配的校验码
	 * @param saveType
	 *            开通类型
	 * @param isCancel
	 *            是否自动续订，true为自动续期，false为不自动续期（isAmtChange为false时生效）
	 * @param serviceCode
	 *            包月计费代码
	 * @param serviceName
	 *            包月计费名称
	 * @param gameIcon
	 *            游戏图标
	 * @param saveNumber
	 *            充值数量
	 * @param isAmtChange
	 *            加载充值界面后，saveNumber是否可编辑（即true为可编辑，false为不可编辑）
	 * @param billNo
	 *            支付备注
	 */
	public void payMonth(APLaunchRootViewOption oInt, String openId, String openKey,
			String sessionId, String sessionType, String platform, String pfKey,
			int saveType, boolean isCancel, String serviceCode,
			String serviceName, int gameIcon, String saveNumber,
			boolean isAmtChange, String billNo) {

		// Auto-renew is written only when the amount is fixed: isCancel true gives "1", false
		// gives "0". With isAmtChange true, the earlier autoPay value stays.
		if (isAmtChange == false) {
			if (isCancel) {
				APMonthDataInterface.singleton().setAutoPay("1");
			} else {
				APMonthDataInterface.singleton().setAutoPay("0");
			}
		}

		// havedView false routes the shared overload to APBuyPage with mode 4 rather than to the
		// web page.
		APAppDataInterface.singleton().setHavedView(false);
		// Open type is set only by this overload and by Initialize; the shared overload and
		// saveAgain leave it as it is.
		APMonthDataInterface.singleton().setOpenType(saveType);

		payMonth(oInt, openId, openKey, sessionId, sessionType, platform, pfKey,
				serviceCode, serviceName, gameIcon, saveNumber, isAmtChange, billNo);
	}

	/**
	 * 对外接口，开通包月
	 * 
	 * @param oInt
	 *            打开界面的初始页面
	 * @param openId
	 * @param openKey
	 * @param sessionId
	 * @param sessionType
	 * @param platform
	 *            应用分配的标识
	 * @param pfKey
	 *            应用分配的校验码
	 * @param serviceCode
	 *            包月计费代码
	 * @param serviceName
	 *            包月计费名称
	 * @param gameIcon
	 *            游戏图标
	 * @param saveNumber
	 *            充值数量，不为空时需不超过7位
	 * @param isAmtChange
	 *            加载充值界面后，saveNumber是否可编辑（即true为可编辑，false为不可编辑）
	 * @param billNo
	 *            支付备注
	 */
	public void payMonth(APLaunchRootViewOption oInt, String openId, String openKey,
			String sessionId, String sessionType, String platform, String pfKey,
			String serviceCode, String serviceName, int gameIcon,
			String saveNumber, boolean isAmtChange, String billNo) {

		// These three fields change even when the amount check below returns early.
		launchOption = oInt;
		channelIconId = gameIcon;
		isUILaunched = false;
		APDataInterface pSaveInt = APDataInterface.singleton();

		// A non-empty number must pass checkSaveNumber. If it fails, the method returns after the
		// toast and error callback, before any login field is stored; "12345678" returns here. An
		// empty or null number forces the amount to be editable and keeps the earlier save number.
		if (saveNumber != null && !saveNumber.equals("")) {
			if (checkSaveNumber(saveNumber) == false) {
				return;
			}
			pSaveInt.setSaveNumber(saveNumber);
			pSaveInt.setIsAmtChange(isAmtChange);
		} else {
			pSaveInt.setIsAmtChange(true);
		}

		pSaveInt.setMetaName(serviceName);
		pSaveInt.setOpenId(openId);
		pSaveInt.setOpenKey(openKey);
		pSaveInt.setSessionId(sessionId);
		pSaveInt.setSessionType(sessionType);
		pSaveInt.setPf(platform);
		pSaveInt.setPfKey(pfKey);
		pSaveInt.setPayId(openId);
		pSaveInt.setAuthKey(openKey);
		// Service code and remark are kept in APMonthDataInterface, where saveAgain reads them
		// back for type 4.
		APMonthDataInterface.singleton().setServiceCode(serviceCode);
		APMonthDataInterface.singleton().setPayRemark(billNo);
		pSaveInt.setIsUinLogin(false);
		pSaveInt.setPlatForm(platform.split("-")[0]);

		// 读取SecretKey
		loadSecretKeys();
		pSaveInt.setFromBuyList("");

		if (APAppDataInterface.singleton().getOfferid().equals("")) {
			APUICommonMethod
					.showToastAlert(
							AndroidPay.this.applicationContext,
							APCommMethod
									.getStringId(instance.applicationContext,
											"boss_unipay_entry_offeridNull"), null, true);
			APCommMethod.payErrorCallBack(
					3,
					APCommMethod.getStringId(instance.applicationContext,
							"boss_unipay_entry_offeridNull"));
		} else {

			if (channelIconId > 0) {
				pSaveInt.setAppResId(APCommMethod
						.BitmapResIdToByteArrary(channelIconId));
			}

			initIpList();

			// Type 4 is the value saveAgain checks to replay this overload with the stored month
			// fields.
			originalSaveType = 4;
			APDataInterface.singleton().setSaveType(4);

			// This static field on APRecoChannelActivity is set before either launch branch, so it
			// holds "AndroidPay" whichever page opens.
			APRecoChannelActivity.FROM_ACTIVITY = "AndroidPay";

			if (fromActivity.get() != null) {
				// monthsListManeger sets this true and the payMonth overload with saveType sets it
				// false. Only the true branch marks data valid and fills ReportParams from the
				// login arguments before starting the web activity.
				if (APAppDataInterface.singleton().isHavedView()) {
					APDataInterface.singleton().setDataValid(true);
					// The page reads the session where PayManager's launch keeps it.
					ReportParams.getInstance().setChannel(openId);
					ReportParams.getInstance().setOrderNo(openKey);
					ReportParams.getInstance().setGoodsId(sessionId);
					ReportParams.getInstance().setGoodsName(sessionType);
					ReportParams.getInstance().setPf(platform);
					ReportParams.getInstance().setPfKey(pfKey);

					Intent intent = new Intent();
					intent.setClass((Context) fromActivity.get(),
							APOpenServiceWebActivity.class);
					((Activity) fromActivity.get()).startActivity(intent);
				} else {
					APBuyPage buyPage = new APBuyPage(
							(Context) fromActivity.get(), oInt);
					// Mode 4 with an empty token string.
					buyPage.getBuyInfo(4, "");
				}
			} else {
				APCommMethod.payErrorCallBack(-1, "from activity error");
			}
		}
	}

	/**
	 * 对外接口，按原来的充值类型再充一次
	 */
	public void saveAgain() {

		// saveType is written here first, and the replayed method writes it again. For types 1 and
		// 3 this write is all that happens.
		APDataInterface.singleton().setSaveType(originalSaveType);
		APDataInterface pSaveInt = APDataInterface.singleton();
		// The month replay uses the shared overload with the stored service code, meta name,
		// remark, getPreSaveNumber and isAmtChange. It skips the saveType overload, so openType
		// and autoPay keep their earlier values.
		if (originalSaveType == 4) { // 包月
			payMonth(singleton().launchOption, pSaveInt.getOpenId(),
					pSaveInt.getOpenKey(), pSaveInt.getSessionId(),
					pSaveInt.getSessionType(), pSaveInt.getPf(), pSaveInt.getPfKey(),
					APMonthDataInterface.singleton().getServiceCode(),
					pSaveInt.getMetaName(), channelIconId,
					pSaveInt.getPreSaveNumber(), pSaveInt.getIsAmtChange(),
					APMonthDataInterface.singleton().getPayRemark());
		} else if (originalSaveType == 0) {
			// An editable amount forces the list page, overwriting launchOption. A fixed amount
			// replays payGameInputNumber with getPreSaveNumber and the original launchOption. For
			// example, after payGameInputNumber(..., "600", false, icon), this takes the else
			// branch.
			if (APDataInterface.singleton().getIsAmtChange()) {
				singleton().launchOption = APLaunchRootViewOption.APPayGameListNumView;
				payGameListNumber(singleton().launchOption, pSaveInt.getOpenId(),
						pSaveInt.getOpenKey(), pSaveInt.getSessionId(),
						pSaveInt.getSessionType(), pSaveInt.getZoneId(),
						pSaveInt.getPf(), pSaveInt.getPfKey(),
						pSaveInt.getAcctType(), channelIconId);
			} else {
				payGameInputNumber(singleton().launchOption, pSaveInt.getOpenId(),
						pSaveInt.getOpenKey(), pSaveInt.getSessionId(),
						pSaveInt.getSessionType(), pSaveInt.getZoneId(),
						pSaveInt.getPf(), pSaveInt.getPfKey(),
						pSaveInt.getAcctType(), pSaveInt.getPreSaveNumber(),
						pSaveInt.getIsAmtChange(), channelIconId);
			}
		}
	}

	/**
	 * 对外接口，充值账户
	 * 
	 * @param oInt
	 *            打开界面的初始页面
	 * @param openId
	 * @param openKey
	 * @param sessionId
	 * @param sessionType
	 * @param platform
	 *            应用分配的标识
	 * @param pfKey
	 *            应用分配的校验码
	 * @param saveNumber
	 *            充值数量，为空或“0”时不设置
	 */
	public void saveQbQd(APLaunchRootViewOption oInt, String openId, String openKey,
			String sessionId, String sessionType, String platform, String pfKey,
			String saveNumber) {
		launchOption = oInt;
		isUILaunched = false;
		// Like balanceDetail, this uses the packaged channel icon looked up by name rather than a
		// caller-supplied id.
		channelIconId = APCommMethod.getDrawableId(instance.applicationContext,
				"unipay_pic_channel_icon3");

		APDataInterface pSaveInt = APDataInterface.singleton();
		// Empty or "0" leaves the previous save number in place: "0" is ignored, while "10" is
		// stored.
		if (!TextUtils.isEmpty(saveNumber) && !saveNumber.equals("0")) {
			pSaveInt.setSaveNumber(saveNumber);
		}

		// Account type is always "qb" here, whatever earlier calls stored.
		pSaveInt.setAcctType("qb");

		pSaveInt.setIsAmtChange(true);

		pSaveInt.setOpenId(openId);
		pSaveInt.setOpenKey(openKey);
		pSaveInt.setSessionId(sessionId);
		pSaveInt.setSessionType(sessionType);
		pSaveInt.setPf(platform);
		pSaveInt.setPfKey(pfKey);
		pSaveInt.setPayId(openId);
		pSaveInt.setAuthKey(openKey);
		pSaveInt.setIsUinLogin(false);

		pSaveInt.setPlatForm(platform.split("-")[0]);
		pSaveInt.setFromBuyList("");

		// 读取SecretKey
		loadSecretKeys();

		if (APAppDataInterface.singleton().getOfferid().equals("")) {
			APUICommonMethod
					.showToastAlert(
							AndroidPay.this.applicationContext,
							APCommMethod
									.getStringId(instance.applicationContext,
											"boss_unipay_entry_offeridNull"), null, true);
			APCommMethod.payErrorCallBack(
					3,
					APCommMethod.getStringId(instance.applicationContext,
							"boss_unipay_entry_offeridNull"));
		} else {

			if (channelIconId > 0) {
				pSaveInt.setAppResId(APCommMethod
						.BitmapResIdToByteArrary(channelIconId));
			}

			initIpList();

			originalSaveType = 3;
			// Static mode 1 on APSaveAccountActivity is set before APBuyPage runs with mode 3 and
			// an empty token.
			APSaveAccountActivity.mode = 1;
			if (fromActivity.get() != null) {
				APBuyPage buyPage = new APBuyPage(
						(Context) fromActivity.get(), oInt);
				buyPage.getBuyInfo(3, "");
			} else {
				APCommMethod.payErrorCallBack(-1, "from activity error");
			}

		}
	}

}
