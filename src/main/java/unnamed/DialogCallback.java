package unnamed;

/**
 * What a pay SDK dialog tells its opener: which button ended it (sure, cancel), the back key, or
 * that it could not be shown.
 */
public interface DialogCallback {
	void onSureCallback();

	void onCancelCallback();

	void onKeybackCallback();

	void onFailCallback();
}
