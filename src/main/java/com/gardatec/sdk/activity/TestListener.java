package com.gardatec.sdk.activity;

/**
 * Made by TestActivity as the screen is constructed; holds the screen it belongs to.
 */
final class TestListener {
	final TestActivity activity;

	TestListener(TestActivity activity) {
		this.activity = activity;
	}
}
