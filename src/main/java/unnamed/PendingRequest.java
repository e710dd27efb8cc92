package unnamed;

/** One launch on app.pay.PayManager's request stack: the request and who hears its result. */
public class PendingRequest {
	public BaseRequest request;
	public OpenServiceListener listener;

	public PendingRequest(BaseRequest request, OpenServiceListener listener) {
		this.request = request;
		this.listener = listener;
	}
}
