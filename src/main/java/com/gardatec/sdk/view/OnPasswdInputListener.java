package com.gardatec.sdk.view;

/** Told each time the pay password field changes (the screens go on once six digits are in). */
public interface OnPasswdInputListener {

	void onPasswdInput();
}
