/*
 * Resolves the server address prefix for a request and turns a raw response bundle into a JSON
 * result for a BusinessCallback. Subclasses implement execute to start the request, which ends in
 * handleResponse. That method decodes the bundle, optionally decrypts it with the request's
 * transaction sequence, and sends the result to the success, error or empty callback. With a
 * callback set, a retcode of "0" caches any returned domain in the shared DomainConfig fields and
 * the "qb_tenpay_addr" preferences, while every other outcome clears both, so getUrlHead falls
 * back to the preset hosts.
 */
package com.gardatec.android.qqplugin.business;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.util.DomainConfig;
import com.gardatec.android.qqplugin.util.LogUtil;
import com.gardatec.android.qqplugin.util.ResourceUtil;

import org.json.JSONObject;

public abstract class BaseBusinessAction {

	/**
	 * Receives each result of handleResponse; while it is null, responses are decoded but nothing
	 * is cached, cleared or reported.
	 */
	protected BusinessCallback callback;

	/**
	 * Request in flight, set by a subclass's execute; cancel forwards to it and does nothing while
	 * it is null.
	 */
	protected RequestThread worker;

	protected Object getUrlHead(int urlType, int targetType) {
		String domain;

		LogUtil.log("CFT", "getUrlHead type=" + urlType);

		if (targetType == 2) {
			domain = DomainConfig.payDomain;
		} else {
			domain = DomainConfig.walletDomain;
		}

		if (DomainConfig.forceDefault) {
			domain = null;
		}

		if (TextUtils.isEmpty(domain)) {
			if (urlType == 0) {
				domain = DomainConfig.defaultHost0;
			} else if (urlType == 1) {
				domain = DomainConfig.defaultHost1;
			} else if (urlType == 2) {
				domain = DomainConfig.defaultHost2;
			} else if (urlType == 3) {
				domain = DomainConfig.defaultHost3;
			}
		} else {
			if (urlType == 0 || urlType == 3) {
				domain = "https://" + domain;
			} else if (urlType == 1) {
				domain = "http://" + domain;
			} else if (urlType == 2) {
				domain = "http://" + domain;
			}
		}
		LogUtil.log("CFT", "head=" + domain);

		return domain;
	}

	public abstract void execute(Context context, int requestType,
			JSONObject data);

	/**
	 * 业务层取消当前网络请求
	 */
	public void cancel() {
		if (worker != null) {
			worker.cancel();
		}
	}

	/**
	 * isTrans marks a response encrypted under trans_seq. A null retData is reported as a
	 * connection failure with retcode "-1", and any exception as retcode -100.
	 */
	public void handleResponse(Context context, int requestType, Bundle bundle,
			boolean isTrans, int trans_seq) {
		try {
			JSONObject rsp = new JSONObject();
			String retData = PayDataCodec.encodeParams(context, bundle, rsp);
			LogUtil.logData("CFT", "retData=", retData);
			if (retData != null) {
				if (isTrans) {
					String decrypted = PayDataCodec
							.decryptData(context, trans_seq, retData);
					// 按交易序列号解码结果不是JSON时，改用静态key解码原始数据
					if (decrypted != null && !decrypted.startsWith("{"))
						retData = PayDataCodec.decryptData(context, 0, retData);
					else
						retData = decrypted;
					LogUtil.logData("CFT", "decyptData=", retData);
				}
				// rsp is replaced here, so the empty object built above reaches the callback only
				// on the null-retData path.
				rsp = PayDataCodec.parseJson(retData);
				if (callback != null) {
					if (rsp != null) {
						if ("0".equals(rsp.optString("retcode"))) {
							// Caching runs before the callback, so code inside onBLCallback
							// already sees the new domain.
							cacheDomain(requestType, rsp, context);
							callback.onBLCallback(getClass().getName(),
									requestType, rsp);
						} else {
							clearDomainCache(context);
							callback.onBLCallbackError(getClass().getName(),
									requestType, rsp);
						}
					} else {
						clearDomainCache(context);
						callback.onBLCallbackDataEmpty(getClass().getName(),
								requestType, rsp);
					}
				}
			} else {
				if (callback != null) {
					clearDomainCache(context);
					rsp.put("retcode", "-1");
					rsp.put("retmsg", "网络连接失败，请检查网络设置。");
					callback.onBLCallbackError(getClass().getName(),
							requestType, rsp);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				JSONObject error = new JSONObject();
				try {
					// Numeric -100 here, unlike the string "-1" above; a failed string lookup is
					// swallowed so the error still reaches the callback, possibly without retmsg.
					error.put("retcode", -100);
					error.put(
							"retmsg",
							context.getResources().getString(
									ResourceUtil.getStringId(context,
											"tenpay_network_error")));
				} catch (Exception e1) {
				}
				clearDomainCache(context);
				callback.onBLCallbackError(getClass().getName(), requestType,
						error);
			}
		}
	}

	/**
	 * Clears both in-memory domains and their stored copies, so the next getUrlHead call uses the
	 * preset hosts.
	 */
	private void clearDomainCache(Context context) {
		DomainConfig.payDomain = null;
		DomainConfig.walletDomain = null;
		SharedPreferences sp = context.getSharedPreferences("qb_tenpay_addr",
				Context.MODE_PRIVATE);
		if (sp == null)
			return;
		SharedPreferences.Editor et = sp.edit();
		et.putString("wallet_domain", null);
		et.putString("pay_domain", null);
		et.commit();
	}

	/**
	 * Only the class named by ActionNames.WALLET with request 6 and the class named by
	 * BusinessNames.PAY with request 0 record a domain. A missing domain_name sets the field to
	 * "", which getUrlHead treats as absent, but only a non-empty value is written to preferences.
	 */
	private void cacheDomain(int requestType, JSONObject rsp, Context context) {
		if (getClass().getName().equals(ActionNames.WALLET)) {
			if (requestType == 6) {
				DomainConfig.walletDomain = rsp.optString("domain_name");
				if (!TextUtils.isEmpty(DomainConfig.walletDomain)) {
					SharedPreferences sp = context.getSharedPreferences(
							"qb_tenpay_addr", Context.MODE_PRIVATE);
					if (sp != null) {
						SharedPreferences.Editor et = sp.edit();
						et.putString("wallet_domain", DomainConfig.walletDomain);
						et.commit();
					}
				}
			}
		}
		if (getClass().getName().equals(BusinessNames.PAY)) {
			if (requestType == 0) {
				DomainConfig.payDomain = rsp.optString("domain_name");
				if (!TextUtils.isEmpty(DomainConfig.payDomain)) {
					SharedPreferences sp = context.getSharedPreferences(
							"qb_tenpay_addr", Context.MODE_PRIVATE);
					if (sp != null) {
						SharedPreferences.Editor et = sp.edit();
						et.putString("pay_domain", DomainConfig.payDomain);
						et.commit();
					}
				}
			}
		}
	}

	/*
	 * 设置BusinessCallback回调方法实现类
	 * 
	 * @param callback BusinessCallback类型，回调实现
	 */
	public void setCallback(BusinessCallback callback) {
		this.callback = callback;
	}
}
