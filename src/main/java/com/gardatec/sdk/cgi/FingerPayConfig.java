/*
 * Immutable set of request settings for finger pay calls: context, base URL, parameter map, token,
 * origin, user uin, encryption flag and report sequence. toString formats these for logging but
 * leaves out the context and the params map.
 */
package com.gardatec.sdk.cgi;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

/**
 * 指纹锁的参数
 *
 */
public final class FingerPayConfig {

	public final Context context;
	public final String baseUrl;
	/**
	 * 发送的参数集合
	 */
	public final Map params;
	/**
	 * token_id
	 */
	public final String tokenId;
	/**
	 * come_from
	 */
	public final String comeFrom;
	/**
	 * 用户uin
	 */
	public final String uin;
	/**
	 * 是否加密
	 */
	public final boolean encrypted;

	/**
	 * 报告序列
	 */
	final long reportSeq;

	public FingerPayConfig(Context context, String baseUrl, Map params, String tokenId,
			String comeFrom, String uin, boolean encrypted, Handler handler,
			long reportSeq) {
		this.context = context;
		this.baseUrl = baseUrl;
		// Only the map reference is stored, so changes the caller later makes to the map show up
		// here despite the final field.
		this.params = params;
		this.tokenId = tokenId;
		this.comeFrom = comeFrom;
		this.uin = uin;
		this.encrypted = encrypted;
		this.reportSeq = reportSeq;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("baseUrl = " + baseUrl).append(
				"\ntoken_id = " + tokenId).append(
				"\ncome_from = " + comeFrom).append(
				"\nuin = " + uin).append("\nisEncript = " + encrypted).append(
				"\nreportSeq = " + reportSeq);
		return sb.toString();
	}
}
