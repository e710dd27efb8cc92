/*
 * Exposes PayRequestBuilder's fully qualified name as a constant string, in the form
 * BridgeFactory.create takes.
 */
package com.gardatec.android.qqplugin.bridge;

public final class PayRequestBuilderHolder {

	public static final String className = PayRequestBuilder.class.getName();
}
