package com.pay.tool;

/**
 * Process-wide data of the app that uses the pay SDK: its offer id, the environment (dev, test,
 * release), the device, and the keys that the back end handed out.
 */
public class APAppDataInterface {
	private static APAppDataInterface instance = null;
	private String offerid = "";
	private String env = "release";
	private int appOrientation = 1;
	private int networkState = 0;
	private String deviceInfo = "";
	private int srceenH = 0;
	private int srceenW = 0;
	private int statusBarHeight = 0;
	private boolean isShowSaveNum = true;
	private String secretKey = "";
	private String cryptKey = "";
	private String cryptKeyTime = "";
	private boolean changeKey = false;
	private boolean havedView = false;
	private boolean isOwnResearch = false;
	private String wechatAppId = "";
	private String provideUin = "";
	private String discountId = "";
	private long requestTime = 0;
	private String deviceId = "";
	private String osVersion = "";
	private String appVersion = "";
	private boolean connectionMode = false;
	private boolean verifyMode = false;

	public static APAppDataInterface singleton() {
		if (instance == null) {
			instance = new APAppDataInterface();
		}
		return instance;
	}

	public String getOfferid() { return offerid; }
	public void setOfferid(String offerid) { this.offerid = offerid == null ? "" : offerid; }
	public String getEnv() { return env; }
	public void setEnv(String env) { this.env = env == null ? "release" : env; }
	public int getAppOrientation() { return appOrientation; }
	public void setAppOrientation(int orientation) { this.appOrientation = orientation; }
	public int getNetworkState() { return networkState; }
	public void setNetworkState(int networkState) { this.networkState = networkState; }
	public String getDeviceInfo() { return deviceInfo; }
	public void setDeviceInfo(String deviceInfo) { this.deviceInfo = deviceInfo; }
	public int getSrceenH() { return srceenH; }
	public void setSrceenH(int h) { this.srceenH = h; }
	public int getSrceenW() { return srceenW; }
	public void setSrceenW(int w) { this.srceenW = w; }
	public int getStatusBarHeight() { return statusBarHeight; }
	public void setStatusBarHeight(int h) { this.statusBarHeight = h; }
	public boolean getIsShowSaveNum() { return isShowSaveNum; }
	public void setIsShowSaveNum(boolean show) { this.isShowSaveNum = show; }
	public String getSecretKey() { return secretKey; }
	public void setSecretKey(String secretKey) { this.secretKey = secretKey == null ? "" : secretKey; }
	public String getCryptoKey() { return cryptKey; }
	public void setCryptKey(String cryptKey) { this.cryptKey = cryptKey == null ? "" : cryptKey; }
	public String getCryptKeyTime() { return cryptKeyTime; }
	public void setCryptKeyTime(String time) { this.cryptKeyTime = time == null ? "" : time; }
	public boolean getChangeKey() { return changeKey; }
	public void setChangeKey(boolean changeKey) { this.changeKey = changeKey; }
	public boolean isHavedView() { return havedView; }
	public void setHavedView(boolean havedView) { this.havedView = havedView; }
	public boolean getIsOwnResearch() { return isOwnResearch; }
	public void setIsOwnResearch(boolean own) { this.isOwnResearch = own; }
	public String getWechatAppId() { return wechatAppId; }
	public void setWechatAppId(String appId) { this.wechatAppId = appId; }
	public String getProvideUin() { return provideUin; }
	public void setProvideUin(String uin) { this.provideUin = uin; }
	public String getDiscountId() { return discountId; }
	public void setDiscountId(String discountId) { this.discountId = discountId; }

	/** Unix time in whole seconds. */
	public String getLongTime() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/** When the caller's request came in (ms), for the reports. */
	public long getRequestTime() { return requestTime; }
	public void setRequestTime(long time) { this.requestTime = time; }
	public String getDeviceId() { return deviceId; }
	public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
	public String getOsVersion() { return osVersion; }
	public void setOsVersion(String osVersion) { this.osVersion = osVersion; }
	public String getAppVersion() { return appVersion; }
	public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
	/** The caller's debug connection mode (reserv midas_connection_mode=1). */
	public boolean getConnectionMode() { return connectionMode; }
	public void setConnectionMode(boolean mode) { this.connectionMode = mode; }
	/** The caller's signature check mode (reserv midas_api_verify_mode=1). */
	public boolean getVerifyMode() { return verifyMode; }
	public void setVerifyMode(boolean mode) { this.verifyMode = mode; }
}
