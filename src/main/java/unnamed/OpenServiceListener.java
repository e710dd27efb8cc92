package unnamed;

/**
 * Hears how a launch of app.pay.PayManager ends. Each listener takes the events it cares for:
 * the result, a needed sign-in, the end of the flow, an error.
 */
public interface OpenServiceListener {
	/** A launch's result; the open-service page's listener takes it as onError. */
	default void onResult(PayResponse response) {
		onError(response);
	}

	default void onPayResult(PayResponse response) {
		onResult(response);
	}

	default void onNeedLogin() {
	}

	default void onFinish() {
	}

	default void onError(PayResponse response) {
	}
}
