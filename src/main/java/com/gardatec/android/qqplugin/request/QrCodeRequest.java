/*
 * Builds the request URLs for a set of QR-code and scan CGI endpoints, and starts the worker
 * thread that carries out a request. Each builder copies named fields from the JSON parameters
 * into a query-style req_text and logs it. It then passes that text with trans_seq to
 * RequestSigner.signRequest, appends the result to the URL, and adds skey and skey_type after it.
 * The close and generate builders first sign a digest of part of req_text with the certificate
 * named by cn, and put that signature into req_text before the outer signing step. Missing keys
 * come through as empty values because optString is used, and trans_seq falls back to 0 through
 * optInt.
 */
package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.ndk.CertUtil;

import org.json.JSONObject;

public class QrCodeRequest extends TenpayRequest {

	protected static final String TAG = QrCodeRequest.class.getSimpleName();

	/**
	 * Unlike the other builders, this one takes its host from a fixed string instead of from
	 * getUrlHead. Only uin and type go into the signed req_text.
	 */
	protected String buildTransGenUrl(Context context, JSONObject param) {
		Logger.logInfo("CFT", "makeRequestCodeTransGenUrl");
		StringBuffer url = new StringBuffer();
		StringBuffer transText = new StringBuffer();
		url.append("https://payment.example/cgi-bin/qr_code/qr_code_generate.cgi?ver=2.0&chv=3&req_text=");

		transText.append("uin=" + param.optString("uin"));
		transText.append("&type=" + param.optString("type"));

		Logger.logInfo("CFT", transText.toString());
		url.append(RequestSigner.signRequest(context,
				param.optInt("trans_seq"), false, transText.toString()));
		// Everything appended after signRequest, including trans_fee and extend, goes onto the URL
		// exactly as given in param.
		url.append("&skey=" + param.optString("skey"));
		url.append("&skey_type=" + param.optString("skey_type"));
		url.append("&trans_fee=" + param.optString("trans_fee"));
		url.append("&extend=" + param.optString("extend"));
		return url.toString();
	}

	@Override
	public void request(Context context, int seq, JSONObject param,
			String uin, String skey, String skeyType, ResultReceiver receiver) {
		// The thread is kept in the inherited task field so that cancel() can stop it. Calling
		// request again replaces that reference, so only the latest thread can be cancelled
		// through this object.
		task = new QrCodeRequestThread(this, param, seq, context, uin, skey, skeyType, receiver);
		task.start();
	}

	/**
	 * 注册认证码：生成注册密钥接口
	 */
	protected String buildPayApplyUrl(Context context, JSONObject param) {
		Logger.logInfo("CFT", "makeRequestCodePayApplyUrl");
		StringBuffer url = new StringBuffer();
		StringBuffer transText = new StringBuffer();
		url.append(getUrlHead(3, 1) + "/cgi-bin/scan/code_open.cgi?ver=2.0&chv=3&req_text=");

		transText.append("uin=" + param.optString("uin"));
		transText.append("&p=" + param.optString("p"));
		transText.append("&device_id=" + param.optString("device_id"));
		transText.append("&device_type=" + param.optString("device_type"));
		transText.append("&device_name=" + param.optString("device_name"));
		transText.append("&app_version=" + param.optString("app_version"));
		transText.append("&guid=" + param.optString("guid"));
		transText.append("&timestamp=" + param.optString("timestamp"));
		transText.append("&csr=" + param.optString("csr"));
		transText.append("&csr_type=" + param.optString("csr_type"));

		Logger.logInfo("CFT", transText.toString());
		url.append(RequestSigner.signRequest(context,
				param.optInt("trans_seq"), false, transText.toString()));
		url.append("&skey=" + param.optString("skey"));
		url.append("&skey_type=" + param.optString("skey_type"));
		return url.toString();
	}

	/**
	 * The req_text here is signed in two layers: the certificate for cn signs the fields up to
	 * random, and signRequest then handles the whole text.
	 */
	protected String buildPayCancelUrl(Context context, JSONObject param) {
		Logger.logInfo("CFT", "makeRequestCodePayCancelUrl");
		Logger.logInfo("CFT", "trans_seq = " + param.optInt("trans_seq"));
		StringBuffer url = new StringBuffer();
		StringBuffer transText = new StringBuffer();
		url.append(getUrlHead(3, 1));
		url.append("/cgi-bin/scan/code_close.cgi?ver=2.0&chv=3&req_text=");

		transText.append("uin=" + param.optString("uin"));
		transText.append("&device_id=" + param.optString("device_id"));
		transText.append("&device_type=" + param.optString("device_type"));
		transText.append("&guid=" + param.optString("guid"));
		transText.append("&timestamp=" + param.optString("timestamp"));
		transText.append("&cn=" + param.optString("cn"));
		transText.append("&random=" + param.optString("random"));
		
		Logger.logInfo("CFT", transText.toString());
		// 签名
		byte[] digest = RequestSigner.digest(transText.toString());
		String source = Utils.toHexString(digest);
		// cn chooses the certificate that CertUtil uses to sign the hex-encoded digest. The
		// resulting stamp is logged and embedded in req_text.
		String stamp = CertUtil.getInstance(context).sign(param.optString("cn"), source);
		transText.append("&sign=" + stamp);
		Logger.logInfo("CFT", "sign=" + stamp);
		
		transText.append("&device_name=" + param.optString("device_name"));

		Logger.logInfo("CFT", transText.toString());
		url.append(RequestSigner.signRequest(context,
				param.optInt("trans_seq"), false, transText.toString()));
		String skey = param.optString("skey");
		// skey and skey_type are added only when skey is non-empty, so an empty skey leaves both
		// of them off the URL. The other builders always append them.
		if (!Utils.isEmpty(skey)) {
			url.append("&skey=");
			url.append(skey);
			url.append("&skey_type=" + param.optString("skey_type"));
		}
		return url.toString();
	}

	/**
	 * 刷新二维码
	 */
	protected String buildPayGenUrl(Context context, JSONObject param) {
		Logger.logInfo("CFT", "makeRequestCodePayGenUrl");
		Logger.logInfo("CFT", "trans_seq = " + param.optInt("trans_seq"));
		StringBuffer url = new StringBuffer();
		StringBuffer transText = new StringBuffer();
		url.append(getUrlHead(3, 1));
		url.append("/cgi-bin/scan/code_generate.cgi?ver=2.0&chv=3&req_text=");

		transText.append("uin=" + param.optString("uin"));
		transText.append("&device_id=" + param.optString("device_id"));
		transText.append("&device_type=" + param.optString("device_type"));
		transText.append("&guid=" + param.optString("guid"));
		transText.append("&timestamp=" + param.optString("timestamp"));
		transText.append("&cn=" + param.optString("cn"));
		transText.append("&random=" + param.optString("random"));
		// token_md5 is the one field this request has beyond the close request, and it falls
		// inside the certificate-signed digest.
		transText.append("&token_md5=" + param.optString("token_md5"));
		
		Logger.logInfo("CFT", transText.toString());
		// 签名
		byte[] digest = RequestSigner.digest(transText.toString());
		String source = Utils.toHexString(digest);
		String stamp = CertUtil.getInstance(context).sign(param.optString("cn"), source);
		transText.append("&sign=" + stamp);
		Logger.logInfo("CFT", "sign=" + stamp);
		
		transText.append("&device_name=" + param.optString("device_name"));

		Logger.logInfo("CFT", transText.toString());
		url.append(RequestSigner.signRequest(context,
				param.optInt("trans_seq"), false, transText.toString()));
		String skey = param.optString("skey");
		if (!Utils.isEmpty(skey)) {
			url.append("&skey=");
			url.append(skey);
			url.append("&skey_type=" + param.optString("skey_type"));
		}
		return url.toString();
	}

	/**
	 * Here device_name sits inside req_text before signRequest, and no certificate signature is
	 * added.
	 */
	protected String buildPayMarkUrl(Context context, JSONObject param) {
		Logger.logInfo("CFT", "makeRequestCodePayMarkUrl");
		StringBuffer url = new StringBuffer();
		StringBuffer transText = new StringBuffer();
		url.append(getUrlHead(3, 1) + "/cgi-bin/scan/code_mark.cgi?ver=2.0&chv=3&req_text=");

		transText.append("uin=" + param.optString("uin"));
		transText.append("&device_id=" + param.optString("device_id"));
		transText.append("&device_type=" + param.optString("device_type"));
		transText.append("&device_name=" + param.optString("device_name"));
		transText.append("&guid=" + param.optString("guid"));
		transText.append("&timestamp=" + param.optString("timestamp"));
		transText.append("&token_md5=" + param.optString("token_md5"));
		transText.append("&reserve=" + param.optString("reserve"));

		Logger.logInfo("CFT", transText.toString());
		url.append(RequestSigner.signRequest(context,
				param.optInt("trans_seq"), false, transText.toString()));
		url.append("&skey=" + param.optString("skey"));
		url.append("&skey_type=" + param.optString("skey_type"));
		return url.toString();
	}

	/**
	 * 支付开关显示查询接口
	 */
	protected String buildPayCheckUrl(Context context, JSONObject param) {
		Logger.logInfo("CFT", "makeRequestCodePayCheckUrl");
		StringBuffer url = new StringBuffer();
		StringBuffer transText = new StringBuffer();
		url.append(getUrlHead(3, 1) + "/cgi-bin/scan/code_check.cgi?ver=2.0&chv=3&req_text=");

		// The check request carries only uin in its signed text.
		transText.append("uin=" + param.optString("uin"));

		Logger.logInfo("CFT", transText.toString());
		url.append(RequestSigner.signRequest(context,
				param.optInt("trans_seq"), false, transText.toString()));
		url.append("&skey=" + param.optString("skey"));
		url.append("&skey_type=" + param.optString("skey_type"));
		return url.toString();
	}

}
