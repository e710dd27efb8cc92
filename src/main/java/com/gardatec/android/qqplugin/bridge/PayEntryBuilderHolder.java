/*
 * Exposes PayEntryBuilder's fully qualified name as a constant string, in the form
 * BridgeFactory.create takes.
 */
package com.gardatec.android.qqplugin.bridge;

public final class PayEntryBuilderHolder {

	public static final String className = PayEntryBuilder.class.getName();
}
