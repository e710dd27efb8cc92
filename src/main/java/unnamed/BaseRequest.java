package unnamed;

import org.json.JSONObject;

/**
 * What a caller hands app.pay.PayManager for one pay launch: the caller's session (token key,
 * open id and key, session id and type, pf and pf key), the platform and package it comes from,
 * the pay option and auth info, and the extra data passed through. Subclasses add what their
 * launch kind needs.
 */
public class BaseRequest {

	/** How the pay goes: the pay mode and the remark shown with it. */
	public static class PayOption {
		public int payMode = 0;
		public String remark = "";
	}

	/** What the caller's own sign-in added: return code, callback url, session id, coupon code. */
	public static class AuthInfo {
		public String returnCode = "";
		public String callbackUrl = "";
		public String sessionId = "";
		public String couponCode = "";
	}

	/** The offer id the launch checks and keeps as PayConfig's token key (setOfferId sets it). */
	public String tokenKey = "";
	public boolean enabled = true;
	public String openId = "";
	public String openKey = "";
	public String sessionId = "";
	public String sessionType = "";
	public String pf = "";
	public String pfKey = "";
	public String packageName = "";
	public String platform = "";
	public String extra = "";
	public String extraData = "";
	public String cardNo = "";
	public String appName = "";
	public String appVersion = "";
	public String serverUrl = "";
	public String amount = "";
	public boolean loggedIn = false;
	public int errorCode = 0;
	public PayOption payOption = new PayOption();
	public AuthInfo authInfo = new AuthInfo();

	public void setOfferId(String offerId) { this.tokenKey = offerId; }
	public void setTokenKey(String tokenKey) { this.tokenKey = tokenKey; }
	public void setEnabled(boolean enabled) { this.enabled = enabled; }
	/** The session under the names PayManager keeps it in ReportParams (channel: open id, ...). */
	public void setChannel(String channel) { this.openId = channel; }
	public void setOrderNo(String orderNo) { this.openKey = orderNo; }
	public void setGoodsId(String goodsId) { this.sessionId = goodsId; }
	public void setGoodsName(String goodsName) { this.sessionType = goodsName; }
	public void setPackageName(String packageName) { this.packageName = packageName; }
	public void setAppName(String appName) { this.appName = appName; }
	public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
	public void setPlatform(String platform) { this.platform = platform; }
	public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
	public void setCardNo(String cardNo) { this.cardNo = cardNo; }
	public void setServerUrl(String serverUrl) { this.serverUrl = serverUrl; }
	public void setLoggedIn(boolean loggedIn) { this.loggedIn = loggedIn; }
	public void setRemark(String remark) { this.payOption.remark = remark; }

	/** The caller's session fields, as the buy page request signs them. */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("openid", openId);
			json.put("openkey", openKey);
			json.put("session_id", sessionId);
			json.put("session_type", sessionType);
			json.put("pf", pf);
			json.put("pfkey", pfKey);
		} catch (Exception e) {
		}
		return json;
	}
}
