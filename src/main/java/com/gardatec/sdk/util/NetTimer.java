package com.gardatec.sdk.util;

/**
 * When the connect handler of the last CGI request ran (ms, 0 when unset); the request's end
 * report reads it as "cth" and resets it.
 */
public final class NetTimer {
	public static long connectHandlerTime = 0;
}
