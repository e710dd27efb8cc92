/*
 * Holds the current payment order's data (status, order id, token, signature, notify URL, extra
 * info, user and SDK details) in one shared instance for the whole process. getInstance creates
 * that instance on first use. Every static getter and setter below then reads or writes that same
 * object, so a value set in one place is seen everywhere else. The public fields, such as mode,
 * callerName and regionCode, are read and written directly on the instance instead.
 */
package app.zalberia.ui;

/**
 * 支付相关数据
 */
public final class PayConfig {
    /**
     * Null until getInstance runs; every static accessor dereferences it without a check, so
     * calling one first throws NullPointerException.
     */
    private static PayConfig instance=null;
    private int payStatus=0;
    private String token="";
    private String orderId="";
    private String sessionId="";
    private String sign="";
    private String notifyUrl="";
    private String extraInfo="";
    private boolean debugEnabled=false;
    private String userId="";
    /**
     * Starts as "1" rather than empty, so getSdkVersion has a value before any setter runs.
     */
    private String sdkVersion="1";
    private String language="";
    private String serListUrl="http://pay.example/h5/sdk/serlist.shtml?";   //拉营运大区url
    private String locale="";


    /**
     * Defaults to TYPE_ALT (2), not TYPE_DEFAULT (1); being a plain public int, it can also hold
     * values that Mode does not list.
     */
    public int mode=Mode.TYPE_ALT;
    public String callerName="";
    public String callbackId="";
    public String regionCode="";
    public String versionCode="0";


    private PayConfig() {

    }

    /**
     * The allowed modes are plain int constants, so nothing checks the values stored in mode
     * against them.
     */
    public static final class Mode {

        public static final int TYPE_DEFAULT=1;
        public static final int TYPE_ALT=2;

        private static final int[] VALUES={
                TYPE_DEFAULT,TYPE_ALT
        };

        protected Mode() {
        }

    }


    /**
     * The first call creates the instance with the defaults above, and later calls return that
     * same object.
     */
    public static PayConfig getInstance() {
        if (instance==null) {
            instance=new PayConfig();
        }
        return instance;
    }

    public static int getPayStatus() {
        return instance.payStatus;
    }

    /**
     * Stored without any range check; payStatus starts at 0.
     */
    public static void setPayStatus(int status) {
        instance.payStatus=status;
    }

    /**
     * 获取订单号
     */
    public static String getOrderId() {
        return instance.orderId;
    }

    public static void setOrderId(String orderId) {
        instance.orderId=orderId;
    }

    /**
     * 获取token
     */
    public static String getToken() {
        return instance.token;
    }

    public static void setToken(String token) {
        instance.token=token;
    }

    /**
     * 设置sessionId
     */
    public static void setSessionId(String sessionId) {
        // Like every accessor here, this needs getInstance to have run first.
        instance.sessionId=sessionId;
    }

    /**
     * 获取签名信息
     */
    public static String getSign() {
        return instance.sign;
    }

    public static void setSign(String sign) {
        instance.sign=sign;
    }

    public static String getNotifyUrl() {
        return instance.notifyUrl;
    }

    public static void setNotifyUrl(String url) {
        instance.notifyUrl=url;
    }

    /**
     * 获取扩展信息
     */
    public static String getExtraInfo() {
        return instance.extraInfo;
    }

    public static void setExtraInfo(String extra) {
        instance.extraInfo=extra;
    }

    public static String getUserId() {
        return instance.userId;
    }

    public static void setUserId(String userId) {
        instance.userId=userId;
    }

    /**
     * 获取SDK版本
     */
    public static String getSdkVersion() {
        return instance.sdkVersion;
    }

    public static void setSdkVersion(String version) {
        instance.sdkVersion=version;
    }

    public static String getLanguage() {
        return instance.language;
    }

    public static void setLanguage(String language) {
        instance.language=language;
    }

    /**
     * 是否是调试模式
     */
    public static boolean isDebugEnabled() {
        return instance.debugEnabled;
    }

    /**
     * Separate from SdkConfig's debug flag; setting one does not change the other.
     */
    public static void setDebugEnabled(boolean debug) {
        instance.debugEnabled=debug;
    }

    public static String getSerListUrl() {
        return instance.serListUrl;
    }

    public static void setSerListUrl(String serListUrl) {
        instance.serListUrl=serListUrl;
    }

}
