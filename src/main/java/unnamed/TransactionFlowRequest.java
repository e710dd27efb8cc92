package unnamed;

import com.pay.api.request.APQueryRequest;

/** A transaction-flow launch (the caller's transaction list): the list query it sends. */
public class TransactionFlowRequest extends BaseRequest {
	public APQueryRequest query = new APQueryRequest();
}
