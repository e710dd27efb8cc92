package com.gardatec.android.qqplugin.util;

/**
 * Process-wide switches of the request layer: the timing log of the current request's network
 * steps (HttpFetcher appends to it; null when no log is being kept).
 */
public final class Config {
	public static StringBuffer logBuffer;

	private Config() {
	}
}
