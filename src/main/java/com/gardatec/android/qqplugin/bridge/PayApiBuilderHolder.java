/*
 * Exposes PayApiBuilder's fully qualified name as a constant string, in the form
 * BridgeFactory.create takes.
 */
package com.gardatec.android.qqplugin.bridge;

public final class PayApiBuilderHolder {

	public static final String className = PayApiBuilder.class.getName();
}
