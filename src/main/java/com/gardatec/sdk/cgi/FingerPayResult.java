/*
 * Immutable result of a finger pay call, holding a type, a detail code and a message.
 */
package com.gardatec.sdk.cgi;

/**
 * 指纹支付结果
 *
 */
public final class FingerPayResult {

	/**
	 * 指纹类型
	 */
	public final int type;
	/**
	 * 详细code
	 */
	public final int code;
	/**
	 * 描述信息
	 */
	public final String message;

	public FingerPayResult(int type, int code, String message) {
		this.type = type;
		this.code = code;
		this.message = message;
	}
}
