/*
 * Holds a large set of payment and reporting parameters in one lazily created shared object,
 * reached through getInstance. DataReportManager, for example, reads the channel, app name, goods
 * fields, sign, nonce and timestamp from it for each report record. Almost every member is a plain
 * field with a getter and setter; string fields start as "" except the few declared without a
 * value. resetInstance swaps in a fresh object holding only the declared defaults. Many accessors
 * go through the static instance field rather than this: on the current object both agree, but on
 * a reference kept from before a reset those accessors reach the new object while the others reach
 * the old one.
 */
package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Stack;

import org.json.JSONObject;

/**
 * 其他参数包装类
 */
public final class ReportParams {

    /**
     * Set by getInstance on first use and replaced by resetInstance; after either call it is
     * non-null.
     */
    private static ReportParams instance = null;

    /** 所有实例共享的版本号 */
    public static int sdkVersion = 97;

    /**
     * Stays null until setExtraJson is called.
     */
    private JSONObject extraJson;

    /**
     * This field and the five after it have no initializer, so their getters return null until
     * set, unlike the "" defaults further down.
     */
    private String userId;
    private String accessToken;
    private String payToken;
    private String pfKey;
    private String pf;
    private String sessionId;

    /**
     * Defaults to 0.
     */
    private int errorCode;

    private boolean debugEnabled = false;
    private String channel = "";
    private String orderNo = "";
    private String goodsId = "";
    private String goodsName = "";
    private String payChannel = "";
    private String serviceCode = "";
    private String appName = "";
    private String appVersion = "";
    private String packageName = "";
    /**
     * Read by DataReportManager as the buy type: 0 game, 1 goods, 2 and 3 acct, 4 month, 5
     * subscribe, and other values are labelled game.
     */
    private int amount = 0;
    /**
     * Defaults to "common" rather than "".
     */
    private String platform = "common";
    private String payMode = "";
    private String currency = "";
    /**
     * A string, defaulting to "10".
     */
    private String apiVersion = "10";
    private String callbackUrl = "";
    private String orderSign = "";
    private String orderToken = "";
    private String remark = "";
    private String sessionKey = "";
    private String serverUrl = "";
    /**
     * Passed by reportPriceMismatch as the second argument of calcPrice.
     */
    private String sandboxUrl = "";
    private String tradeType = "";
    private String notifyUrl = "";
    private String returnUrl = "";
    private String extraInfo = "";
    private boolean loggedIn = false;
    private String prepayId = "";
    /**
     * Has a getter but no setter in this class, so it keeps its "" default; statusCode below is
     * the same with -1.
     */
    private String bankType = "";
    private int statusCode = -1;
    private String offerId = "";
    private String zoneId = "";
    private String roleId = "";
    private String partition = "";
    private String serial = "";
    private String channelCode = "";
    private boolean autoReport = true;
    private String sign = "";
    private String nonce = "";
    private String timestamp = "";
    private String appKey = "";
    private String secret = "";
    private boolean reportEnabled = false;
    private String signature = "";
    private String authCode = "";
    private String orderTitle = "";
    private boolean loggingEnabled = false;
    private String returnCode = "";
    private String returnMsg = "";
    private String payUrl = "";
    private String openUrl = "";
    /**
     * Null by default; nothing in this class creates it, and clearPendingStack only empties it and
     * sets it back to null.
     */
    private Stack<String> pendingStack = null;
    private String deviceId = "";
    private String imei = "";
    private String macAddress = "";
    private String ipAddress = "";
    private int reportType = 0;
    private int retryTimes = 0;
    private boolean testMode = false;
    private boolean sandboxEnabled = false;
    private String referrer = "";
    /**
     * A string holding "-1", not an int.
     */
    private String resultStatus = "-1";
    private int requestType = 0;
    private String encodedExtra = "";
    private String titleText = "";
    private int pageNo = 0;
    /**
     * Defaults to -1, while pageNo starts at 0.
     */
    private int pageSize = -1;
    private String itemId = "";
    private String subject = "";
    private String body = "";
    private String callerPkg = "";
    private String callerSign = "";
    private String cardPwd = "";
    private boolean verifyEnabled = true;
    private String cardNo = "";
    private boolean cacheEnabled = true;
    /**
     * Read by reportPriceMismatch as the reference price text. The "" default makes that check
     * stop before comparing.
     */
    private String bankCode = "";

    /**
     * Sets three fields to the values their initializers already give, so a new object holds
     * exactly the declared defaults.
     */
    private ReportParams() {
	channel = "";
	orderNo = "";
	requestType = 0;
    }

    /**
     * Creates the object on the first call; later calls return the same one until resetInstance
     * replaces it.
     */
    public static ReportParams getInstance() {
	if (instance == null) {
	    instance = new ReportParams();
	}
	return instance;
    }

    /**
     * Drops every value set so far; only the static sdkVersion keeps its value.
     */
    public static ReportParams resetInstance() {
	instance = new ReportParams();
	return instance;
    }

    /**
     * Report builders add this as field 3 of every record.
     */
    public String getChannel() {
	return instance.channel;
    }

    public void setChannel(String channel) {
	instance.channel = channel;
    }

    /**
     * Reads this but the setter writes instance: on a reference kept from before a reset, a value
     * set through it is not seen by this getter.
     */
    public String getOrderNo() {
	return orderNo;
    }

    public void setOrderNo(String orderNo) {
	instance.orderNo = orderNo;
    }

    /**
     * Report builders call equals on this value, so it must not be set to null; the "" default is
     * fine.
     */
    public String getGoodsName() {
	return goodsName;
    }

    public void setGoodsName(String goodsName) {
	instance.goodsName = goodsName;
    }

    /**
     * Like the goods name, this must stay non-null because report builders call equals on it; it
     * is also sent as field 37.
     */
    public String getGoodsId() {
	return goodsId;
    }

    public void setGoodsId(String goodsId) {
	instance.goodsId = goodsId;
    }

    /**
     * Added to report records as field 4, only for the goods ID and name pair checked there.
     */
    public String getPayChannel() {
	return payChannel;
    }

    public void setPayChannel(String payChannel) {
	instance.payChannel = payChannel;
    }

    public String getServiceCode() {
	return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
	instance.serviceCode = serviceCode;
    }

    /**
     * Added to every report record as field 26.
     */
    public String getAppName() {
	return instance.appName;
    }

    public void setAppName(String appName) {
	instance.appName = appName;
    }

    public String getPlatform() {
	return instance.platform;
    }

    public void setPlatform(String platform) {
	instance.platform = platform;
    }

    public String getAppVersion() {
	return appVersion;
    }

    public void setAppVersion(String appVersion) {
	instance.appVersion = appVersion;
    }

    public String getPackageName() {
	return packageName;
    }

    public void setPackageName(String packageName) {
	instance.packageName = packageName;
    }

    public String getServerUrl() {
	return instance.serverUrl;
    }

    public void setServerUrl(String serverUrl) {
	instance.serverUrl = serverUrl;
    }

    public String getSandboxUrl() {
	return instance.sandboxUrl;
    }

    public void setSandboxUrl(String sandboxUrl) {
	instance.sandboxUrl = sandboxUrl;
    }

    public String getNotifyUrl() {
	return instance.notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
	instance.notifyUrl = notifyUrl;
    }

    public String getSessionKey() {
	return instance.sessionKey;
    }

    public void setSessionKey(String sessionKey) {
	instance.sessionKey = sessionKey;
    }

    /**
     * Unlike most setters here this writes through this, so it always affects the object it is
     * called on.
     */
    public void setRemark(String remark) {
	this.remark = remark;
    }

    public String getRemark() {
	return remark;
    }

    public String getCurrency() {
	return instance.currency;
    }

    public void setCurrency(String currency) {
	instance.currency = currency;
    }

    public String getPayMode() {
	return instance.payMode;
    }

    public void setPayMode(String payMode) {
	instance.payMode = payMode;
    }

    public boolean isLoggedIn() {
	return instance.loggedIn;
    }

    public void setLoggedIn(boolean isLogined) {
	instance.loggedIn = isLogined;
    }

    public String getPrepayId() {
	return instance.prepayId;
    }

    public void setPrepayId(String prepayId) {
	instance.prepayId = prepayId;
    }

    public String getBankType() {
	return instance.bankType;
    }

    /**
     * Returns -1 unless the field is changed from outside these accessors, since the class has no
     * setter for it.
     */
    public int getStatusCode() {
	return instance.statusCode;
    }

    /**
     * Defaults to true.
     */
    public boolean isAutoReport() {
	return instance.autoReport;
    }

    public void setAutoReport(boolean openAutoReport) {
	instance.autoReport = openAutoReport;
    }

    public String getApiVersion() {
	return instance.apiVersion;
    }

    public void setApiVersion(String apiVersion) {
	instance.apiVersion = apiVersion;
    }

    public String getOfferId() {
	return instance.offerId;
    }

    public void setOfferId(String offerId) {
	instance.offerId = offerId;
    }

    public String getZoneId() {
	return instance.zoneId;
    }

    public void setZoneId(String zoneId) {
	instance.zoneId = zoneId;
    }

    public String getRoleId() {
	return instance.roleId;
    }

    public void setRoleId(String roleId) {
	instance.roleId = roleId;
    }

    public String getPartition() {
	return partition;
    }

    public void setPartition(String partition) {
	this.partition = partition;
    }

    public String getSerial() {
	return instance.serial;
    }

    public void setSerial(String serial) {
	instance.serial = serial;
    }

    public String getChannelCode() {
	return instance.channelCode;
    }

    public void setChannelCode(String channelCode) {
	instance.channelCode = channelCode;
    }

    /**
     * Sent verbatim as field 35 of every report record; the nonce and timestamp below go out as
     * fields 34 and 29.
     */
    public String getSign() {
	return instance.sign;
    }

    public void setSign(String msign) {
	instance.sign = msign;
    }

    public String getNonce() {
	return instance.nonce;
    }

    public void setNonce(String nonce) {
	instance.nonce = nonce;
    }

    public String getTimestamp() {
	return instance.timestamp;
    }

    public void setTimestamp(String timestamp) {
	instance.timestamp = timestamp;
    }

    public String getOrderSign() {
	return instance.orderSign;
    }

    public void setOrderSign(String orderSign) {
	instance.orderSign = orderSign;
    }

    public String getOrderToken() {
	return instance.orderToken;
    }

    public void setOrderToken(String orderToken) {
	instance.orderToken = orderToken;
    }

    public String getAppKey() {
	return instance.appKey;
    }

    public void setAppKey(String appKey) {
	instance.appKey = appKey;
    }

    public String getExtraInfo() {
	return instance.extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
	instance.extraInfo = extraInfo;
    }

    public String getSecret() {
	return instance.secret;
    }

    public void setSecret(String secret) {
	instance.secret = secret;
    }

    public boolean isReportEnabled() {
	return instance.reportEnabled;
    }

    public void setReportEnabled(boolean reportEnabled) {
	instance.reportEnabled = reportEnabled;
    }

    public String getSignature() {
	return instance.signature;
    }

    public void setSignature(String signature) {
	instance.signature = signature;
    }

    public String getOrderTitle() {
	return instance.orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
	instance.orderTitle = orderTitle;
    }

    /**
     * Also read a second time inside reportPriceMismatch for the buy type of the mismatch record.
     */
    public int getAmount() {
	return instance.amount;
    }

    public void setAmount(int amount) {
	instance.amount = amount;
    }

    public boolean isLoggingEnabled() {
	return loggingEnabled;
    }

    public void setLoggingEnabled(boolean logEnabled) {
	this.loggingEnabled = logEnabled;
    }

    public boolean isDebugEnabled() {
	return instance.debugEnabled;
    }

    public void setDebugEnabled(boolean debugEnabled) {
	instance.debugEnabled = debugEnabled;
    }

    public String getOpenUrl() {
	return instance.openUrl;
    }

    public void setOpenUrl(String openUrl) {
	instance.openUrl = openUrl;
    }

    /**
     * Does nothing when the stack is already null; afterwards the field is null either way.
     */
    public void clearPendingStack() {
	if (instance.pendingStack != null) {
	    instance.pendingStack.clear();
	    instance.pendingStack = null;
	}
    }

    public String getReturnCode() {
	return instance.returnCode;
    }

    public void setReturnCode(String returnCode) {
	instance.returnCode = returnCode;
    }

    public String getPayUrl() {
	return instance.payUrl;
    }

    public void setPayUrl(String payUrl) {
	instance.payUrl = payUrl;
    }

    public String getReturnUrl() {
	return instance.returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
	instance.returnUrl = returnUrl;
    }

    public String getDeviceId() {
	return instance.deviceId;
    }

    public void setDeviceId(String deviceId) {
	instance.deviceId = deviceId;
    }

    public String getImei() {
	return instance.imei;
    }

    public void setImei(String imei) {
	instance.imei = imei;
    }

    public String getMacAddress() {
	return instance.macAddress;
    }

    public void setMacAddress(String macAddress) {
	instance.macAddress = macAddress;
    }

    public String getIpAddress() {
	return instance.ipAddress;
    }

    public void setIpAddress(String ipAddress) {
	instance.ipAddress = ipAddress;
    }

    public int getReportType() {
	return instance.reportType;
    }

    public void setReportType(int reportType) {
	instance.reportType = reportType;
    }

    public String getTradeType() {
	return instance.tradeType;
    }

    public void setTradeType(String tradeType) {
	instance.tradeType = tradeType;
    }

    public String getReturnMsg() {

	return instance.returnMsg;
    }

    public void setReturnMsg(String returnMsg) {

	instance.returnMsg = returnMsg;

    }

    public String getReferrer() {

	return instance.referrer;

    }

    public void setReferrer(String referrer) {

	instance.referrer = referrer;
    }

    /**
     * retryTimes, requestType and most fields from here down use this, not instance.
     */
    public int getRetryTimes() {
	return retryTimes;
    }

    public void setRetryTimes(int retryTimes) {
	this.retryTimes = retryTimes;
    }

    public String getResultStatus() {
	return instance.resultStatus;
    }

    public void setResultStatus(String resultStatus) {

	instance.resultStatus = resultStatus;
    }

    public String getCallbackUrl() {
	return instance.callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
	instance.callbackUrl = callbackUrl;
    }

    public int getRequestType() {
	return requestType;
    }

    public void setRequestType(int requestType) {
	this.requestType = requestType;
    }

    public String getEncodedExtra() {
	return instance.encodedExtra;
    }

    /**
     * Null or empty input leaves the previous value in place. Otherwise the text is URL-encoded as
     * UTF-8, so "a b&c" is stored as "a+b%26c".
     */
    public void setEncodedExtra(String extra) {
	if (!TextUtils.isEmpty(extra)) {
	    try {
		instance.encodedExtra = URLEncoder.encode(extra, "UTF-8");
	    } catch (UnsupportedEncodingException e) {
		// UTF-8 is a charset every Java platform must support, so this branch does not normally
		// run; if it did, the old value would be kept.
		e.printStackTrace();

	    }
	}
    }

    public int getPageNo() {
	return pageNo;
    }

    public void setPageNo(int pageNo) {
	this.pageNo = pageNo;
    }

    public String getTitleText() {
	return titleText;
    }

    public void setTitleText(String titleText) {
	this.titleText = titleText;
    }

    public String getItemId() {
	return itemId;
    }

    public void setItemId(String itemId) {
	this.itemId = itemId;
    }

    public String getSubject() {
	return subject;
    }

    public void setSubject(String subject) {
	this.subject = subject;
    }

    public int getPageSize() {
	return pageSize;
    }

    public void setPageSize(int pageSize) {
	this.pageSize = pageSize;
    }

    public String getBody() {
	return body;
    }

    public void setBody(String body) {
	this.body = body;
    }

    public String getAuthCode() {
	return authCode;
    }

    public void setAuthCode(String authCode) {
	this.authCode = authCode;
    }

    public String getCallerPkg() {
	return callerPkg;
    }

    public void setCallerPkg(String callerPkg) {
	this.callerPkg = callerPkg;
    }

    public JSONObject getExtraJson() {
	return extraJson;
    }

    public void setExtraJson(JSONObject extraJson) {
	this.extraJson = extraJson;
    }

    public String getCallerSign() {
	return callerSign;
    }

    public void setCallerSign(String callerSign) {
	this.callerSign = callerSign;
    }

    /**
     * Reads the static field, so every object, including ones made by resetInstance, returns the
     * same value, starting at 97.
     */
    public int getSdkVersion() {
	return sdkVersion;
    }

    /**
     * Changes the static field for all objects at once; a reset does not restore 97.
     */
    public void setSdkVersion(int sdkVersion) {
	ReportParams.sdkVersion = sdkVersion;
    }

    public boolean isTestMode() {
	return testMode;
    }

    public void setTestMode(boolean testMode) {
	this.testMode = testMode;
    }

    /**
     * verifyEnabled and cacheEnabled below both default to true.
     */
    public boolean isVerifyEnabled() {
	return verifyEnabled;
    }

    public void setVerifyEnabled(boolean verifyEnabled) {
	this.verifyEnabled = verifyEnabled;
    }

    public String getCardNo() {
	return cardNo;
    }

    public void setCardNo(String cardNo) {
	this.cardNo = cardNo;
    }

    public String getCardPwd() {
	return cardPwd;
    }

    public void setCardPwd(String cardPwd) {
	this.cardPwd = cardPwd;
    }

    /**
     * Defaults to false, like testMode above.
     */
    public boolean isSandboxEnabled() {
	return sandboxEnabled;
    }

    public void setSandboxEnabled(boolean sandboxEnabled) {
	this.sandboxEnabled = sandboxEnabled;
    }

    public int getErrorCode() {
	return errorCode;
    }

    public void setErrorCode(int errorCode) {
	this.errorCode = errorCode;
    }

    public boolean isCacheEnabled() {
	return cacheEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
	this.cacheEnabled = cacheEnabled;
    }

    /**
     * getBankCode and the other accessors from here to the end read and write this.
     */
    public String getBankCode() {
	return bankCode;
    }

    public void setBankCode(String bankCode) {
	this.bankCode = bankCode;
    }

    /**
     * Returns null until set, like the other five fields declared without a value.
     */
    public String getUserId() {
	return userId;
    }

    public void setUserId(String userId) {
	this.userId = userId;
    }

    public String getAccessToken() {
	return accessToken;
    }

    public void setAccessToken(String accessToken) {
	this.accessToken = accessToken;
    }

    public String getPayToken() {
	return payToken;
    }

    public void setPayToken(String payToken) {
	this.payToken = payToken;
    }

    public String getPfKey() {
	return pfKey;
    }

    public void setPfKey(String pfKey) {
	this.pfKey = pfKey;
    }

    public String getPf() {
	return pf;
    }

    public void setPf(String pf) {
	this.pf = pf;
    }

    public String getSessionId() {
	return sessionId;
    }

    public void setSessionId(String sessionId) {
	this.sessionId = sessionId;
    }

    /** The fee Tenpay reported for the finished pay (yuan, two decimals), and the pay's channel tag. */
    private String totalFee = "";
    private String payExtra = "";

    /**
     * Defaults to "" and is stored exactly as given, without checking the two-decimal form.
     */
    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    /**
     * Defaults to ""; the setter stores the value as given.
     */
    public String getPayExtra() {
        return payExtra;
    }

    public void setPayExtra(String payExtra) {
        this.payExtra = payExtra;
    }
}
