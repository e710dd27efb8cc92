package unnamed;

/** A balance launch: the amount to show (empty or "0" for none) and the bank the caller fixed. */
public class RequestParams extends BaseRequest {
	public String bankName = "";
	public String cardNumber = "";
	public String macAddress = "";
	public String ipAddress = "";
}
