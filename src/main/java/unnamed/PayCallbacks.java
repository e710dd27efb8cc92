package unnamed;

/** Hears a transaction-flow request: its start, the answer text, or the error. */
public interface PayCallbacks {
	void onStart(String url);

	void onSuccess(String url, String respJsonString);

	void onError(String url, int errorCode, String errorMsg);

	/** A failed request: as onError. */
	default void onFailure(String url, int errorCode, String errorMsg) {
		onError(url, errorCode, errorMsg);
	}

	/** A request that was cancelled; nothing to report by default. */
	default void onCancel(String url) {
	}
}
