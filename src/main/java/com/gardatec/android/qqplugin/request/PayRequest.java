/*
 * Builds three encrypted URLs, on the charge authen, verify and regbind paths, all from
 * getUrlHead(0, 1), and dispatches them as a PayTask through the shared TaskPool. Each builder
 * reads its fields from the JSON params, where missing keys become empty strings, and picks extra
 * fields by the flag and pay_method values. It runs the plain params through
 * PayHelper.buildEncryptedRequest and appends a non-empty skey after the encrypted part. When
 * pay_method is 1, a separate parameter string is passed with cn to CertUtil, and the result is
 * sent as cert_sign.
 */
package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.cache.TaskPool;
import com.gardatec.android.qqplugin.pay.ChannelChecker;
import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.ndk.CertUtil;

import org.json.JSONObject;

public class PayRequest extends BaseRequest {
	private static String TAG = PayRequest.class.getSimpleName();
	
	@Override
	public final void dispatch(Context context, int type, JSONObject jsonParams, 
			String dtFlag, String dependMsg, String source, ResultReceiver receiver) {
		// PayTask picks buildPayUrl, buildVerifyUrl or buildPasswordUrl for type 1, 2 or 3.
		task = new PayTask(this, jsonParams, type, context, dtFlag, dependMsg, source, receiver);
		TaskPool.getInstance().execute(task);
	}

	protected static String buildPayUrl(Context context, JSONObject params) {
		StringBuffer url = new StringBuffer();
		StringBuffer payParams = new StringBuffer();
		
		// Type 0 with service 1 gives https on domain B, or the secure host when that domain is
		// empty or debug is on.
		url.append(getUrlHead(0, 1)).append(ApiConstants.chargeAuthenPath);
		String mFlag = params.optString("flag");
		String uin = params.optString("uin");
		String amount = params.optString("amount");
		String chargeFee = params.optString("charge_fee");
		// flag, uin, amount and charge_fee are always sent first; a missing flag reads as "" so
		// none of the flag branches below match.
		payParams.append("flag=" + mFlag);
		payParams.append("&uin=" + uin);
		payParams.append("&amount=" + amount);
		payParams.append("&charge_fee=" + chargeFee);
		// Flags "1" and "2" add the bank card and identity fields, each with an empty value when
		// absent.
		if (mFlag.equals("1") || mFlag.equals("2")) {
			String bankType = params.optString("bank_type");
			String bankCardId = params.optString("bank_card_id");
			String trueName = params.optString("true_name");
			String mobile = params.optString("mobile");
			String creType = params.optString("cre_type");
			String creditcardId = params.optString("creditcard_id");

			payParams.append("&bank_type=" + bankType);
			payParams.append("&bank_card_id=" + bankCardId);
			payParams.append("&true_name=" + trueName);
			payParams.append("&mobile=" + mobile);
			payParams.append("&cre_type=" + creType);
			payParams.append("&creditcard_id=" + creditcardId);
		}
		if (mFlag.equals("3")) {
			String bankType = params.optString("bank_type");
			String bindSerial = params.optString("bind_serial");
			String payPasswd = params.optString("pay_passwd");
			String new_mobile = params.optString("new_mobile");
			payParams.append("&bank_type=" + bankType);
			payParams.append("&bind_serial=" + bindSerial);
			payParams.append("&pay_passwd=");
			// strTime is the timestamp param added to the current epoch seconds, so the param acts
			// as an offset; e.g. 30 and 1000 give "1030", and a missing param gives the plain
			// clock seconds.
			String strTime=Long.toString(params.optLong("timestamp") + (System.currentTimeMillis() / 1000L));
			// The same strTime goes into Utils.encryptPassword and the timestamp field, so the two must stay
			// equal.
			payParams.append(Utils.encryptPassword(context, payPasswd, strTime));
			payParams.append("&timestamp="+strTime);
			if(!TextUtils.isEmpty(new_mobile)){
				payParams.append("&new_mobile="+new_mobile);
			}
		}
		
		String isReentry = params.optString("is_reentry");
		// is_reentry is sent only when Utils.isEmptyParam rejects it.
		if(!Utils.isEmptyParam(isReentry)){
			payParams.append("&is_reentry=")
				.append(isReentry);	
		}
		
		int payMethod = params.optInt("pay_method");
		
		//指纹支付
		if(payMethod == 1) {
			// pay_method 1 adds the touch ID fields and cert_sign; a missing pay_method reads as 0
			// and skips this block.
			String cn = params.optString("cn");
			String touchid_info = params.optString("touchid_info");
			// Computed the same way as in the flag "3" branch; this value is both the one sent as
			// timestamp and the one put into the string passed to CertUtil.
			String strTime=Long.toString(params.optLong("timestamp") + (System.currentTimeMillis() / 1000L));
			payParams.append("&touchid_info=").append(touchid_info);
			payParams.append("&cn=").append(cn);
			payParams.append("&pay_method=").append(payMethod);
			payParams.append("&timestamp=").append(strTime);

			//生成签名，带上指纹请求的参数表
			StringBuffer fingerSB = new StringBuffer();
			// Keys here run in alphabetical order (amount, cn, device_id, isroot, timestamp,
			// touchid_info, uin, verify_code). touchid_info and verify_code are left out when
			// empty, and isroot is 1 or 0 from PayHelper.isRooted().
			fingerSB.append("amount=").append(amount);
			fingerSB.append("&cn=").append(cn);
			fingerSB.append("&device_id=").append(ChannelChecker.b(PayHelper.getDeviceId2(context)));
			fingerSB.append("&isroot=").append((PayHelper.isRooted()?1:0));
			fingerSB.append("&timestamp=").append(strTime);
			if(!Utils.isEmptyParam(touchid_info)){
				fingerSB.append("&touchid_info=").append(touchid_info);
			}
			fingerSB.append("&uin=").append(params.optString("uin"));
			String verify_code = params.optString("verify_code");
			if(!Utils.isEmptyParam(verify_code)){
				fingerSB.append("&verify_code=").append(verify_code);
			}
			
			//生成签名并提交
			String cert_sign = CertUtil.a(context).b(cn, fingerSB.toString());		
			payParams.append("&cert_sign=").append(cert_sign);
		}
		
		// user_info_extend is sent only when non-empty, after any touch ID fields.
		final String config = params.optString("user_info_extend");
		if (!TextUtils.isEmpty(config)) {
			payParams.append("&user_info_extend=").append(config);
		}
		
		// Encryption takes the URL before its encrypted part is appended, and trans_seq reads as 0
		// when missing.
		String encryPayParamters = PayHelper.buildEncryptedRequest(context, url.toString(),params.optInt("trans_seq"), payParams.toString());
		url.append(encryPayParamters);

		//加密body中不包括传进来的skey,此处再加上
		String skey = params.optString("skey");
		if (!Utils.isEmptyParam(skey)) {
			url.append("&skey=");
			url.append(skey);
		}
		
		return url.toString();
	}

	protected static String buildVerifyUrl(Context context, JSONObject params) {
		StringBuffer url = new StringBuffer();
		StringBuffer buf = new StringBuffer();
		url.append(getUrlHead(0, 1)).append(ApiConstants.chargeVerifyPath);
		String mFlag = params.optString("flag");
		String ssid = params.optString("ssid");
		String uin = params.optString("uin");
		String bankType = params.optString("bank_type");
		String verifyCode = params.optString("verify_code");

		// flag, ssid, uin, bank_type and verify_code are always sent, with empty values when
		// absent.
		buf.append("flag=" + mFlag);
		buf.append("&ssid=" + ssid);
		buf.append("&uin=" + uin);
		buf.append("&bank_type=" + bankType);
		buf.append("&verify_code=" + verifyCode);

		// For flag "2" the password is optional and is sent only when Utils.isEmptyParam rejects
		// it. Here the timestamp param goes to Utils.encryptPayPassword as is, with no clock
		// added.
		if (mFlag.equals("2")) {
			String payPasswd = params.optString("pay_passwd");
			if (payPasswd != null && !Utils.isEmptyParam(payPasswd)) {
				buf.append("&pay_passwd=");
				long timeStamp = params.optLong("timestamp");
				buf.append(Utils.encryptPayPassword(context, payPasswd, timeStamp));
			}
		}
		// For flag "3" the password is always sent, even if empty, and the bank_data group follows
		// only when pay_type is non-empty.
		if (mFlag.equals("3")) {
			String payPasswd = params.optString("pay_passwd");
			buf.append("&pay_passwd=");
			buf.append(Utils.encryptPayPassword(context, payPasswd, params.optLong("timestamp")));
			String payType = params.optString("pay_type");
			if (payType != null && !TextUtils.isEmpty(payType)) {
				buf.append("&bank_data=" + params.optString("bank_data"));
				buf.append("&pay_type=" + payType);
				buf.append("&request_text="
						+ params.optString("request_text"));
				buf.append("&bank_sign="
						+ params.optString("bank_sign"));
				buf.append("&confirm_url="
						+ params.optString("confirm_url"));
				buf.append("&transaction_id="
						+ params.optString("transaction_id"));
			}
		}
		int payMethod = params.optInt("pay_method");
		
		//指纹支付
		if(payMethod == 1) {
			String cn = params.optString("cn");
			String touchid_info = params.optString("touchid_info");
			// As in buildPayUrl, the current epoch seconds are added to the timestamp param.
			String strTime=Long.toString(params.optLong("timestamp") + (System.currentTimeMillis() / 1000L));
			buf.append("&touchid_info=").append(touchid_info);
			buf.append("&cn=").append(cn);
			buf.append("&pay_method=").append(payMethod);
			buf.append("&timestamp=").append(strTime);

			//生成签名，带上指纹请求的参数表
			StringBuffer fingerSB = new StringBuffer();
			// The string for CertUtil here starts at cn and has no amount; the remaining keys keep
			// the same alphabetical order and optional rules as in buildPayUrl.
			fingerSB.append("cn=").append(cn);
			fingerSB.append("&device_id=").append(ChannelChecker.b(PayHelper.getDeviceId2(context)));
			fingerSB.append("&isroot=").append((PayHelper.isRooted()?1:0));
			fingerSB.append("&timestamp=").append(strTime);
			if(!Utils.isEmptyParam(touchid_info)){
				fingerSB.append("&touchid_info=").append(touchid_info);
			}
			fingerSB.append("&uin=").append(params.optString("uin"));
			if(!Utils.isEmptyParam(verifyCode)){
				fingerSB.append("&verify_code=").append(verifyCode);
			}
			
			//生成签名并提交
			String cert_sign = CertUtil.a(context).b(cn, fingerSB.toString());		
			buf.append("&cert_sign=").append(cert_sign);
		}
		
		String encryPayParamters = PayHelper.buildEncryptedRequest(context, url.toString(), 
				params.optInt("trans_seq"), buf.toString());
		url.append(encryPayParamters);	
		
		//加密body中不包括传进来的skey,此处再加上
		String skey = params.optString("skey");
		if (!Utils.isEmptyParam(skey)) {
			url.append("&skey=");
			url.append(skey);
		}		

		return url.toString();
	}
	
	protected static String buildPasswordUrl(Context context, JSONObject params) {
		StringBuffer url = new StringBuffer();
		StringBuffer buf = new StringBuffer();
		// Type 0 with service 1, on the regbind path; this call has no flag or touch ID variants.
		url.append(getUrlHead(0, 1)).append(ApiConstants.chargeRegbindPath);
		
		String ssid = params.optString("ssid");
		String uin = params.optString("uin");
		String bankType = params.optString("bank_type");
		String verifyCode = params.optString("verify_code");
		String payPassword = params.optString("pay_passwd");
		
		// ssid, uin, bank_type, verify_code and pay_passwd are always sent in this order, and the
		// password is encrypted with the raw timestamp param.
		buf.append("ssid=" + ssid)
		.append("&uin=" + uin)
		.append("&bank_type=" + bankType)
		.append("&verify_code=" + verifyCode)
		.append("&pay_passwd=")
		.append(Utils.encryptPayPassword(context, payPassword, params.optLong("timestamp")));
		
		
		String encryPayParamters = PayHelper.buildEncryptedRequest(context, url.toString(), 
				params.optInt("trans_seq"), buf.toString());
		url.append(encryPayParamters);
		
		//加密body中不包括传进来的skey,此处再加上
		final String skey = params.optString("skey");
		// A non-empty skey is appended after the encrypted part, with no skey_type.
		if (!Utils.isEmptyParam(skey)) {
			url.append("&skey=");
			url.append(skey);
		}	
		
		return url.toString();
	}

}
