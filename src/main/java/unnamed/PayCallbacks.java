package unnamed;

/** Hears a transaction-flow request: its start, the answer text, or the error. */
public interface PayCallbacks {
	void onStart(String url);

	void onSuccess(String url, String respJsonString);

	void onError(String url, int errorCode, String errorMsg);
}
