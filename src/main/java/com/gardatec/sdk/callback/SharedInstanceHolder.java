/*
 * Holds a single SdkConfig, built once when the class initializes.
 */
package com.gardatec.sdk.callback;

final class SharedInstanceHolder {
	public static SdkConfig instance = new SdkConfig();
}
