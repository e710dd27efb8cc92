package unnamed;

/**
 * A save-account (month service) launch: the service (member code, name, type, currency), the
 * bank and card the caller fixed, and whether the service renews on its own.
 */
public class SaveAccountRequest extends BaseRequest {
	public String bankName = "";
	public String cardNumber = "";
	public boolean autoPay = false;
	public int memberType = 0;
	public String currency = "";
	public String memberName = "";
	public String memberCode = "";
	public String memberExtra = "";
	public String couponCode = "";
	public int remarkNumber = 0;

	public void setAutoPay(boolean autoPay) { this.autoPay = autoPay; }
	public void setMemberType(int memberType) { this.memberType = memberType; }
	public void setCurrency(String currency) { this.currency = currency; }
	public void setMemberName(String memberName) { this.memberName = memberName; }
	public void setMemberCode(String memberCode) { this.memberCode = memberCode; }
	public void setBank(String bankName) { this.bankName = bankName; }
	public void setCardNumber(String cardNumber) { this.cardNumber = cardNumber; }
	public void setCouponCode(String couponCode) { this.couponCode = couponCode; }
	/** The service to open: its code and name are the member code and name. */
	public void setServiceCode(String serviceCode) { this.memberCode = serviceCode; }
	public void setServiceName(String serviceName) { this.memberName = serviceName; }
	/** How many months to open: the launch amount. */
	public void setOpenNum(String openNum) { this.amount = openNum; }
	public void setRemarkNumber(int remarkNumber) { this.remarkNumber = remarkNumber; }
}
