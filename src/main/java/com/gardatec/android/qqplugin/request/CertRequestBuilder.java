/*
 * Builds request URLs for certificate apply, confirm, quiet confirm and activate calls, and starts
 * a CertRequestThread that picks one builder by request code and sends the result. Each builder
 * appends a fixed path to getBaseUrl(3, 1) and assembles a plain query string from params. It
 * encrypts that string with TenpayHelper.buildEncryptedRequest using trans_seq, then appends
 * skey_type, an optional random and skey. Only activation also signs the encrypted text with the
 * certificate named by cn.
 */
package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.ndk.CertUtil;

import org.json.JSONObject;

public class CertRequestBuilder extends BaseRequest {
	protected static final String TAG = CertRequestBuilder.class.getSimpleName();

	@Override
	public void startRequest(final Context context, final int requset_code, final JSONObject params, final String appid, final String sessionid, final String caller, final ResultReceiver reknown) {
		// The builder itself is handed to the thread so it can call these protected build methods
		// and read callback; the thread is kept in the inherited thread field before it starts.
		thread = new CertRequestThread(CertRequestBuilder.this, params, requset_code, context, appid, sessionid, caller, reknown);
		thread.start();

	}

	/**
	 * 证书激活进行证书cn签名
	 * @param iFlag 5：静默激活  其他：普通激活
	 */
	protected String buildActivateUrl(Context context, JSONObject params, int iFlag) {
		Logger.logInfo(TAG, "makeRequestCertActivateUrl");
		StringBuffer baseurl = new StringBuffer();
		StringBuffer reqtext = new StringBuffer();
		baseurl.append(getBaseUrl(3, 1));
		// The thread passes its request code as iFlag, so code 5 selects the quiet endpoint and
		// code 4 the normal one.
		if (iFlag == 5) {
			baseurl.append("/cgi-bin/clientv1.0/qpay_cert_activate_quiet.cgi?ver=2.0&chv=3&req_text=");
		} else {
			baseurl.append("/cgi-bin/clientv1.0/qpay_cert_activate.cgi?ver=2.0&chv=3&req_text=");
		}
		// optString gives "" for a missing key, so uin, cn and guid are always written, possibly
		// empty; values are appended without URL encoding.
		reqtext.append("uin=" + params.optString("uin"));
		String sCn = params.optString("cn");
		reqtext.append("&cn=" + sCn);
		reqtext.append("&guid=" + params.optString("guid"));
		String sDeviceId = params.optString("device_id");
		// device_id is left out when missing or empty.
		if (!TextUtils.isEmpty(sDeviceId)) {
			reqtext.append("&device_id=" + sDeviceId);
		}
		
		// Unlike device_id, token_id is written whenever the key exists, even with an empty value.
		if (params.has("token_id")) {
			reqtext.append("&token_id=" + params.optString("token_id"));
		}
		Logger.logInfo(TAG, reqtext.toString());
		// trans_seq is 0 when missing; the same number seeds the encryption and, for most
		// skey_type values, is sent as random, so both carry one value.
		int iRandom = params.optInt("trans_seq");
		String sEncryptReqText = TenpayHelper.buildEncryptedRequest(context, iRandom, false, reqtext.toString());

		// qpay_cert_sign=sign(cn, sEncryptReqText)
		String sSignCert = CertUtil.getInstance(context).sign(sCn, sEncryptReqText);
		// The signature computed above covers the encrypted text exactly as appended here, so
		// signing must follow encryption.
		baseurl.append(sEncryptReqText);
		baseurl.append("&skey_type=");
		String sSeyType = params.optString("skey_type");
		baseurl.append(sSeyType);
		// random is added unless skey_type is exactly "0"; a missing skey_type yields "", which is
		// not "0", so random is still appended.
		if (!"0".equals(sSeyType)) {
			baseurl.append("&random=");
			baseurl.append(iRandom);
		}
		String sKey = params.optString("skey");
		baseurl.append("&skey=");
		baseurl.append(sKey);
		// The signature is appended last, as returned by sign, with no encoding.
		baseurl.append("&qpay_cert_sign=" + sSignCert);

		return baseurl.toString();
	}

	/**
	 * 申请证书
	 */
	protected String buildApplyUrl(Context context, JSONObject params) {
		Logger.logInfo(TAG, "makeRequestCertApplyUrl");
		StringBuffer baseurl = new StringBuffer();
		StringBuffer reqtext = new StringBuffer();
		baseurl.append(getBaseUrl(3, 1));
		baseurl.append("/cgi-bin/clientv1.0/qpay_cert_apply.cgi?ver=2.0&chv=3&req_text=");
		reqtext.append("uin=" + params.optString("uin"));
		// Apply sends only uin and p inside the encrypted text; no device_id, guid or signature is
		// included.
		reqtext.append("&p=" + params.optString("p"));
		Logger.logInfo(TAG, reqtext.toString());
		int iRandom = params.optInt("trans_seq");
		baseurl.append(TenpayHelper.buildEncryptedRequest(context, iRandom, false, reqtext.toString()));
		baseurl.append("&skey_type=");
		String sSeyType = params.optString("skey_type");
		baseurl.append(sSeyType);
		if (!"0".equals(sSeyType)) {
			baseurl.append("&random=");
			baseurl.append(iRandom);
		}
		String sKey = params.optString("skey");
		baseurl.append("&skey=");
		baseurl.append(sKey);
		return baseurl.toString();

	}

	/**
	 * 认证证书
	 */
	protected String buildConfirmUrl(Context context, JSONObject params) {
		Logger.logInfo(TAG, "makeRequestCertConfirmUrl");
		StringBuffer baseurl = new StringBuffer();
		StringBuffer reqtext = new StringBuffer();
		baseurl.append(getBaseUrl(3, 1));
		baseurl.append("/cgi-bin/clientv1.0/qpay_cert_confirm.cgi?ver=2.0&chv=3&req_text=");
		reqtext.append("uin=" + params.optString("uin"));
		String sDeviceid = params.optString("device_id");
		if (!TextUtils.isEmpty(sDeviceid)) {
			reqtext.append("&device_id=" + sDeviceid);// 设备号
		}
		reqtext.append("&csr=" + params.optString("csr"));
		reqtext.append("&guid=" + params.optString("guid"));
		// verify_code and p are written whenever their keys exist, even if empty; omitting
		// verify_code is what separates this from the quiet confirm request.
		if (params.has("verify_code")) {
			reqtext.append("&verify_code=" + params.optString("verify_code"));// 验证码
		}
		if (params.has("p")) {
			reqtext.append("&p=" + params.optString("p"));
		}

		Logger.logInfo(TAG, reqtext.toString());
		int iRandom = params.optInt("trans_seq");
		baseurl.append(TenpayHelper.buildEncryptedRequest(context, iRandom, false, reqtext.toString()));
		baseurl.append("&skey_type=");
		String sSeyType = params.optString("skey_type");
		baseurl.append(sSeyType);
		if (!"0".equals(sSeyType)) {
			baseurl.append("&random=");
			baseurl.append(iRandom);
		}
		String sKey = params.optString("skey");
		baseurl.append("&skey=");
		baseurl.append(sKey);
		return baseurl.toString();
	}

	/**
	 * 静默认证证书
	 */
	protected String buildConfirmQuietUrl(Context context, JSONObject params) {
		// Same steps as buildConfirmUrl, but against the quiet endpoint and without verify_code.
		Logger.logInfo(TAG, "makeRequestCertConfirmQuietUrl");
		StringBuffer baseurl = new StringBuffer();
		StringBuffer reqtext = new StringBuffer();
		baseurl.append(getBaseUrl(3, 1));
		baseurl.append("/cgi-bin/clientv1.0/qpay_cert_confirm_quiet.cgi?ver=2.0&chv=3&req_text=");
		reqtext.append("uin=" + params.optString("uin"));
		String sDeviceid = params.optString("device_id");
		if (!TextUtils.isEmpty(sDeviceid)) {
			reqtext.append("&device_id=" + sDeviceid);// 设备号
		}
		reqtext.append("&csr=" + params.optString("csr"));
		reqtext.append("&guid=" + params.optString("guid"));
		if (params.has("p")) {
			reqtext.append("&p=" + params.optString("p"));
		}
		Logger.logInfo(TAG, reqtext.toString());
		int iRandom = params.optInt("trans_seq");
		baseurl.append(TenpayHelper.buildEncryptedRequest(context, iRandom, false, reqtext.toString()));
		baseurl.append("&skey_type=");
		String sSeyType = params.optString("skey_type");
		baseurl.append(sSeyType);
		if (!"0".equals(sSeyType)) {
			baseurl.append("&random=");
			baseurl.append(iRandom);
		}
		String sKey = params.optString("skey");
		baseurl.append("&skey=");
		baseurl.append(sKey);
		return baseurl.toString();
	}
}
