package unnamed;

import app.pay.PayManager;

/**
 * A lazily created process-wide settings holder. Most accessors read through instance rather than
 * this.
 */
public final class PayConfig {
    private static PayConfig instance = null;
    private String sdkVersion = "cpay_3.0.2";
    private String appKey = "YOUR_APP_KEY";
    private String token = "";
    private String userId = "";
    private String payId = "";
    private String tokenKey = "";
    private String environment = "release";
    private String apiHost = "";
    private boolean enabled = true;
    private int payMode = 0;
    private long cacheTime = 0;
    private String returnUrl = "";
    private int retryCount = 0;
    private String bank = "";
    private String cardNumber = "";
    private String mobile = "";
    private String mobileLoc = "";
    private boolean debugMode = false;
    private String callbackUrl = "";
    private int state = 0;
    private boolean loggedIn = false;
    private boolean wifiOnly = false;
    private int t2Flag = 0;
    private int t3Flag = 0;
    private int t4Flag = 0;
    private int wifiFlag = 0;
    private long lastTime;
    private int loginState;

    public static PayConfig getInstance() {
        if (instance == null) {
            instance = new PayConfig();
        }
        return instance;
    }

    public final String getTokenKey() {
        return instance.tokenKey;
    }

    public final void setTokenKey(String tokenKey) {
        instance.tokenKey = tokenKey;
    }

    public final String getAppKey() {
        return instance.appKey;
    }

    public final String getToken() {
        return instance.token;
    }

    /**
     * Null is stored as "", so getToken never returns null. setUserId and setPayId follow the same
     * rule.
     */
    public final void setToken(String token) {
        if (token == null) {
            instance.token = "";
        } else {
            instance.token = token;
        }
    }

    public final String getUserId() {
        return instance.userId;
    }

    public final void setUserId(String userId) {
        if (userId == null) {
            instance.userId = "";
        } else {
            instance.userId = userId;
        }
    }

    public final String getPayId() {
        return instance.payId;
    }

    public final void setPayId(String payId) {
        if (payId == null) {
            instance.payId = "";
        } else {
            instance.payId = payId;
        }
    }

    public final String getSdkVersion() {
        return instance.sdkVersion;
    }

    public final String getEnvironment() {
        return instance.environment;
    }

    public final void setEnvironment(String environment) {
        instance.environment = environment;
    }

    public final boolean isEnabled() {
        return instance.enabled;
    }

    public final void setEnabled(boolean enabled) {
        instance.enabled = enabled;
    }

    public final int getPayMode() {
        return instance.payMode;
    }

    public final void setPayMode(int payMode) {
        instance.payMode = payMode;
    }

    public final String getReturnUrl() {
        return instance.returnUrl;
    }

    public final void setReturnUrl(String returnUrl) {
        instance.returnUrl = returnUrl;
    }

    /**
     * The host is derived once, on the first call that finds it empty. After that, changing the
     * environment has no effect until setApiHost("") clears it. For example, "test" maps to the
     * sandbox host, and any unrecognised value maps to the release host.
     */
    public final String getApiHost() {
        String environment = PayConfig.getInstance().getEnvironment();
        if (instance.apiHost.equals("")) {
            if (environment.equals("dev")) {
                instance.apiHost = "dev.api.unipay.qq.com";
            } else if (environment.equals("test")) {
                instance.apiHost = "sandbox.api.unipay.qq.com";
            } else {
                instance.apiHost = "api.unipay.qq.com";
            }
        }
        return instance.apiHost;
    }

    public final void setApiHost(String apiHost) {
        instance.apiHost = apiHost;
    }

    public final long getLastTime() {
        return instance.lastTime;
    }

    public final void setLastTime(long lastTime) {
        instance.lastTime = lastTime;
    }

    public final int getLoginState() {
        return instance.loginState;
    }

    public final void setLoginState(int loginState) {
        instance.loginState = loginState;
    }

    public final long getCacheTime() {
        return instance.cacheTime;
    }

    public final void setCacheTime(long cacheTime) {
        instance.cacheTime = cacheTime;
    }

    public final void setRetryCount(int retryCount) {
        instance.retryCount = retryCount;
    }

    /**
     * The stored int is widened to long.
     */
    public final long getRetryCount() {
        return instance.retryCount;
    }

    public final String getBank() {
        return instance.bank;
    }

    public final void setBank(String bank) {
        instance.bank = bank;
    }

    public final String getCardNumber() {
        return instance.cardNumber;
    }

    public final void setCardNumber(String cardNumber) {
        instance.cardNumber = cardNumber;
    }

    public final String getMobile() {
        return mobile;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final String getMobileLoc() {
        return mobileLoc;
    }

    public final void setMobileLoc(String mobileLoc) {
        this.mobileLoc = mobileLoc;
    }

    public final void setDebugMode(boolean debugMode) {
        instance.debugMode = debugMode;
    }

    public final boolean isDebugMode() {
        return instance.debugMode;
    }

    public final String getCallbackUrl() {
        return instance.callbackUrl;
    }

    public final void setCallbackUrl(String callbackUrl) {
        instance.callbackUrl = callbackUrl;
    }

    public final boolean isLoggedIn() {
        return loggedIn;
    }

    public final void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public final boolean isWifiOnly() {
        return wifiOnly;
    }

    public final void setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
    }

    public final int getState() {
        return state;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final int getNetworkType() {
        return NetworkUtil.getNetworkType(PayManager.getInstance().appContext);
    }

    public final int getConnectionType() {
        return NetworkUtil.getTimeoutTime2();
    }

    /**
     * Zero means not loaded yet, so a stored value of 0 is read again from preferences on every
     * call. The other flag getters below work the same way.
     */
    public final int getT2Flag() {
        if (t2Flag == 0) {
            t2Flag = BuildFlags.getPrefInt(PayManager.getInstance().getContext(), "TencentUnipay", "3.7.5_t2", 0);
        }
        return t2Flag;
    }

    /**
     * The setter writes to both the field and preferences, so the value survives a restart. The
     * other flag setters below do the same.
     */
    public final void setT2Flag(int t2Flag) {
        this.t2Flag = t2Flag;
        BuildFlags.putPrefInt(PayManager.getInstance().getContext(), "TencentUnipay", "3.7.5_t2", t2Flag);
    }

    public final int getT3Flag() {
        if (t3Flag == 0) {
            t3Flag = BuildFlags.getPrefInt(PayManager.getInstance().getContext(), "TencentUnipay", "3.7.5_t3", 0);
        }
        return t3Flag;
    }

    public final void setT3Flag(int t3Flag) {
        this.t3Flag = t3Flag;
        BuildFlags.putPrefInt(PayManager.getInstance().getContext(), "TencentUnipay", "3.7.5_t3", t3Flag);
    }

    public final int getT4Flag() {
        if (t4Flag == 0) {
            t4Flag = BuildFlags.getPrefInt(PayManager.getInstance().getContext(), "TencentUnipay", "3.7.5_t4", 0);
        }
        return t4Flag;
    }

    public final void setT4Flag(int t4Flag) {
        this.t4Flag = t4Flag;
        BuildFlags.putPrefInt(PayManager.getInstance().getContext(), "TencentUnipay", "3.7.5_t4", t4Flag);
    }

    public final int getWifiFlag() {
        if (wifiFlag == 0) {
            wifiFlag = BuildFlags.getPrefInt(PayManager.getInstance().getContext(), "TencentUnipay", "3.7.5_wifi", 0);
        }
        return wifiFlag;
    }

    public final void setWifiFlag(int wifiFlag) {
        this.wifiFlag = wifiFlag;
        BuildFlags.putPrefInt(PayManager.getInstance().getContext(), "TencentUnipay", "3.7.5_wifi", wifiFlag);
    }
}
