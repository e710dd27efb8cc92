package com.pay.api.request;

/**
 * What every pay request carries: the app (offerId), the user's session and the caller's extras.
 */
public class APBaseRequest implements Cloneable {
	public String offerId = "";
	public String openId = "";
	public String openKey = "";
	public String sessionId = "";
	public String sessionType = "";
	public String pf = "";
	public String pfKey = "";
	public String zoneId = "1";
	public String acctType = "common";
	public String saveValue = "";
	public boolean isCanChange = true;
	public int resId = 0;
	public byte[] resData = null;
	public String reserv = "";
	public String qqDedicate = "";
	public MpInfo mpInfo = new MpInfo();
	public ExtendInfo extendInfo = new ExtendInfo();

	/** Marketing (coupon / discount) data of the request. */
	public static class MpInfo {
		public String payChannel = "";
		public String discountId = "";
		public String couponId = "";
	}

	/** Display extras of the request. */
	public static class ExtendInfo {
		public String unit = "";
		public boolean isShowNum = true;
	}

	public void setOfferId(String offerId) { this.offerId = offerId; }
	public void setOpenId(String openId) { this.openId = openId; }
	public void setOpenKey(String openKey) { this.openKey = openKey; }
	public void setSessionId(String sessionId) { this.sessionId = sessionId; }
	public void setSessionType(String sessionType) { this.sessionType = sessionType; }
	public void setPf(String pf) { this.pf = pf; }
	public void setPfKey(String pfKey) { this.pfKey = pfKey; }
	public void setZoneId(String zoneId) { this.zoneId = zoneId; }
	public void setAcctType(String acctType) { this.acctType = acctType; }
	public void setSaveValue(String saveValue) { this.saveValue = saveValue; }
	public void setIsCanChange(boolean isCanChange) { this.isCanChange = isCanChange; }
	public void setResId(int resId) { this.resId = resId; }
	public void setShowNum(boolean showNum) { this.extendInfo.isShowNum = showNum; }

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{offerId=" + offerId + ", openId=" + openId + ", pf=" + pf
				+ ", zoneId=" + zoneId + ", acctType=" + acctType + ", saveValue=" + saveValue
				+ ", isCanChange=" + isCanChange + ", reserv=" + reserv + "}";
	}
}
