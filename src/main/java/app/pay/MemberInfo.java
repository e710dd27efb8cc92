package app.pay;

import unnamed.ReportParams;

/**
 * What the pay SDK knows about the month service (member) being bought: the service the caller
 * named (code, name, type, extra), the price tier the buy list chose (amount, price) and the
 * flags the answers set (auto pay, auto renew, open, renew, level, state). One instance per
 * process; the launch fills it, the buy screens read it.
 */
public class MemberInfo {

	/** Where the user stands towards the service. */
	public enum MemberStatus {
		NONE, ENABLED, FIXED, MEMBER;

		/** The status value last reported with a pay result. */
		public static int value = 0;
	}

	private static MemberInfo instance = null;

	private String memberCode = "";
	private String memberName = "";
	private String memberId = "";
	private String memberExtra = "";
	private int memberType = 0;
	private String serviceCode = "";
	private String amount = "";
	private String price = "";
	private String autoFlag = "0";
	private String renewFlag = "0";
	private String openFlag = "0";
	private String state = "0";
	private int level = 0;
	private int flags = 0;
	private int autoJump = 0;
	private String url = "";
	private String maxNum = "";
	private String levelName = "";
	private String nickName = "";
	private String remark = "";
	private String productId = "";
	private String serviceUpdate = "";
	private String wxSignFlag = "0";
	private String balance = "";

	public static MemberInfo getInstance() {
		if (instance == null) {
			instance = new MemberInfo();
		}
		return instance;
	}

	public static boolean isUserLogin() {
		return ReportParams.getInstance().isLoggedIn();
	}

	/** NONE without a service type, MEMBER at a level, FIXED with renewal on, else ENABLED. */
	public MemberStatus getStatus() {
		if (memberType <= 0) return MemberStatus.NONE;
		if (level > 0) return MemberStatus.MEMBER;
		if ("1".equals(renewFlag)) return MemberStatus.FIXED;
		return MemberStatus.ENABLED;
	}

	public MemberStatus getMemberStatus() { return getStatus(); }

	public String getMemberCode() { return memberCode; }
	public void setMemberCode(String memberCode) { this.memberCode = memberCode == null ? "" : memberCode; }
	public String getMemberName() { return memberName; }
	public void setMemberName(String memberName) { this.memberName = memberName == null ? "" : memberName; }
	public String getMemberId() { return memberId; }
	public void setMemberId(String memberId) { this.memberId = memberId == null ? "" : memberId; }
	public String getMemberExtra() { return memberExtra; }
	public void setMemberExtra(String memberExtra) { this.memberExtra = memberExtra == null ? "" : memberExtra; }
	public int getMemberType() { return memberType; }
	public void setMemberType(int memberType) { this.memberType = memberType; }
	public String getServiceCode() { return serviceCode; }
	public void setServiceCode(String serviceCode) { this.serviceCode = serviceCode; }
	public String getAmountFen() { return amount; }
	public void setAmount(String amount) { this.amount = amount; }
	public String getPriceFen() { return price; }
	public void setPrice(String price) { this.price = price; }
	public String getAutoPay() { return autoFlag; }
	public String getAutoPayFlag() { return autoFlag; }
	public void setAutoPay(String autoPay) { this.autoFlag = autoPay; }
	public String getAutoFlag() { return autoFlag; }
	public void setAutoFlag(String autoFlag) { this.autoFlag = autoFlag; }
	public String getAutoRenew() { return autoFlag; }
	public String getAutoRenewFlag() { return autoFlag; }
	public String getRenewFlag() { return renewFlag; }
	public void setRenewFlag(String renewFlag) { this.renewFlag = renewFlag; }
	public String getOpenFlag() { return openFlag; }
	public void setOpenFlag(String openFlag) { this.openFlag = openFlag; }
	public int getState() {
		try {
			return Integer.parseInt(state);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
	public void setState(String state) { this.state = state; }
	public int getLevel() { return level; }
	public void setLevel(int level) { this.level = level; }
	public String getLevelName() { return levelName; }
	public void setLevelName(String levelName) { this.levelName = levelName; }
	public boolean isVip() { return level > 0; }
	public boolean isRechargeMode() { return memberType == 0; }
	public int getFlags() { return flags; }
	public void setFlags(int flags) { this.flags = flags; }
	public int getAutoJump() { return autoJump; }
	public void setAutoJump(int autoJump) { this.autoJump = autoJump; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
	public String getMaxNum() { return maxNum; }
	public void setMaxNum(String maxNum) { this.maxNum = maxNum; }
	public String getNickName() { return nickName; }
	public void setNickName(String nickName) { this.nickName = nickName; }
	public String getRemark() { return remark; }
	public void setRemark(String remark) { this.remark = remark; }
	public String getProductId() { return productId; }
	public void setProductId(String productId) { this.productId = productId; }
	public String getServiceUpdate() { return serviceUpdate; }
	public void setServiceUpdate(String serviceUpdate) { this.serviceUpdate = serviceUpdate; }
	public String getWxSignFlag() { return wxSignFlag; }
	public void setWxSignFlag(String wxSignFlag) { this.wxSignFlag = wxSignFlag; }
	public String getBalance() { return balance; }
	public void setBalance(String balance) { this.balance = balance; }
}
