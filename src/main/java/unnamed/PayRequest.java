package unnamed;

/** A transfer launch for one pay order: the order's pay id and the status it launches with. */
public class PayRequest extends BaseRequest {
	public String payId = "";
	public int status = 0;

	public void setStatus(int status) { this.status = status; }
}
