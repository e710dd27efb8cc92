/*
 * Holds the process-wide payment session and turns caller requests into global configuration
 * before the buy flow opens. init() or initWithActivity() must run first. They store a context and
 * the activity, reset busy, and seed AccountCache, PayConfig and SdkConfig with device data. Each
 * start method then picks a PayMode and copies the request through prepareRequest. After that it
 * reloads saved settings, clears the config store, and opens BuyPage or the web service activity.
 * launchWeChat and validateRequest are separate entry points that report problems through toasts,
 * alerts and payErrorCallBack.
 */
package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pay.api.APPayResponseInfo;
import com.pay.api.request.APAccountRequest;
import com.pay.api.request.APBaseRequest;
import com.pay.api.request.APGameRequest;
import com.pay.api.request.APGoodsRequest;
import com.pay.api.request.APMonthRequest;
import com.pay.api.request.APSubscribeRequest;
import com.pay.ui.channel.APRecoChannelActivity;
import com.pay.ui.common.APUICommonMethod;
import com.pay.ui.payCenter.APOpenServiceWebActivity;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;

import org.json.JSONObject;

public final class PayRequestHolder {
    /**
     * Created on the first getInstance() call. Static helpers such as clearCache read it directly,
     * so one of the init methods must have run before them.
     */
    public static PayRequestHolder instance = null;
    public APPayResponseInfo responseInfo = null;
    /**
     * Holds the application context after initWithActivity, but the context exactly as given when
     * init receives a non-Activity.
     */
    public Context context = null;
    /**
     * A weak reference, so the holder does not keep a finished activity alive. get() may return
     * null, which both start methods check. It stays null when init is given a non-Activity
     * context.
     */
    public WeakReference<Activity> activity;
    /**
     * 0 for game pay and 4 for month pay, matching the buy type passed to SdkConfig and BuyPage.
     */
    public int requestType = 0;
    /**
     * Set only when a request carries a positive resId. Otherwise it keeps the value from an
     * earlier request.
     */
    public int resourceId;
    /**
     * Reset to false by both init paths and both start methods. Nothing in this class sets it to
     * true.
     */
    public boolean busy = false;
    public String text = "";
    public String unit = "";
    /**
     * One of the PayMode constants, chosen anew by each start method.
     */
    public int mode = PayMode.NORMAL;
    public APGameRequest gameRequest = null;
    public APGoodsRequest goodsRequest = null;
    public APMonthRequest monthRequest = null;
    public APAccountRequest accountRequest = null;
    public APSubscribeRequest subscribeRequest = null;

    private PayRequestHolder() {
        this.responseInfo = new APPayResponseInfo();
    }

    public static PayRequestHolder getInstance() {
        if (instance == null) {
            instance = new PayRequestHolder();
        }
        return instance;
    }

    /**
     * Keeps the application context rather than the activity itself, so the long-lived singleton
     * holds the activity only weakly. Orientation, activity flag, activity info and system info
     * are set only on this path, not on init's non-Activity path.
     */
    public static void initWithActivity(Activity activity) {
        PayRequestHolder requestHolder = getInstance();
        requestHolder.context = activity.getApplicationContext();
        instance.activity = new WeakReference<>(activity);
        instance.busy = false;
        // get() cannot return null here because the activity parameter still holds a strong
        // reference.
        AccountCache.getInstance().setOrientation(instance.activity.get().getResources().getConfiguration().orientation);
        int flag = FeatureFlags2.getFlag(instance.context);
        AccountCache.getInstance().setFlag(flag);
        String deviceInfo = FeatureFlags2.getDeviceInfo(instance.context);
        PayLog.info("deviceinfo=", deviceInfo);
        AccountCache.getInstance().setDeviceInfo(deviceInfo);
        AccountCache.getInstance().setActivityFlag(FeatureFlags2.getActivityFlag(activity));
        AccountCache.getInstance().setActivityInfo(FeatureFlags2.getActivityInfo(activity));
        AccountCache.getInstance().setSystemInfo(FeatureFlags2.getSystemInfo());
        // These resets keep a previous payment's extra info, status, package name and show-number
        // choice from carrying over into the next session.
        PayConfig.getInstance().setExtraInfo("0");
        PayConfig.getInstance().setPayStatus(0);
        SdkConfig.getInstance().packageName = "";
        AccountCache.getInstance().setShowNum(true);
    }

    /**
     * Reloads the config store using the stored context, so call this after init.
     */
    public static void setAccount(String account) {
        AccountCache.getInstance().setAccount(account);
        ConfigStore.reload(getInstance().context);
    }

    public static void setDebugMode(boolean debug) {
        PayLog.setDebug(debug);
    }

    /**
     * prepareRequest overwrites this same signature slot when a request carries a positive resId
     * or non-null resData.
     */
    public static void setSignKey(byte[] key) {
        SdkConfig.getInstance().setSignature(key);
    }

    public static void setChannel(String channel) {
        AccountCache.getInstance().setChannel(channel);
    }

    public static String getVersion() {
        return "3.6.2";
    }

    /**
     * An Activity gets the full setup. Any other context gets the same resets without orientation,
     * activity flag, activity info and system info, and leaves activity unset.
     */
    public static void init(Context context) {
        if ((context instanceof Activity)) {
            initWithActivity((Activity) context);
        } else {
            getInstance().context = context;
            instance.busy = false;
            int flag = FeatureFlags2.getFlag(instance.context);
            AccountCache.getInstance().setFlag(flag);
            String deviceInfo = FeatureFlags2.getDeviceInfo(instance.context);
            PayLog.info("deviceinfo=", deviceInfo);
            AccountCache.getInstance().setDeviceInfo(deviceInfo);
            PayConfig.getInstance().setExtraInfo("0");
            PayConfig.getInstance().setPayStatus(0);
            SdkConfig.getInstance().packageName = "";
            AccountCache.getInstance().setShowNum(true);
        }
    }

    /**
     * Copies each base request field into the global SdkConfig and AccountCache, where the rest of
     * the flow reads it. It also resets log, description, last response, phone and offline state
     * for the new request. extendInfo and mpInfo must be non-null.
     */
    public final void prepareRequest(APBaseRequest baseRequest) {
        AccountCache.getInstance().setOfferId(baseRequest.offerId);
        SdkConfig sdkConfig = SdkConfig.getInstance();
        sdkConfig.setUin(baseRequest.openId);
        sdkConfig.setAppId(baseRequest.openKey);
        sdkConfig.setPlatform(baseRequest.sessionId);
        sdkConfig.setTokenType(baseRequest.sessionType);
        sdkConfig.setAppKey(baseRequest.zoneId);
        sdkConfig.setDeviceId(baseRequest.pf);
        sdkConfig.setOfferId(baseRequest.pfKey);
        sdkConfig.setSceneType(baseRequest.acctType);
        sdkConfig.setEncodedExtra(baseRequest.reserv);
        sdkConfig.setAccessToken(baseRequest.openId);
        sdkConfig.setPayChannel(baseRequest.openKey);
        AccountCache.setShowNum(baseRequest.extendInfo.isShowNum);
        // An empty pay channel keeps the login type from an earlier request.
        if (!TextUtils.isEmpty(baseRequest.mpInfo.payChannel)) {
            sdkConfig.setLoginType(baseRequest.mpInfo.payChannel);
        }
        AccountCache.getInstance().setDiscountId(baseRequest.mpInfo.discountId);
        ChannelChecker.getInstance().couponId = baseRequest.mpInfo.couponId;
        // Order matters: resData is applied after resId. When a request has both, the raw bytes
        // replace the bytes built from the bitmap resource.
        if (baseRequest.resId > 0) {
            this.resourceId = baseRequest.resId;
            sdkConfig.setSignature(APCommMethod.BitmapResIdToByteArrary(baseRequest.resId));
        }
        if (baseRequest.resData != null) {
            sdkConfig.setSignature(baseRequest.resData);
        }
        sdkConfig.enableLog = false;
        sdkConfig.setBizDesc("");
        sdkConfig.setLastResponse("");
        sdkConfig.phone = "";
        sdkConfig.isOffline = false;
        // An empty unit leaves the package name unchanged, which is "" right after init.
        if (!TextUtils.isEmpty(baseRequest.extendInfo.unit)) {
            SdkConfig.getInstance().packageName = baseRequest.extendInfo.unit;
        }
        // Dereferences the activity, so it must still be alive when this runs.
        sdkConfig.sign = FeatureFlags2.getSign(activity.get());
    }

    /**
     * A non-empty saveValue is a fixed amount, checked by validateAmount, and runs in NORMAL mode.
     * An empty saveValue switches to SELF_CHANGE and marks the request as changeable. On failed
     * validation it returns before touching any global state.
     */
    public final void startGamePay(APGameRequest gameRequest) {
        SdkConfig.getInstance();
        if (!TextUtils.isEmpty(gameRequest.saveValue)) {
            if (!validateAmount(gameRequest.saveValue)) {
                return;
            }
            this.mode = PayMode.NORMAL;
        } else {
            this.mode = PayMode.SELF_CHANGE;
            gameRequest.setIsCanChange(true);
        }
        // Game pay never pays on behalf of another account, so the provide fields are cleared.
        AccountCache.getInstance().setProvideMode(false);
        AccountCache.getInstance().setProvideUin("");
        AccountCache.getInstance().setProvideType("");
        SdkConfig.setScheme(gameRequest.saveValue);
        SdkConfig.setDebugMode(gameRequest.isCanChange);
        this.busy = false;
        // Runs in a fixed order: copy the request, reload saved settings, clear the config store,
        // then open BuyPage with buy type 0.
        prepareRequest((APBaseRequest) gameRequest);
        refreshSettings();
        clearCache();
        this.requestType = 0;
        SdkConfig.setBuyType(0);
        if (this.activity.get() != null) {
            new BuyPage(this.activity.get(), this.mode).startBuy(0, null);
        } else {
            // With no live activity, the caller gets error -1 instead of a buy page.
            APCommMethod.payErrorCallBack(-1, "from activity error");
        }
    }

    /**
     * The mode is resolved in three passes, each able to override the last. A fixed amount gives
     * PROXY and an empty one gives SELF_CHANGE. Web mode then forces NORMAL, and a provideUin
     * different from openId forces PROXY again. Example: web mode with another user's provideUin
     * ends in PROXY.
     */
    public final void startMonthPay(APMonthRequest monthRequest) {
        SdkConfig.getInstance();
        if (!TextUtils.isEmpty(monthRequest.saveValue)) {
            if (!validateAmount(monthRequest.saveValue)) {
                return;
            }
            this.mode = PayMode.PROXY;
        } else {
            this.mode = PayMode.SELF_CHANGE;
            monthRequest.setIsCanChange(true);
        }
        if (AccountCache.getInstance().isWebMode()) {
            this.mode = PayMode.NORMAL;
        }
        // An empty provideUin, or one equal to openId, means self-pay. Any other value disables
        // auto pay and stores who receives the service and its type.
        if (TextUtils.isEmpty(monthRequest.provideUin) || monthRequest.provideUin.equals(monthRequest.openId)) {
            AccountCache.getInstance().setProvideMode(false);
            AccountCache.getInstance().setProvideUin("");
            AccountCache.getInstance().setProvideType("");
        } else {
            monthRequest.setAutoPay(false);
            AccountCache.getInstance().setProvideMode(true);
            AccountCache.getInstance().setProvideUin(monthRequest.provideUin);
            AccountCache.getInstance().setProvideType(monthRequest.provideType);
            this.mode = PayMode.PROXY;
        }
        SdkConfig.setScheme(monthRequest.saveValue);
        SdkConfig.setDebugMode(monthRequest.isCanChange);
        PayConfig.getInstance().setOrderId(monthRequest.serviceType);
        SdkConfig.setCallerPackage(monthRequest.serviceName);
        PayConfig.getInstance().setUserId(monthRequest.serviceCode);
        PayConfig.getInstance().serviceName = monthRequest.serviceName;
        PayConfig.getInstance().setLanguage(monthRequest.remark);
        PayConfig.getInstance().callerName = "";
        this.busy = false;
        prepareRequest((APBaseRequest) monthRequest);
        // The auto-pay choice is recorded in PayConfig as the string "1" or "0".
        if (monthRequest.autoPay) {
            PayConfig.getInstance().setSdkVersion("1");
        } else {
            PayConfig.getInstance().setSdkVersion("0");
        }
        refreshSettings();
        clearCache();
        // Month pay uses buy type 4 in both places.
        this.requestType = 4;
        SdkConfig.getInstance().setBuyType(4);
        APRecoChannelActivity.source = "AndroidPay";
        if (this.activity.get() != null) {
            // Web mode skips BuyPage. It marks the config initialized and reports the milliseconds
            // since the stored start time, then opens the web service activity. For example, a
            // start of 1000 and a current time of 1450 reports "450".
            if (AccountCache.getInstance().isWebMode()) {
                SdkConfig.getInstance().markInitialized();
                long curTime = System.currentTimeMillis();
                long prepareTime = AccountCache.getInstance().getStartTime();
                PayReporter.getInstance().addDetailedRecord("sdk.list.dialog", 4, null, String.valueOf(AccountCache.getInstance().getEntryType()), String.valueOf(curTime - prepareTime));
                Intent intent = new Intent();
                intent.setClass(this.activity.get(), APOpenServiceWebActivity.class);
                this.activity.get().startActivity(intent);
            } else {
                new BuyPage(this.activity.get(), this.mode).startBuy(4, "");
            }
        } else {
            APCommMethod.payErrorCallBack(-1, "from activity error");
        }
    }

    /**
     * Checks the required fields in a fixed order and stops at the first empty one, so only one
     * error is shown. Only a missing offerId shows a toast and calls payErrorCallBack with code 3.
     * The other fields show an alert on the activity and return false without a callback.
     */
    public final boolean validateRequest(APBaseRequest baseRequest) {

        if (TextUtils.isEmpty(baseRequest.offerId)) {
            APUICommonMethod.showToastAlert(this.context, APCommMethod.getStringId(instance.context, "boss_unipay_entry_offeridNull"), null, true);
            APCommMethod.payErrorCallBack(3, APCommMethod.getStringId(instance.context, "boss_unipay_entry_offeridNull"));
            return false;
        }

        if (TextUtils.isEmpty(baseRequest.openId)) {
            APUICommonMethod.showErrorAlert((Context) activity.get(), "参数错误:openId不能为空");
            return false;
        }
        if (TextUtils.isEmpty(baseRequest.openKey)) {
            APUICommonMethod.showErrorAlert((Context) activity.get(), "参数错误:openKey不能为空");
            return false;
        }
        if (TextUtils.isEmpty(baseRequest.sessionId)) {
            APUICommonMethod.showErrorAlert((Context) activity.get(), "参数错误:sessionId不能为空");
            return false;
        }
        if (TextUtils.isEmpty(baseRequest.sessionType)) {
            APUICommonMethod.showErrorAlert((Context) activity.get(), "参数错误:sessionType不能为空");
            return false;
        }
        if (TextUtils.isEmpty(baseRequest.pf)) {
            APUICommonMethod.showErrorAlert((Context) activity.get(), "参数错误:pf不能为空");
            return false;
        }
        if (TextUtils.isEmpty(baseRequest.pfKey)) {
            APUICommonMethod.showErrorAlert((Context) activity.get(), "参数错误:pfKey不能为空");
            return false;
        }

        return true;
    }

    /**
     * Dispatches a payment token by its payType. "1" requests signing only, "2" requests a signed
     * payment, and any other value closes loading and reports error 3. An optional extend field,
     * URL-decoded as UTF-8 and parsed as JSON, may carry wechat_sign_tips, which is stored in
     * SdkConfig before dispatch. Any exception, such as a missing required key or bad JSON, closes
     * loading and reports error -1.
     */
    public static void launchWeChat(Activity activity, JSONObject token) {
        WeChatPayHelper helper;

        try {
            PayLog.info("launchWeChat", "start start");
            helper = new WeChatPayHelper(activity);
            if (!token.has("payType")) {
                APUICommonMethod.closeLoading();
                APCommMethod.payErrorCallBack(3, "PayType 不能为空");
                return;
            } else {
                String payType = token.getString("payType");
                if (token.has("extend")) {
                    String decodeStr = URLDecoder.decode(token.getString("extend"), "UTF-8");
                    JSONObject extendJson = new JSONObject(decodeStr);
                    PayLog.verbose("AndroidPay", "launchWeChat extendJson = " + extendJson);
                    if (extendJson.has("wechat_sign_tips")) {
                        // A failure while reading the tips is printed and does not stop the
                        // payment.
                        try {
                            PayLog.debug("AndroidPay", "launchWeChat extend=" + extendJson);
                            SdkConfig.getInstance().extraJson = extendJson.getJSONObject("wechat_sign_tips");
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
                if ("1".equals(payType)) {
                    PayLog.info("launchWeChat", "enter signOnly");

                    helper.requestSign(token.getString("appId"), token.getString("wxSignUrl"), 2, 1);
                    PayReporter.getInstance().addDetailedRecord("sdk.h5.wechat.sign", -1, "", "pay", "signOnly");
                } else {
                    if ("2".equals(payType)) {
                        PayLog.info("launchWeChat", "enter paySign");

                        // appId and wxSignUrl are stored in SdkConfig only when present. Their
                        // later getString calls still require appId, and a missing one throws into
                        // the outer catch.
                        if (token.has("appId")) {
                            SdkConfig.getInstance().title = token.getString("appId");
                        }

                        if (token.has("wxSignUrl")) {
                            SdkConfig.getInstance().subject = token.getString("wxSignUrl");
                        }

                        // autoJump defaults to "0". Only the exact string "1" sets versionCode to
                        // "1".
                        String autoJump = "0";
                        if (token.has("autoJump")) {
                            autoJump = token.getString("autoJump");
                        }

                        if (!TextUtils.isEmpty(autoJump) && autoJump.equals("1")) {
                            PayConfig.getInstance().versionCode = "1";
                        } else {
                            PayConfig.getInstance().versionCode = "0";
                        }

                        helper.requestPay(token.getString("appId"), token.getString("bargainorId"),
                                token.getString("tokenId"), token.getString("nonceStr"),
                                token.getString("timeStamp"), token.getString("packageValue"),
                                token.getString("sign"), 2, null);


                        PayReporter.getInstance().addDetailedRecord("sdk.h5.wechat.paysign", -1, "", "pay", token.getString("tokenId"));
                        // Returning here keeps payType 2 from falling through to the
                        // unsupported-type error below.
                        return;
                    }
                    PayLog.info("launchWeChat", "payType error");
                    APUICommonMethod.closeLoading();
                    APCommMethod.payErrorCallBack(3, "payType=" + payType + "  不支持");
                }
            }
        } catch (Exception e) {
            PayLog.info("launchWeChat", "crash = " + e.toString());
            e.printStackTrace();
            APUICommonMethod.closeLoading();
            APCommMethod.payErrorCallBack(-1, "Error=" + e.toString());
        }
    }

    /**
     * Reads instance.context directly, so init must have run first. It also resets loginState to
     * 0.
     */
    public static void clearCache() {
        ConfigStore.getInstance(instance.context).clear();
        SdkConfig.getInstance().loginState = 0;
    }

    /**
     * Only presence and length are checked: any non-empty string of at most 7 characters passes.
     * For example, "1000000" (7 characters) passes, while "10000000" (8) fails with the
     * numberError string and error 3.
     */
    public final boolean validateAmount(String amount) {
        if (amount == null || amount.equals("")) {
            APUICommonMethod.showToastAlert(this.context, APCommMethod.getStringId(instance.context, "boss_unipay_entry_numberNull"), null, true);
            APCommMethod.payErrorCallBack(3, APCommMethod.getStringId(instance.context, "boss_unipay_entry_numberNull"));
            return false;
        }

        if (amount.length() > 7) {
            APUICommonMethod.showToastAlert(this.context, APCommMethod.getStringId(instance.context, "boss_unipay_entry_numberError"), null, true);
            APCommMethod.payErrorCallBack(3, APCommMethod.getStringId(instance.context, "boss_unipay_entry_numberError"));
            return false;
        }

        return true;
    }

    /**
     * Copies the saved value, unit and mode from LocalPreference into AccountCache, so the buy
     * flow sees the latest stored settings.
     */
    public static void refreshSettings() {
        String newSaveValue = LocalPreference.getInstance(getInstance().context).getSaveValue();
        AccountCache.getInstance().setSaveValue(newSaveValue);
        String newUnit = LocalPreference.getInstance(getInstance().context).getUnit();
        AccountCache.getInstance().setUnit(newUnit);
        String newSaveMode = LocalPreference.getInstance(getInstance().context).getSaveMode();
        AccountCache.getInstance().setSaveMode(newSaveMode);
    }

    /**
     * Five consecutive ints starting at 1: NORMAL is 1, SELF_CHANGE 2, PROXY 3, LIST 4 and OTHER
     * 5. They are assigned in a static block, so they are not compile-time constants and cannot be
     * used as switch case labels.
     */
    public static final class PayMode {
        public static final int NORMAL;
        public static final int SELF_CHANGE;
        public static final int PROXY;
        public static final int LIST;
        public static final int OTHER;
        private static final int[] values;

        static {
            NORMAL = 1;
            SELF_CHANGE = NORMAL + 1;
            PROXY = SELF_CHANGE + 1;
            LIST = PROXY + 1;
            OTHER = LIST + 1;
            values = (new int[]{NORMAL, SELF_CHANGE, PROXY, LIST, OTHER});
        }

        protected PayMode() {
        }
    }
}
