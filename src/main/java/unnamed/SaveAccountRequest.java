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

	public void setAutoPay(boolean autoPay) { this.autoPay = autoPay; }
	public void setMemberType(int memberType) { this.memberType = memberType; }
	public void setCurrency(String currency) { this.currency = currency; }
	public void setMemberName(String memberName) { this.memberName = memberName; }
	public void setMemberCode(String memberCode) { this.memberCode = memberCode; }
	public void setBank(String bankName) { this.bankName = bankName; }
	public void setCardNumber(String cardNumber) { this.cardNumber = cardNumber; }
	public void setCouponCode(String couponCode) { this.couponCode = couponCode; }
}
