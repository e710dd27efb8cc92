/*
 * Holds the payment SDK's run-time settings for the whole process in one shared instance. These
 * include identity (uin, open id, access token, token type, platform), order and product data,
 * URLs, UI state, and host objects such as the Activity and the plugin interface. getInstance
 * creates the instance, and every static getter and setter below works on it, so getInstance must
 * run before any of them. Some fields are public and read directly: PayReporter reads platform,
 * tokenType and accessToken this way. It takes uin, device id, product name and id, channel id and
 * buy type through the static getters.
 */
package app.zalberia.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mobileqq.pluginsdk.PluginInterface;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Stack;

import org.json.JSONObject;

/**
 * 支付SDK运行时全局配置
 */
public final class SdkConfig {
    /**
     * Null until getInstance runs; each static accessor dereferences it without a check.
     */
    private static SdkConfig instance=null;
    public JSONObject extraJson;
    private boolean initialized=false;
    private String token="";
    private String uin="";
    public String openId="";
    /**
     * platform and tokenType start empty. PayReporter calls equals on both, so setting either to
     * null makes its report-building methods throw.
     */
    public String platform="";
    public String tokenType="";        //token类型
    public String accessToken="";
    public String payChannel="";
    private String deviceId="";
    public String offerId="";
    public String appKey="";
    /**
     * Starts at 0, which PayReporter's single reports send as the game label.
     */
    private int buyType=0;
    private String sceneType="common";
    private String payUrl="";
    private String callerPackage="";
    private String pageSize="10";
    private String serverUrl="";
    private String cookie="";
    private String nickname="";
    private String avatarUrl="";
    private String callbackUrl="";
    public String description="";
    private String source="";
    private String serviceType="";
    private String scheme="";
    private String lastResponse="";
    private String serialNumber="";
    private String bizCode="";
    private String ticket="";
    private boolean debugMode=false;
    private String reportUrl="";
    private String tokenKey="";
    /**
     * retCode starts at -1 and lastCode at "-1", rather than 0.
     */
    private int retCode=-1;
    private String lastError="";
    private String merchantId="";
    private String merchantKey="";
    private String noticeText="";
    public String extraText="";
    private String reserved="";
    private String orderTitle="";
    private String orderDesc="";
    private String reservedCode="";
    private boolean finished=false;
    /**
     * Starts true; hideLoading only ever sets it to false.
     */
    private boolean showLoading=true;
    private String reservedKey="";
    private String channelId="";
    private String productId="";
    private String productName="";
    private String amount="";
    private String currency="";
    private boolean autoClose=true;
    private boolean needRetry=false;
    private String cardType="";
    public String phone="";
    private String cardNo="";
    /**
     * setSignature stores the caller's array itself, so later changes to that array are visible
     * here.
     */
    private byte[] signature=null;
    public boolean enableLog=false;
    private String apiVersion="2";
    private String loginType="";
    private String pkgSign="";
    private String cookieId="";
    private String sessionVersion="";
    private String redirectUrl="";
    /**
     * Stays null unless assigned elsewhere; clearStack empties it and sets it back to null.
     */
    private Stack<String> pageStack=null;
    private String bizDesc="";
    private String errorMessage="";
    private String resultCode="";
    private String payResult="";
    private String extraData="";
    private int retryCount=0;
    public int sdkType=0;
    public int payMode=0;
    public int protocolVersion=94;
    public int errCode=0;
    public boolean isOffline=false;
    private String curPage="";
    private String lastUrl="";
    /**
     * Both host references are held until the setters replace them. The instance itself is never
     * discarded, because the static field is only ever assigned once, in getInstance.
     */
    private PluginInterface pluginInterface=null;
    private Activity activity=null;
    private String loadingText="";
    private String successUrl="";
    private String lastCode="-1";
    public int loginState=0;
    private String encodedExtra="";
    public String notifyUrl="";
    public int updateType=0;
    public int logLevel=-1;
    public String title="";
    public String subject="";
    public String remark="";
    public String channelName="";
    public String sign="";

    /**
     * Re-assigns three values already set by the field initializers; every other field keeps its
     * initializer value.
     */
    private SdkConfig() {
        uin="";
        openId="";
        loginState=0;
    }

    /**
     * The first call creates the instance with the defaults above; every later call returns that
     * same object.
     */
    public static SdkConfig getInstance() {
        if (instance==null) {
            instance=new SdkConfig();
        }
        return instance;
    }


    public static Activity getActivity() {
        return instance.activity;
    }

    public static void setActivity(Activity activity) {
        instance.activity=activity;
    }

    public static PluginInterface getPluginInterface() {
        return instance.pluginInterface;
    }

    public static void setPluginInterface(PluginInterface ptInterface) {
        instance.pluginInterface=ptInterface;
    }


    /**
     * uin is written into field 3 of every PayReporter record.
     */
    public static String getUin() {
        return instance.uin;
    }

    public static void setUin(String qq) {
        instance.uin=qq;
    }

    /**
     * Writes its argument into the public openId field, the same field the constructor sets to
     * empty.
     */
    public static void setAppId(String openid) {
        instance.openId=openid;

    }


    public static void setTokenType(String type) {
        instance.tokenType=type;
    }

    public static void setPlatform(String platform) {
        instance.platform=platform;
    }

    public static void setAccessToken(String accessToken) {
        instance.accessToken=accessToken;
    }

    public static void setPayChannel(String channel) {
        instance.payChannel=channel;
    }


    /**
     * Device id is copied into field 26 of every report.
     */
    public static String getDeviceId() {
        return instance.deviceId;
    }

    public static void setDeviceId(String deviceId) {
        instance.deviceId=deviceId;
    }


    public static String getSceneType() {
        return instance.sceneType;
    }

    /**
     * sceneType starts as "common"; any string, null included, is stored as given.
     */
    public static void setSceneType(String type) {
        instance.sceneType=type;
    }

    public static void setOfferId(String offerId) {
        instance.offerId=offerId;
    }

    public static void setAppKey(String appKey) {
        instance.appKey=appKey;
    }


    public static String getServiceType() {
        return instance.serviceType;
    }

    public static void setServiceType(String stype) {
        instance.serviceType=stype;
    }

    public static String getScheme() {
        return instance.scheme;
    }

    public static void setScheme(String s) {
        instance.scheme=s;
    }

    public static String getSerialNumber() {
        return instance.serialNumber;
    }

    public static void setSerialNumber(String s) {
        instance.serialNumber=s;
    }

    public static String getSource() {
        return instance.source;
    }

    public static void setSource(String s) {
        instance.source=s;
    }

    public static String getCallerPackage() {
        return instance.callerPackage;
    }

    public static void setCallerPackage(String callerPackage) {
        instance.callerPackage=callerPackage;
    }

    public static String getPayUrl() {
        return instance.payUrl;
    }

    public static void setPayUrl(String payUrl) {
        instance.payUrl=payUrl;
    }

    /**
     * Separate from PayConfig's debug flag and from the public enableLog field.
     */
    public static boolean isDebugMode() {
        return instance.debugMode;
    }

    public static void setDebugMode(boolean debug) {
        instance.debugMode=debug;
    }

    public static String getReportUrl() {
        return instance.reportUrl;
    }


    public static void setReportUrl(String reportUrl) {
        instance.reportUrl=reportUrl;
    }

    public static void setTokenKey(String tokenKey) {
        instance.tokenKey=tokenKey;
    }

    public static String getTokenKey() {
        return instance.tokenKey;
    }

    public static int getRetCode() {
        return instance.retCode;
    }

    public static void setRetCode(int code) {
        instance.retCode=code;
    }

    public static String getLastError() {
        return instance.lastError;
    }

    public static void setLastError(String error) {
        instance.lastError=error;
    }

    public static boolean isShowLoading() {
        return instance.showLoading;
    }

    /**
     * One-way switch: it turns loading display off, and no call in this class turns it back on.
     */
    public static void hideLoading() {
        instance.showLoading=false;
    }

    public static String getPageSize() {
        return instance.pageSize;
    }

    public static void setPageSize(String size) {
        instance.pageSize=size;
    }

    public static void setCallbackUrl(String url) {
        instance.callbackUrl=url;
    }


    public static String getMerchantId() {
        return instance.merchantId;
    }

    public static void setMerchantId(String id) {
        instance.merchantId=id;
    }

    public static String getMerchantKey() {
        return instance.merchantKey;
    }

    public static void setMerchantKey(String key) {
        instance.merchantKey=key;
    }

    public static String getNoticeText() {
        return instance.noticeText;
    }

    public static void setNoticeText(String text) {
        instance.noticeText=text;
    }

    public static String getOrderTitle() {
        return instance.orderTitle;
    }

    public static void setOrderTitle(String title) {
        instance.orderTitle=title;
    }

    public static String getOrderDesc() {
        return instance.orderDesc;
    }

    public static void setOrderDesc(String desc) {
        instance.orderDesc=desc;
    }

    /**
     * Channel id, product id and product name feed report fields 35, 34 and 29, and are read fresh
     * for each record.
     */
    public static String getChannelId() {
        return instance.channelId;
    }

    public static void setChannelId(String cid) {
        instance.channelId=cid;
    }

    public static String getProductId() {
        return instance.productId;
    }

    public static void setProductId(String pid) {
        instance.productId=pid;
    }

    public static String getProductName() {
        return instance.productName;
    }

    public static void setProductName(String name) {
        instance.productName=name;
    }

    public static void markFinished() {
        instance.finished=true;
    }

    public static String getNickname() {
        return instance.nickname;
    }

    public static void setNickname(String nickname) {
        instance.nickname=nickname;
    }

    public static String getAvatarUrl() {
        return instance.avatarUrl;
    }

    public static void setAvatarUrl(String avatarUrl) {
        instance.avatarUrl=avatarUrl;
    }

    public static void setCookie(String cookie) {
        instance.cookie=cookie;
    }

    public static String getAmount() {
        return instance.amount;
    }

    public static void setAmount(String amount) {
        instance.amount=amount;
    }

    public static String getTicket() {
        return instance.ticket;
    }

    public static void setTicket(String ticket) {
        instance.ticket=ticket;
    }

    public static String getCurrency() {
        return instance.currency;
    }

    public static void setCurrency(String rmb) {
        instance.currency=rmb;
    }

    public static void setAutoClose(boolean autoClose) {
        instance.autoClose=autoClose;
    }

    public static boolean isNeedRetry() {
        return instance.needRetry;
    }

    public static void setNeedRetry(boolean needRetry) {
        instance.needRetry=needRetry;
    }

    public static String getCardType() {
        return instance.cardType;
    }

    public static void setCardType(String cardType) {
        instance.cardType=cardType;
    }

    public static String getCardNo() {
        return instance.cardNo;
    }

    public static void setCardNo(String cardNo) {
        instance.cardNo=cardNo;
    }

    /**
     * reportSingle and reportWithSource read this value at send time, whereas queued records use
     * the buyType passed to addRecord.
     */
    public static int getBuyType() {
        return instance.buyType;
    }

    public static void setBuyType(int type) {
        instance.buyType=type;
    }

    public static void setApiVersion(String version) {
        instance.apiVersion=version;
    }

    public static void setSessionVersion(String version) {
        instance.sessionVersion=version;
    }

    public static void setSignature(byte[] sig) {
        instance.signature=sig;
    }

    /**
     * initialized starts false, and markInitialized can only set it to true.
     */
    public static boolean isInitialized() {
        return instance.initialized;
    }

    public static void markInitialized() {
        instance.initialized=true;
    }

    public static String getRedirectUrl() {
        return instance.redirectUrl;
    }

    public static void setRedirectUrl(String url) {
        instance.redirectUrl=url;
    }

    /**
     * Does nothing when no stack exists; otherwise it empties the stack and drops the reference,
     * so a second call does nothing.
     */
    public static void clearStack() {
        if (instance.pageStack!=null) {
            instance.pageStack.clear();
            instance.pageStack=null;
        }
    }

    public static void setBizDesc(String desc) {
        instance.bizDesc=desc;
    }

    public static String getLoginType() {
        return instance.loginType;
    }

    public static void setLoginType(String type) {
        instance.loginType=type;
    }

    public static String getCookieId() {
        return instance.cookieId;
    }

    public static void setCookieId(String cookieId) {
        instance.cookieId=cookieId;
    }

    public static String getBizCode() {
        return instance.bizCode;
    }

    public static void setBizCode(String code) {
        instance.bizCode=code;
    }

    public static String getErrorMessage() {
        return instance.errorMessage;
    }

    public static void setErrorMessage(String content) {
        instance.errorMessage=content;
    }

    public static String getResultCode() {
        return instance.resultCode;
    }

    public static void setResultCode(String code) {
        instance.resultCode=code;
    }

    public static String getPayResult() {
        return instance.payResult;
    }

    public static void setPayResult(String result) {
        instance.payResult=result;
    }

    public static void setExtraData(String s) {
        instance.extraData=s;
    }

    public static int getRetryCount() {
        return instance.retryCount;
    }

    public static void setRetryCount(int count) {
        instance.retryCount=count;
    }

    public static String getLastResponse() {
        return instance.lastResponse;
    }

    public static void setLastResponse(String response) {
        instance.lastResponse=response;
    }

    public static String getPkgSign() {
        return instance.pkgSign;
    }

    public static void setPkgSign(String pkgStr) {
        instance.pkgSign=pkgStr;
    }

    public static String getCurPage() {
        return instance.curPage;
    }

    public static void setCurPage(String url) {
        instance.curPage=url;
    }

    public static void setLastUrl(String url) {
        instance.lastUrl=url;
    }

    public static String getLoadingText() {
        return instance.loadingText;
    }

    public static void setLoadingText(String text) {
        instance.loadingText=text;
    }

    public static String getSuccessUrl() {
        return instance.successUrl;
    }

    public static void setSuccessUrl(String url) {
        instance.successUrl=url;
    }

    public static String getLastCode() {
        return instance.lastCode;
    }

    public static void setLastCode(String code) {
        instance.lastCode=code;
    }

    public static String getServerUrl() {
        return instance.serverUrl;
    }

    public static void setServerUrl(String url) {
        instance.serverUrl=url;
    }

    public static String getEncodedExtra() {
        return instance.encodedExtra;
    }

    //非空时以UTF-8进行URL编码后保存
    public static void setEncodedExtra(String extra) {
        // Null or empty input returns without touching the field, so the previous encoded value
        // stays in place.
        if (!TextUtils.isEmpty(extra))
            try {
                // Form-style encoding, for example a b&c becomes a+b%26c. The stored value is
                // already encoded, and getEncodedExtra returns it in that form.
                instance.encodedExtra=URLEncoder.encode(extra, "UTF-8");
            }catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch is not expected; if it is
                // reached, the previous value stays.
                e.printStackTrace();
            }
    }
}
