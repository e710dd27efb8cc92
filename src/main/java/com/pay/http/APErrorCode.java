package com.pay.http;

/**
 * Error codes shown to the user in brackets after a message, e.g. "(100-100-1004)".
 */
public class APErrorCode {
	public static final int ERROR_NETWORK = 1004;

	public static String getErrorCode(int code) {
		return "(100-100-" + code + ")";
	}
}
