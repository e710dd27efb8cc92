/*
 * Declares no fields or methods, so only its type name is available.
 */
package com.gardatec.android.qqplugin.bridge;

public class BridgeDefaults {
}
