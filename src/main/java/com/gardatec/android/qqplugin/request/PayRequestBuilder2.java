/*
 * Builds request URLs for payment, card-binding, password and verification calls, and queues
 * request tasks on a shared pool. Most static builders follow one pattern: start from getUrlHead
 * plus an ApiConstants path, collect the business parameters in a separate buffer, and pass that
 * buffer and the prefix to PayHelper.buildEncryptedRequest. The returned segment is then appended,
 * followed by plain fields such as skey, which stay outside the encrypted part. Four builders also
 * sign the encrypted segment with a client certificate and append qpay_cert_sign last, so it must
 * be added after everything it covers. Only dispatch touches instance state, through the inherited
 * task field.
 */
package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.net.Uri;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.cache.TaskPool;
import com.gardatec.android.qqplugin.pay.ChannelChecker;
import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.ndk.CertUtil;

import org.json.JSONObject;

/**
 * Every builder is protected static and reads only its arguments, so the builders can be called
 * from the package or from subclasses without an instance. The only per-instance state is the task
 * field inherited from BaseRequest, which dispatch overwrites.
 */
public class PayRequestBuilder2 extends BaseRequest {
	private static final String TAG = PayRequestBuilder2.class.getSimpleName();

	/**
	 * Wraps the call in an ApiRequestTask and hands it to the shared pool, then returns without
	 * waiting. Any later outcome reaches the caller through whatever the task does with the
	 * handler it is given. Each call replaces the task field, so the field holds only the most
	 * recent task.
	 */
	@Override
	public final void dispatch(Context context, int requestMode,
			JSONObject data, String oper, String smallAid, String uin,
			ResultReceiver handler) {
		// The constructor takes its arguments in a different order from this method (context after
		// requestMode, uin before oper and smallAid). Keep that order when editing either
		// signature, because the compiler cannot catch swapped Strings.
		task = new ApiRequestTask(this, requestMode, context, data, uin, oper,
				smallAid, handler);
		// Execution happens on the pool's terms, not on the calling thread.
		TaskPool.getInstance().execute(task);
	}

	/**
	 * Builds the transaction-query URL. trans_id, bank_type and attach go inside the encrypted
	 * segment, and uin, skey and skey_type are appended in clear after it.
	 */
	protected static String buildTransQuery(Context context, JSONObject data) {

		StringBuffer sb = new StringBuffer();
		StringBuffer result = new StringBuffer();
		// This is the only builder here that passes 1 as the first argument to getUrlHead. The
		// others pass (0,1) or (0,2).
		String urlHead = getUrlHead(1, 1);
		result.append(urlHead);
		result.append(ApiConstants.transQueryPath);
		// optString yields "" for a missing key, so trans_id is always written, possibly as
		// "trans_id=" with no value. bank_type and attach are written only when Utils.isEmpty
		// rejects them.
		String transId = data.optString("trans_id");
		String bankType = data.optString("bank_type");
		sb.append("trans_id=");
		sb.append(transId);
		if (!Utils.isEmpty(bankType)) {
			sb.append("&bank_type=");
			sb.append(bankType);
		}
		String attach = data.optString("attach");
		if (!Utils.isEmpty(attach)) {
			sb.append("&attach=");
			sb.append(attach);
		}

		// optInt returns 0 when trans_seq is absent or not numeric, and that 0 is still passed on
		// as the sequence.
		int seq = data.optInt("trans_seq");
		// The prefix passed is the head plus path taken before anything else is appended. The
		// encrypted segment is then appended right after that same prefix, so the order of these
		// two steps matters.
		String content = PayHelper.buildEncryptedRequest(context,
				result.toString(), seq, sb.toString());
		result.append(content);

		// These three fields are added after the encrypted segment, so they travel unencrypted and
		// are not part of what buildEncryptedRequest saw.
		String uin = data.optString("uin");
		if (!Utils.isEmpty(uin)) {
			result.append("&uin=");
			result.append(uin);
		}
		String skey = data.optString("skey");
		if (!Utils.isEmpty(skey)) {
			result.append("&skey=");
			result.append(skey);
		}
		String skeyType = data.optString("skey_type");
		if (!Utils.isEmpty(skeyType)) {
			result.append("&skey_type=");
			result.append(skeyType);
		}
		return result.toString();
	}

	/**
	 * Builds the user-info URL from uin, skey_type, token_id and skey. Each is optional and added
	 * only when non-empty.
	 */
	protected static String buildUinQuery(Context context, JSONObject data) {
		StringBuffer sb = new StringBuffer();
		StringBuffer result = new StringBuffer();
		String urlHead = getUrlHead(0, 2);
		result.append(urlHead);
		result.append(ApiConstants.userInfoPath);
		String uin = data.optString("uin");
		// uin is optional but is the only field written without a leading "&". For example, with
		// no uin and skey_type "2", the encrypted parameters start as "&skey_type=2".
		if (!Utils.isEmpty(uin)) {
			sb.append("uin="); // 用户/商户号
			sb.append(uin);
		}
		String skeyType = data.optString("skey_type");
		if (!Utils.isEmpty(skeyType)) {
			sb.append("&skey_type=");
			sb.append(skeyType);
		}
		String authToken = data.optString("token_id"); // 认证token_id
		if (!Utils.isEmpty(authToken)) {
			sb.append("&token_id=");
			sb.append(authToken);
		}
		String fixedSkey = data.optString("skey"); // 票据
		if (!Utils.isEmpty(fixedSkey)) {
			sb.append("&skey=");
			sb.append(fixedSkey);
		}

		// A missing trans_seq becomes 0, as in every builder here.
		int sequence = data.optInt("trans_seq");
		String encrypted = PayHelper.buildEncryptedRequest(context,
				result.toString(), sequence, sb.toString());
		result.append(encrypted);
		// skey is sent twice: once inside the encrypted parameters and once in clear after them,
		// both under the same condition.
		if (!Utils.isEmpty(fixedSkey)) {
			result.append("&skey=");
			result.append(fixedSkey);
		}
		return result.toString();
	}

	/**
	 * Builds the WeChat-pay-parameter URL. Only token_id is encrypted, and skey is appended after
	 * the encrypted segment when present.
	 */
	protected static String buildTokenQuery(Context context, JSONObject data) {
		StringBuffer sb = new StringBuffer();
		StringBuffer result = new StringBuffer();
		String urlHead = getUrlHead(0, 2);
		result.append(urlHead);
		result.append(ApiConstants.wxPayParamPath);
		String token = data.optString("token_id"); // 授权token_id
		// token_id is written unconditionally, so a missing key produces "token_id=" with an empty
		// value.
		sb.append("token_id=").append(token);

		int sequence = data.optInt("trans_seq"); // 交易随机串
		String encrypted = PayHelper.buildEncryptedRequest(context,
				result.toString(), sequence, sb.toString());
		result.append(encrypted);

		String skey = data.optString("skey"); // Q票信息
		if (!Utils.isEmpty(skey)) {
			result.append("&skey=");
			result.append(skey);
		}
		return result.toString();
	}

	/**
	 * Builds the password-reset URL. uin and the reset data are encrypted, and skey follows in
	 * clear.
	 */
	protected static String buildResetPwdQuery(Context context, JSONObject data) {
		StringBuffer sb = new StringBuffer();
		StringBuffer result = new StringBuffer();
		String urlHead = getUrlHead(0, 1);
		result.append(urlHead);
		result.append(ApiConstants.resetPasswordPath);
		String uin = data.optString("uin");
		sb.append("uin="); // 用户/商户号
		sb.append(uin);
		// 重置密码
		String resetPwdFlag = data.optString("reset_pwd_flag");
		// The QQ identity fields are added only when reset_pwd_flag is exactly "1". Any other
		// value, including "" for a missing key, sends neither the flag nor those five fields.
		// Inside the block every field is written even if empty.
		if (resetPwdFlag != null && "1".equals(resetPwdFlag)) {
			sb.append("&reset_pwd_flag=");
			sb.append(resetPwdFlag);

			String guid = data.optString("qq_guid"); // qq唯一guid
			sb.append("&qq_guid=");
			sb.append(guid);
			String qqAppId = data.optString("qq_appid"); // 应用appid
			sb.append("&qq_appid=");
			sb.append(qqAppId);
			String qqAppName = data.optString("qq_appname"); // 应用appname
			sb.append("&qq_appname=");
			sb.append(qqAppName);
			String QQToken = data.optString("qq_skey"); // QQ票据
			sb.append("&qq_skey=");
			sb.append(QQToken);
			String QQTokenType = data.optString("qq_skey_type"); // QQ票据类型
			sb.append("&qq_skey_type=");
			sb.append(QQTokenType);
		}
		// the new password, with the card check that allows it (its SMS code, transaction, card)
		sb.append("&p=" + Utils.encryptPassword(context, data.optString("passwd"), data.optLong("timestamp")));
		// These three fields are appended even when empty. Unlike most builders, the p field just
		// above is encrypted with the data's timestamp as a raw long, without adding the device
		// clock.
		sb.append("&verify_code=" + data.optString("verify_code") + "&token_id=" + data.optString("token_id")
				+ "&bind_serial=" + data.optString("bind_serial"));
		int sequence = data.optInt("trans_seq");
		String encrypted = PayHelper.buildEncryptedRequest(context,
				result.toString(), sequence, sb.toString());
		result.append(encrypted);
		String skey = data.optString("skey"); // 票据
		if (!Utils.isEmpty(skey)) {
			result.append("&skey=");
			result.append(skey);
		}
		return result.toString();
	}

	/**
	 * Builds the change-password URL. The old and new passwords are each encrypted with their own
	 * timestamp and sent as p and n_p inside the encrypted parameters.
	 */
	protected static String buildPasswordQuery(Context context, JSONObject data) {
		StringBuffer sb = new StringBuffer();
		StringBuffer result = new StringBuffer();
		String urlHead = getUrlHead(0, 1);
		result.append(urlHead);
		result.append(ApiConstants.modifyPasswordPath);
		String oldPwd = data.optString("passwd");
		String newPwd = data.optString("passwd_n");
		sb.append("p="); // 原密码

		long timestamp = data.optLong("timestamp");
		String timestamp_old = data.optString("timestamp_old"); // 密码时间戳

		// When timestamp_old is absent, the old password uses the same formula as the new one:
		// device epoch seconds plus the data's timestamp. For example, a clock of 1,000,000,000 ms
		// and a timestamp of 5 give "1000005".
		if (TextUtils.isEmpty(timestamp_old)) {
			timestamp_old = Long.toString(System.currentTimeMillis() / 1000
					+ timestamp);
		}

		String encryptedOldPwd = Utils.encryptPassword(context, oldPwd,
				timestamp_old);
		sb.append(encryptedOldPwd);
		sb.append("&n_p=");
		// This value comes from a separate clock read, so near a second boundary it can be one
		// higher than a fallback timestamp_old computed above.
		String sReqTime = Long.toString(timestamp
				+ System.currentTimeMillis() / 1000);
		String encryptedNewPwd = Utils
				.encryptPassword(context, newPwd, sReqTime);
		sb.append(encryptedNewPwd);

		int sequence = data.optInt("trans_seq");
		String encrypted = PayHelper.buildEncryptedRequest(context,
				result.toString(), sequence, sb.toString());
		result.append(encrypted);
		String skey = data.optString("skey"); // Q票信息
		if (!Utils.isEmpty(skey)) {
			result.append("&skey=");
			result.append(skey);
		}
		return result.toString();
	}

	/**
	 * Builds the bind-mobile verification URL. mobile, verify_code, the encrypted password and its
	 * timestamp all go into the encrypted parameters.
	 */
	protected static String buildMobileVerifyQuery(Context context,
			JSONObject data) {
		StringBuffer sb = new StringBuffer();
		StringBuffer result = new StringBuffer();
		String urlHead = getUrlHead(0, 1);
		result.append(urlHead);
		result.append(ApiConstants.bindMobileVerifyPath);
		String sMobile = data.optString("mobile");
		String sVerifyCode = data.optString("verify_code");
		String sPwd = data.optString("passwd");
		sb.append("mobile=" + sMobile);
		sb.append("&verify_code=" + sVerifyCode);

		sb.append("&p=");
		// The timestamp is device epoch seconds plus the data's timestamp offset. A missing offset
		// gives 0, so the raw clock seconds are used.
		String timestamp = Long.toString(data.optLong("timestamp")
				+ System.currentTimeMillis() / 1000);
		sb.append(Utils.encryptPassword(context, sPwd, timestamp));
		// The same timestamp string used to encrypt the password is sent alongside it. Both uses
		// must share one value, which is why it is computed once.
		sb.append("&timestamp=" + timestamp);
		int sequence = data.optInt("trans_seq"); // 交易随机串
		String encrypted = PayHelper.buildEncryptedRequest(context,
				result.toString(), sequence, sb.toString());
		result.append(encrypted);

		String skey = data.optString("skey"); // 票据
		if (!Utils.isEmpty(skey)) {
			result.append("&skey=");
			result.append(skey);
		}
		return result.toString();
	}

	/**
	 * Builds the bind-mobile authentication URL. It has the same password and timestamp handling
	 * as the verify builder, plus the optional bak_port and is_reentry fields.
	 */
	protected static String buildMobileBakPortQuery(Context context,
			JSONObject data) {
		StringBuffer sb = new StringBuffer();
		StringBuffer result = new StringBuffer();
		String urlHead = getUrlHead(0, 1);
		result.append(urlHead);
		result.append(ApiConstants.bindMobileAuthPath);
		String sMobile = data.optString("mobile");
		String sBakPort = data.optString("bak_port");
		String password = data.optString("passwd");
		sb.append("mobile=" + sMobile);
		// bak_port is sent only when it is exactly "1". Other values such as "0" are dropped
		// rather than forwarded.
		if ("1".equals(sBakPort)) {
			sb.append("&bak_port=" + sBakPort);
		}

		sb.append("&p=");
		String timestamp = Long.toString(data.optLong("timestamp")
				+ System.currentTimeMillis() / 1000);
		sb.append(Utils.encryptPassword(context, password, timestamp));
		sb.append("&timestamp=" + timestamp);

		// is_reentry is forwarded as given whenever it is non-empty.
		String re_entry = data.optString("is_reentry");
		if (!Utils.isEmpty(re_entry)) {
			sb.append("&is_reentry=");
			sb.append(re_entry);
		}

		int sequence = data.optInt("trans_seq"); // 交易随机串
		String encrypted = PayHelper.buildEncryptedRequest(context,
				result.toString(), sequence, sb.toString());
		result.append(encrypted);

		String skey = data.optString("skey"); // 票据
		if (!Utils.isEmpty(skey)) {
			result.append("&skey=");
			result.append(skey);
		}
		return result.toString();
	}

	/**
	 * Builds the credit-card binding URL. All card, identity and SMS fields plus the encrypted
	 * password go into the encrypted parameters, and skey follows in clear.
	 */
	protected static String buildCreditCardBindQuery(Context context,
			JSONObject data) {
		StringBuffer sb = new StringBuffer();
		StringBuffer result = new StringBuffer();
		String urlHead = getUrlHead(0, 1);
		result.append(urlHead);
		result.append(ApiConstants.ctpayAuthenPath);
		String uin = data.optString("uin"); // 用户号
		String retBankType = data.optString("bank_type"); // 银行标识

		String tempbankCardId = data.optString("bank_card_id");

		String trueName = data.optString("true_name");
		String temporifyCode = data.optString("creditcard_id"); // 银行卡号

		// The card number is upper-cased before sending, so "ab12" is sent as "AB12". bank_card_id
		// is sent exactly as given.
		String bankCardId = temporifyCode.toUpperCase();// 银行卡号小写改大写

		String tempthru = data.optString("valid_thru"); // 开卡时
		String tempcvc = data.optString("cvc"); // 开卡时
		String mobile = data.optString("mobile"); // 手机
		String validate = data.optString("verify_code"); // 短信校验码

		String password = data.optString("passwd");
		String wapToken = data.optString("wap_token");

		sb.append("uin=" + uin);
		sb.append("&bank_type=" + retBankType);

		sb.append("&bank_card_id=" + tempbankCardId);
		// Only the cardholder name is percent-encoded. Uri.encode turns "A B" into "A%20B", while
		// the other values are concatenated unchanged.
		sb.append("&true_name=" + Uri.encode(trueName));
		sb.append("&creditcard_id=" + bankCardId);

		// The expiry and CVC are included only when non-empty. mobile, wap_token and verify_code
		// below are always written, even as empty values.
		if (tempthru != null && !"".equals(tempthru)) {
			sb.append("&valid_thru=" + tempthru);
		}
		if (tempcvc != null && !"".equals(tempcvc)) {
			sb.append("&cvc=" + tempcvc);
		}

		sb.append("&mobile=" + mobile);
		sb.append("&wap_token=" + wapToken);
		sb.append("&verify_code=" + validate);

		sb.append("&p=");
		// This builder uses encryptPasswordWithTimestamp and passes the data's timestamp directly
		// as a long. It does not build a clock-adjusted string first.
		sb.append(Utils.encryptPasswordWithTimestamp(context, password,
				data.optLong("timestamp")));
		int sequence = data.optInt("trans_seq");
		String encrypted = PayHelper.buildEncryptedRequest(context,
				result.toString(), sequence, sb.toString());
		result.append(encrypted);
		String skey = data.optString("skey"); // QQ票据
		if (!Utils.isEmpty(skey)) {
			result.append("&skey=");
			result.append(skey);
		}
		return result.toString();
	}

	/**
	 * Returns the bank cache configuration URL: the head plus path, with no parameters and no
	 * encryption. The declared return type is Object, but the value is always a String.
	 */
	protected static Object buildPrefix() {
		StringBuilder sb = new StringBuilder();
		String urlHead = getUrlHead(0, 2);
		sb.append(urlHead);
		sb.append(ApiConstants.bankCacheConfPath);
		return sb.toString();
	}

	/**
	 * Builds the time-seed URL. There is no encryption and no Context, and skey and skey_type are
	 * appended straight after the path.
	 */
	protected static String buildSkeyQuery(JSONObject data) {
		StringBuilder sb = new StringBuilder();
		String urlHead = getUrlHead(0, 2);
		sb.append(urlHead);
		// No separator is added between the path and the first field, so with skey "abc" the URL
		// ends in the path followed directly by "&skey=abc".
		sb.append(ApiConstants.timeSeedPath);
		String sSkey = data.optString("skey");
		if (!Utils.isEmpty(sSkey)) {
			sb.append("&skey=");
			sb.append(sSkey);
		}

		String sSkey_type = data.optString("skey_type");
		if (!Utils.isEmpty(sSkey_type)) {
			sb.append("&skey_type=");
			sb.append(sSkey_type);
		}

		return sb.toString();
	}

	/**
	 * Builds the fingerprint-check URL. The encrypted parameters are token_id, uin, device
	 * information, come_from, app_info and optional page, flag and cn fields. skey_type, random
	 * and skey are added in clear afterwards.
	 */
	protected static String buildTouchIdQuery(Context context, JSONObject data) {
		StringBuffer result = new StringBuffer();
		StringBuffer reqParams = new StringBuffer();
		String urlHead = getUrlHead(0, 2);
		result.append(urlHead);
		result.append(ApiConstants.touchIdCheckPath);
		reqParams.append("token_id=");
		reqParams.append(data.optString("token_id"));
		reqParams.append("&uin=");
		reqParams.append(data.optString("uin"));
		reqParams.append("&");
		// The "&" is written before the device-info string, so buildDeviceInfo's output is joined
		// as is and is expected to be query-style text.
		reqParams.append(PayHelper.buildDeviceInfo(context));

		// come_from defaults to 0 and is always sent. app_info is always sent as well, empty if
		// missing.
		int comeFrom = data.optInt("come_from", 0);
		reqParams.append("&come_from=");
		reqParams.append(comeFrom);

		String appInfo = data.optString("app_info"); // 业务信息
		reqParams.append("&app_info=");
		reqParams.append(appInfo);

		String redirectUrl = data.optString("h5_url"); // 跳转的页面
		if (!Utils.isEmpty(redirectUrl)) {
			reqParams.append("&h5_url=");
			// 去掉查询参数
			int pos = redirectUrl.indexOf('?');
			// The page URL is cut at its first '?', so "pay.html?a=1" is sent as "pay.html". A '?'
			// at index 0, or none at all, leaves the string whole, because pos must be greater
			// than 0.
			reqParams.append(pos > 0 ? redirectUrl.substring(0, pos)
					: redirectUrl);
		}

		String touchidFlag = data.optString("touchid_flag"); // 标记
		if (!Utils.isEmpty(touchidFlag)) {
			// The appended value is read from the data again rather than reused from touchidFlag,
			// but it is the same key.
			reqParams.append("&touchid_flag=")
					.append(data.optString("touchid_flag"));
		}

		String cn = data.optString("cn");
		if (!Utils.isEmpty(cn)) {
			reqParams.append("&cn=").append(cn);
		}

		int sequence = data.optInt("trans_seq");
		String encrypted = PayHelper.buildEncryptedRequest(context,
				result.toString(), sequence, reqParams.toString());
		result.append(encrypted);
		// skey_type is always written, even empty, and is outside the encrypted part.
		result.append("&skey_type=");
		String temptype = data.optString("skey_type");
		result.append(temptype);
		// random repeats trans_seq in clear unless skey_type is exactly "0". A missing skey_type
		// is "", so random is still appended.
		if (!"0".equals(temptype)) {
			result.append("&random=");
			result.append(sequence);
		}
		String skey = data.optString("skey"); // QQ票据
		if (!Utils.isEmpty(skey)) {
			result.append("&skey=");
			result.append(skey);
		}
		return result.toString();
	}

	/**
	 * Builds the balance-payment URL signed with the account's certificate. The encrypted
	 * parameters are signed, and in fingerprint mode there is a second signature over a fixed set
	 * of fields.
	 */
	protected static String buildPayWithCertQuery(Context context,
			JSONObject data, String mqqAccount) {
		// One timestamp string serves both the password encryption and, when pay_method is 1, the
		// timestamp field and signed text. Sharing it keeps the two consistent.
		String timestamp = Long.toString(data.optLong("timestamp")
				+ System.currentTimeMillis() / 1000);
		StringBuffer result = new StringBuffer();
		StringBuffer reqParams = new StringBuffer();
		String urlHead = getUrlHead(0, 2);
		result.append(urlHead);
		result.append(ApiConstants.balancePath);
		String passwd = data.optString("passwd");
		// With no password, no p is written, and the parameters begin with "&token_id=".
		if (!TextUtils.isEmpty(passwd)) {
			reqParams.append("p=");
			reqParams.append(Utils.encryptPassword(context, passwd, timestamp));
		}

		reqParams.append("&token_id=");
		reqParams.append(data.optString("token_id"));

		// 证书cn
		String cn = CertUtil.getCertCn(context, mqqAccount);
		// cn is looked up from the certificate store for mqqAccount and is sent as qpay_cert_cn
		// only when non-empty. The same cn is used for the final signature below.
		if (!TextUtils.isEmpty(cn)) {
			reqParams.append("&qpay_cert_cn=");
			reqParams.append(cn);
		}

		String validate = data.optString("verify_code"); // 短信校验码
		if (!Utils.isEmpty(validate)) {
			reqParams.append("&verify_code=").append(validate);
		}

		String accountUpgrade = data.optString("accountUpgrade"); // 协议关联升级类型
		if (!Utils.isEmpty(accountUpgrade)) {
			reqParams.append("&accountUpgrade=").append(accountUpgrade);
		}

		String promotionTraceId = data.optString("promotion_id"); // 推广流水号
		if (promotionTraceId != null && !"".equals(promotionTraceId)) {
			reqParams.append("&promotion_id=").append(promotionTraceId);
		}

		String promotionFee = data.optString("promotion_fee"); // 应付金额
		if (promotionFee != null && !"".equals(promotionFee)) {
			reqParams.append("&promotion_fee=").append(promotionFee);
		}

		String promotionType = data.optString("promotion_type");
		if (promotionType != null && !"".equals(promotionType)) {
			reqParams.append("&promotion_type=").append(promotionType);
		}

		String is_reentry = data.optString("is_reentry");
		if (!Utils.isEmpty(is_reentry)) {
			reqParams.append("&is_reentry=");
			reqParams.append(is_reentry);
		}

		String trustpayOpenFlag = data.optString("trustpay_open_flag");
		if (!Utils.isEmpty(trustpayOpenFlag)) {
			reqParams.append("&trustpay_open_flag=");
			reqParams.append(trustpayOpenFlag);
		}

		// pay_method 1 adds the fingerprint fields and a certificate signature over them. Any
		// other value, including 0 for a missing key, skips the block.
		int whichPayMethod = data.optInt("pay_method");
		if (whichPayMethod == 1) {
			String cn2 = data.optString("cn");
			String touchIdInfo = data.optString("touchid_info");
			// touchid_info is always written to the request here, but it enters the signed text
			// only when non-empty.
			reqParams.append("&touchid_info=").append(touchIdInfo);
			reqParams.append("&cn=").append(cn2);
			reqParams.append("&pay_method=").append(whichPayMethod);
			reqParams.append("&timestamp=").append(timestamp);

			// 签名原文
			StringBuffer signSource = new StringBuffer();
			// The signed text lists its keys in alphabetical order: cn, device_id, isroot,
			// timestamp, token_id, touchid_info, uin, verify_code. Any change to order, keys or
			// values changes the signature, so new fields must be placed with care.
			signSource.append("cn=").append(cn2);
			// The device id is encoded by ChannelChecker before being signed. It is not sent as a
			// separate request field, so only the signature carries it.
			signSource
					.append("&device_id=")
					.append(ChannelChecker
							.encodeDeviceId(PayHelper.getDeviceId2(context)));
			// The root check is reduced to 1 or 0 for the signed text.
			signSource.append("&isroot=")
					.append(PayHelper.isRooted() ? 1 : 0);
			signSource.append("&timestamp=").append(timestamp);
			signSource.append("&token_id=").append(data.optString("token_id"));
			if (!Utils.isEmpty(touchIdInfo)) {
				signSource.append("&touchid_info=").append(touchIdInfo);
			}
			signSource.append("&uin=").append(data.optString("uin"));
			String newValidate = data.optString("verify_code"); // 短信校验码
			if (!Utils.isEmpty(newValidate)) {
				signSource.append("&verify_code=").append(newValidate);
			}

			// This signature uses the cn from the request data (cn2), not the certificate cn found
			// for mqqAccount. It is sent as cert_sign inside the encrypted parameters.
			String signParams = CertUtil.getInstance(context).sign(cn2,
					signSource.toString());
			reqParams.append("&cert_sign=").append(signParams);
		}

		int sequence = data.optInt("trans_seq");
		String encrypted = PayHelper.buildEncryptedRequest(context,
				result.toString(), sequence, reqParams.toString());
		result.append(encrypted);
		String skey = data.optString("skey"); // QQ票据
		if (!Utils.isEmpty(skey)) {
			result.append("&skey=");
			result.append(skey);
		}
		// The final signature covers only the encrypted segment, not skey or the prefix. It is
		// made with the certificate cn and must be appended after the segment exists, which is why
		// it comes last.
		String msg = CertUtil.getInstance(context).sign(cn, encrypted);
		result.append("&qpay_cert_sign=" + msg);

		return result.toString();
	}

	/**
	 * Builds the bank-card payment URL with certificate signing. It adds verify_flag, optional
	 * card updates and the pay-without-password fields to the encrypted parameters, then signs the
	 * encrypted segment.
	 */
	protected static String buildBankPayCertQuery(Context context,
			JSONObject data, String mqqAccount) {
		String timestamp = Long.toString(data.optLong("timestamp")
				+ System.currentTimeMillis() / 1000);
		StringBuffer sb = new StringBuffer();
		StringBuffer result = new StringBuffer();
		String urlHead = getUrlHead(0, 2);
		result.append(urlHead);
		result.append(ApiConstants.payGatePath);
		String password = data.optString("passwd");
		String bankType = data.optString("bank_type");
		String token = data.optString("token_id");

		// bank_type is always first and always written, so the optional p follows with a leading
		// "&".
		sb.append("bank_type=" + bankType);
		if (!TextUtils.isEmpty(password)) {
			sb.append("&p=");
			sb.append(Utils.encryptPassword(context, password, timestamp));
		}
		sb.append("&token_id=");
		sb.append(token);

		// 证书cn
		String cn = CertUtil.getCertCn(context, mqqAccount);
		if (!TextUtils.isEmpty(cn)) {
			sb.append("&qpay_cert_cn=");
			sb.append(cn);
		}

		// verify_flag is always sent as the fixed value 2 in this builder, and in no other builder
		// here.
		sb.append("&verify_flag=2");

		String newcthru = data.optString("newcthru"); // 银行卡有效期
		if (newcthru != null && !"".equals(newcthru)) {
			sb.append("&newcthru=").append(newcthru);
		}
		String newcvv = data.optString("newcvv"); // 银行卡校验码
		if (newcvv != null && !"".equals(newcvv)) {
			sb.append("&newcvv=").append(newcvv);
		}
		String newmobile = data.optString("newmobile"); // 新手机号
		if (newmobile != null && !"".equals(newmobile)) {
			sb.append("&newmobile=").append(newmobile);
		}

		String noPwdNoSmsFlag = data.optString("nopwdnosms_flag"); // 是否免密免验证码
		// Only the exact value "1" enables the no-password-no-SMS fields. purchaser_id then goes
		// with it even if empty.
		if (noPwdNoSmsFlag != null && "1".equals(noPwdNoSmsFlag)) {
			sb.append("&nopwdnosms_flag=").append(noPwdNoSmsFlag);
			String uid = data.optString("purchaser_id");
			sb.append("&purchaser_id=").append(uid);
		}

		String bindSerial = data.optString("bind_serial"); // 开卡流水号
		if (bindSerial != null && !"".equals(bindSerial)) {
			sb.append("&bind_serial=").append(bindSerial);
		}

		String is_reentry = data.optString("is_reentry");
		if (!Utils.isEmpty(is_reentry)) {
			sb.append("&is_reentry=");
			sb.append(is_reentry);
		}

		String promotionTraceId = data.optString("promotion_id"); // 推广流水号
		if (promotionTraceId != null && !"".equals(promotionTraceId)) {
			sb.append("&promotion_id=").append(promotionTraceId);
		}

		String promotionFee = data.optString("promotion_fee"); // 应付金额
		if (promotionFee != null && !"".equals(promotionFee)) {
			sb.append("&promotion_fee=").append(promotionFee);
		}

		String promotionType = data.optString("promotion_type");
		if (promotionType != null && !"".equals(promotionType)) {
			sb.append("&promotion_type=").append(promotionType);
		}

		String trustpayOpenFlag = data.optString("trustpay_open_flag");
		if (!Utils.isEmpty(trustpayOpenFlag)) {
			sb.append("&trustpay_open_flag=");
			sb.append(trustpayOpenFlag);
		}

		int whichPayMethod = data.optInt("pay_method");
		// This block matches the fingerprint block of the balance builder, with the same
		// alphabetical signed text and the same shared timestamp.
		if (whichPayMethod == 1) {
			String cn2 = data.optString("cn");
			String touchIdInfo = data.optString("touchid_info");
			sb.append("&touchid_info=").append(touchIdInfo);
			sb.append("&cn=").append(cn2);
			sb.append("&pay_method=").append(whichPayMethod);
			sb.append("&timestamp=").append(timestamp);

			// 签名原文
			StringBuffer signSource = new StringBuffer();
			// Signed-text order: cn, device_id, isroot, timestamp, token_id, optional
			// touchid_info, uin, optional verify_code.
			signSource.append("cn=").append(cn2);
			signSource
					.append("&device_id=")
					.append(ChannelChecker
							.encodeDeviceId(PayHelper.getDeviceId2(context)));
			signSource.append("&isroot=")
					.append(PayHelper.isRooted() ? 1 : 0);
			signSource.append("&timestamp=").append(timestamp);
			signSource.append("&token_id=").append(data.optString("token_id"));
			if (!Utils.isEmpty(touchIdInfo)) {
				signSource.append("&touchid_info=").append(touchIdInfo);
			}
			signSource.append("&uin=").append(data.optString("uin"));

			String newValidate = data.optString("verify_code"); // 短信校验码
			if (!Utils.isEmpty(newValidate)) {
				signSource.append("&verify_code=").append(newValidate);
			}

			// The signature is made with the data's cn, while the closing qpay_cert_sign uses the
			// certificate cn.
			String signParams = CertUtil.getInstance(context).sign(cn2,
					signSource.toString());
			sb.append("&cert_sign=").append(signParams);
		}

		int sequence = data.optInt("trans_seq");
		String encrypted = PayHelper.buildEncryptedRequest(context,
				result.toString(), sequence, sb.toString());
		result.append(encrypted);

		String skey = data.optString("skey"); // QQ票据
		if (!Utils.isEmpty(skey)) {
			result.append("&skey=");
			result.append(skey);
		}

		Context con = context;
		// Signs the encrypted segment with the certificate cn, as in the other certificate
		// builders.
		String msg = CertUtil.getInstance(con).sign(cn, encrypted);
		result.append("&qpay_cert_sign=" + msg);
		return result.toString();
	}

	/**
	 * Builds the bank-card payment URL without certificate signing. There is no qpay_cert_cn and
	 * no final qpay_cert_sign, though fingerprint mode still adds cert_sign inside.
	 */
	protected static String buildBankPayQuery(Context context, JSONObject data) {

		String timestamp = Long.toString(data.optLong("timestamp")
				+ System.currentTimeMillis() / 1000);
		StringBuffer sb = new StringBuffer();
		StringBuffer result = new StringBuffer();
		String urlHead = getUrlHead(0, 2);
		result.append(urlHead);
		result.append(ApiConstants.payGatePath);
		String password = data.optString("passwd");
		String bankType = data.optString("bank_type");
		String token = data.optString("token_id");

		sb.append("bank_type=" + bankType);
		if (!TextUtils.isEmpty(password)) {
			sb.append("&p=");
			// The password goes through encryptPasswordAlt here, where the certificate bank-pay
			// builder uses encryptPassword for the same field.
			sb.append(Utils.encryptPasswordAlt(context, password, timestamp));
		}
		sb.append("&token_id=");
		sb.append(token);

		String noPwdNoSmsFlag = data.optString("nopwdnosms_flag"); // 是否免密免验证码
		if (noPwdNoSmsFlag != null && "1".equals(noPwdNoSmsFlag)) {
			sb.append("&nopwdnosms_flag=").append(noPwdNoSmsFlag);
			String uid = data.optString("purchaser_id");
			sb.append("&purchaser_id=").append(uid);
		}

		String bindSerial = data.optString("bind_serial"); // 开卡流水号
		if (bindSerial != null && !"".equals(bindSerial)) {
			sb.append("&bind_serial=").append(bindSerial);
		}

		String is_reentry = data.optString("is_reentry");
		if (!Utils.isEmpty(is_reentry)) {
			sb.append("&is_reentry=");
			sb.append(is_reentry);
		}

		String promotionTraceId = data.optString("promotion_id"); // 推广流水号
		if (promotionTraceId != null && !"".equals(promotionTraceId)) {
			sb.append("&promotion_id=").append(promotionTraceId);
		}

		String promotionFee = data.optString("promotion_fee"); // 应付金额
		if (promotionFee != null && !"".equals(promotionFee)) {
			sb.append("&promotion_fee=").append(promotionFee);
		}

		String promotionType = data.optString("promotion_type");
		if (promotionType != null && !"".equals(promotionType)) {
			sb.append("&promotion_type=").append(promotionType);
		}

		String trustpayOpenFlag = data.optString("trustpay_open_flag");
		if (!Utils.isEmpty(trustpayOpenFlag)) {
			sb.append("&trustpay_open_flag=");
			sb.append(trustpayOpenFlag);
		}

		int whichPayMethod = data.optInt("pay_method");
		// In this builder the fingerprint block uses the cn from the request data for both the cn
		// field and the signature.
		if (whichPayMethod == 1) {
			String touchIdInfo = data.optString("touchid_info");
			String cn = data.optString("cn");
			sb.append("&touchid_info=").append(touchIdInfo);
			sb.append("&cn=").append(cn);
			sb.append("&pay_method=").append(whichPayMethod);
			sb.append("&timestamp=").append(timestamp);

			// 签名原文
			StringBuffer signSource = new StringBuffer();
			signSource.append("cn=").append(cn);
			signSource
					.append("&device_id=")
					.append(ChannelChecker
							.encodeDeviceId(PayHelper.getDeviceId2(context)));
			signSource.append("&isroot=")
					.append(PayHelper.isRooted() ? 1 : 0);
			signSource.append("&timestamp=").append(timestamp);
			signSource.append("&token_id=").append(data.optString("token_id"));
			if (!Utils.isEmpty(touchIdInfo)) {
				signSource.append("&touchid_info=").append(touchIdInfo);
			}
			signSource.append("&uin=").append(data.optString("uin"));

			String validate = data.optString("verify_code"); // 短信校验码
			if (!Utils.isEmpty(validate)) {
				signSource.append("&verify_code=").append(validate);
			}

			// The signed text follows the same alphabetical key order as the other fingerprint
			// blocks.
			String signParams = CertUtil.getInstance(context).sign(cn,
					signSource.toString());
			sb.append("&cert_sign=").append(signParams);
		}

		int sequence = data.optInt("trans_seq");
		// The last step before skey: the prefix and parameters are encrypted together, and nothing
		// after this line is covered.
		String encrypted = PayHelper.buildEncryptedRequest(context,result.toString(), sequence, sb.toString());
		result.append(encrypted);

		String skey = data.optString("skey"); // QQ票据
		if (!Utils.isEmpty(skey)) {
			result.append("&skey=");
			result.append(skey);
		}
		return result.toString();
	}

	/**
	 * Builds the certificate-signed payment URL for the path named ydtPath. is_ydt selects which
	 * set of order fields is encrypted.
	 */
	protected static String buildCertSignedPayQuery(Context context,
			JSONObject data, String mqqAccount) {
		StringBuffer sb = new StringBuffer();
		StringBuffer result = new StringBuffer();
		String urlHead = getUrlHead(0, 2);
		result.append(urlHead);
		result.append(ApiConstants.ydtPath);
		// is_ydt 0 selects the mobile and authorization fields, and 1 selects the bank order
		// fields. Any other value adds neither set, leaving only bank_type, token_id, verify_code
		// and the optional fields.
		int is_ydt = data.optInt("is_ydt");
		String bankType = data.optString("bank_type");
		String token = data.optString("token_id");
		String validate = data.optString("verify_code");
		String timestamp = Long.toString(data.optLong("timestamp")
				+ System.currentTimeMillis() / 1000);
		sb.append("bank_type=" + bankType);
		sb.append("&token_id=" + token);
		sb.append("&verify_code=" + validate);

		String reset_pwd_flag = data.optString("reset_pwd_flag");
		// reset_pwd_flag is forwarded when non-empty. This is looser than the other reset
		// builders, which only accept "1".
		if (!"".equals(reset_pwd_flag))
			sb.append("&reset_pwd_flag=" + data.optString("reset_pwd_flag"));

		// 证书cn
		String cn = CertUtil.getCertCn(context, mqqAccount);
		if (!TextUtils.isEmpty(cn)) {
			sb.append("&qpay_cert_cn=");
			sb.append(cn);
		}

		// Every field in this branch is written even when missing, as "key=" with an empty value.
		if (is_ydt == 0) {
			sb.append("&transaction_id=" + data.optString("transaction_id"));
			sb.append("&mobile=" + data.optString("mobile"));
			sb.append("&business_type=" + data.optString("business_type"));
			sb.append("&auth_params=" + data.optString("auth_params"));
			sb.append("&token=" + data.optString("token"));
			sb.append("&purchaser_id=" + data.optString("purchaser_id"));
			sb.append("&bind_flag=");
			sb.append(data.optString("bind_flag"));
			String password = data.optString("passwd");
			// optString returns "" for a missing key, so length() is safe here. The p field
			// appears only for a non-empty password.
			if (password.length() > 0) {
				sb.append("&p=");
				sb.append(Utils.encryptPassword(context, password, timestamp));
			}
		} else if (is_ydt == 1) {
			sb.append("&bank_data=" + data.optString("bank_data"));
			sb.append("&billno=" + data.optString("billno"));
			sb.append("&fee1=" + data.optString("fee1"));
			sb.append("&fee2=" + data.optString("fee2"));
			sb.append("&is_wap=" + data.optString("is_wap"));
			sb.append("&pay_type=" + data.optString("pay_type"));
			sb.append("&purchaser_id=" + data.optString("purchaser_id"));
			sb.append("&request_text=" + data.optString("request_text"));
			sb.append("&sign=" + data.optString("sign"));
			sb.append("&sp_id=" + data.optString("sp_id"));
			sb.append("&total_fee=" + data.optString("total_fee"));
			sb.append("&transaction_id=" + data.optString("transaction_id"));

			String password = data.optString("passwd");
			if (password.length() > 0) {
				sb.append("&p=");
				sb.append(Utils.encryptPassword(context, password, timestamp));
			}
		}

		// This is the same fingerprint signing as the other pay builders, sharing the timestamp
		// computed at the top.
		int whichPayMethod = data.optInt("pay_method");
		if (whichPayMethod == 1) {
			String touchIdInfo = data.optString("touchid_info");
			String cn2 = data.optString("cn");
			sb.append("&touchid_info=").append(touchIdInfo);
			sb.append("&cn=").append(cn2);
			sb.append("&pay_method=").append(whichPayMethod);
			sb.append("&timestamp=").append(timestamp);

			// 签名原文
			StringBuffer signSource = new StringBuffer();
			signSource.append("cn=").append(cn2);
			signSource
					.append("&device_id=")
					.append(ChannelChecker
							.encodeDeviceId(PayHelper.getDeviceId2(context)));
			signSource.append("&isroot=")
					.append(PayHelper.isRooted() ? 1 : 0);
			signSource.append("&timestamp=").append(timestamp);
			signSource.append("&token_id=").append(data.optString("token_id"));
			if (!Utils.isEmpty(touchIdInfo)) {
				signSource.append("&touchid_info=").append(touchIdInfo);
			}
			signSource.append("&uin=").append(data.optString("uin"));

			String newValidate = data.optString("verify_code"); // 短信校验码
			if (!Utils.isEmpty(newValidate)) {
				signSource.append("&verify_code=").append(newValidate);
			}

			String signParams = CertUtil.getInstance(context).sign(cn2,
					signSource.toString());
			sb.append("&cert_sign=").append(signParams);
		}

		int sequence = data.optInt("trans_seq");
		String encrypted = PayHelper.buildEncryptedRequest(context,
				result.toString(), sequence, sb.toString());
		result.append(encrypted);
		String skey = data.optString("skey"); // QQ票据
		if (!Utils.isEmpty(skey)) {
			result.append("&skey=");
			result.append(skey);
		}

		Context ct = context;
		// The qpay_cert_sign covers just the encrypted segment and is made with the certificate
		// cn, which may be empty if no certificate was found.
		String msg = CertUtil.getInstance(ct).sign(cn, encrypted);
		result.append("&qpay_cert_sign=" + msg);
		return result.toString();
	}

	/**
	 * Builds the payment-password check URL. purchaser_id, an optional bind-mobile flag, the
	 * encrypted password and its timestamp go into the encrypted parameters.
	 */
	protected static String buildCheckBindMobileQuery(Context context,
			JSONObject data) {
		StringBuffer sb = new StringBuffer();
		StringBuffer result = new StringBuffer();
		String urlHead = getUrlHead(0, 2);
		result.append(urlHead);
		result.append(ApiConstants.pVerifyPath);
		String purchaserId = data.optString("purchaser_id");
		String password = data.optString("passwd");
		sb.append("purchaser_id=" + purchaserId);
		// optBoolean accepts true or the string "true". Anything else, or a missing key, leaves
		// the flag out.
		if (data.optBoolean("check_cft_bindmobile", false)) {
			sb.append("&check_cft_bindmobile=1");
		}

		sb.append("&p=");
		// The password timestamp is also sent as its own field, so both are computed from one
		// value.
		String timestamp = Long.toString(data.optLong("timestamp")
				+ System.currentTimeMillis() / 1000);
		sb.append(Utils.encryptPassword(context, password, timestamp));
		sb.append("&timestamp=" + timestamp);

		int sequence = data.optInt("trans_seq");
		String encrypted = PayHelper.buildEncryptedRequest(context,
				result.toString(), sequence, sb.toString());
		result.append(encrypted);

		String skey = data.optString("skey");
		if (!Utils.isEmpty(skey)) {
			result.append("&skey=");
			result.append(skey);
		}
		return result.toString();
	}

	/**
	 * Builds the card-info update URL used for password reset by card. token_id, optional QQ reset
	 * fields, card data and optional marketing fields are encrypted, and skey follows in clear.
	 */
	protected static String buildCreditCardUpdateQuery(Context context,
			JSONObject data) {
		StringBuffer sb = new StringBuffer();
		StringBuffer result = new StringBuffer();
		String urlHead = getUrlHead(0, 2);
		result.append(urlHead);
		result.append(ApiConstants.authResetPasswdPath);

		// Despite its name, validate holds the token_id.
		String validate = data.optString("token_id");
		String tempBankType = data.optString("bank_type"); // 银行标识
		String tempbankCardId = data.optString("bank_card_id");
		String trueName = data.optString("true_name"); // 持卡人姓名
		String tempoldId = data.optString("creditcard_id").toUpperCase();// 银行卡号
		String tempnewId = data.optString("creditcard_type").toUpperCase();// 银行卡类型
		String newNum = data.optString("mobile");// 银行预留手机号
		String tempthru = data.optString("valid_thru"); // 有效期
		String tempcvc = data.optString("cvc");// 卡效验码
		int is_credit_card = data.optInt("is_credit_card");

		sb.append("token_id=" + validate);
		// The QQ identity fields go in only when reset_pwd_flag is exactly "1". In that case the
		// flag is written as the literal "1".
		if ("1".equals(data.optString("reset_pwd_flag"))) {
			sb.append("&reset_pwd_flag=1");
			String guid = data.optString("qq_guid"); // qq唯一guid
			sb.append("&qq_guid=");
			sb.append(guid);
			String qqAppId = data.optString("qq_appid"); // 应用appid
			sb.append("&qq_appid=");
			sb.append(qqAppId);
			String qqAppName = data.optString("qq_appname"); // 应用appname
			sb.append("&qq_appname=");
			sb.append(qqAppName);
			String QQToken = data.optString("qq_skey"); // QQ票据
			sb.append("&qq_skey=");
			sb.append(QQToken);

			String QQTokenType = data.optString("qq_skey_type"); // QQ票据类型
			sb.append("&qq_skey_type=");
			sb.append(QQTokenType);
		}
		sb.append("&bank_type=" + tempBankType);
		sb.append("&bank_card_id=" + tempbankCardId);
		sb.append("&true_name=" + Uri.encode(trueName));
		sb.append("&creditcard_id=" + tempoldId);

		sb.append("&creditcard_type=" + tempnewId);
		sb.append("&mobile=" + newNum);

		// Expiry and CVC are sent only when is_credit_card is 1. When they are, they are written
		// even if empty.
		if (is_credit_card == 1) {
			sb.append("&valid_thru=" + tempthru);
			sb.append("&cvc=" + tempcvc);
		}

		String promotionTraceId = data.optString("promotion_id"); // 推广流水号
		if (promotionTraceId != null && !"".equals(promotionTraceId)) {
			sb.append("&promotion_id=").append(promotionTraceId);
		}

		String promotionFee = data.optString("promotion_fee"); // 应付金额
		if (promotionFee != null && !"".equals(promotionFee)) {
			sb.append("&promotion_fee=").append(promotionFee);
		}

		String promotionType = data.optString("promotion_type");
		if (promotionType != null && !"".equals(promotionType)) {
			sb.append("&promotion_type=").append(promotionType);
		}
		String is_reentry = data.optString("is_reentry");
		if (!Utils.isEmpty(is_reentry)) {
			sb.append("&is_reentry=");
			sb.append(is_reentry);
		}

		String trustpayOpenFlag = data.optString("trustpay_open_flag");
		if (!Utils.isEmpty(trustpayOpenFlag)) {
			sb.append("&trustpay_open_flag=");
			sb.append(trustpayOpenFlag);
		}

		// The extended user info is forwarded verbatim when non-empty.
		String userInfoExtend = data.optString("user_info_extend");
		if (!TextUtils.isEmpty(userInfoExtend)) {
			sb.append("&user_info_extend=");
			sb.append(userInfoExtend);
		}

		int sequence = data.optInt("trans_seq");
		String encrypted = PayHelper.buildEncryptedRequest(context,
				result.toString(), sequence, sb.toString());
		result.append(encrypted);
		String skey = data.optString("skey"); // 票据
		if (!Utils.isEmpty(skey)) {
			result.append("&skey=");
			result.append(skey);
		}

		return result.toString();
	}

	/**
	 * Builds the card registration and binding URL. It has the same card fields and optional
	 * fields as the update builder, without the reset_pwd_flag block.
	 */
	protected static String buildCreditCardAddQuery(Context context,
			JSONObject data) {
		StringBuffer sb = new StringBuffer();
		StringBuffer result = new StringBuffer();
		String urlHead = getUrlHead(0, 2);
		result.append(urlHead);
		result.append(ApiConstants.fpayRegbindPath);
		String validate = data.optString("token_id");
		String tempBankType = data.optString("bank_type"); // 银行标识
		String tempbankCardId = data.optString("bank_card_id");
		String trueName = data.optString("true_name"); // 持卡人姓名
		String tempoldId = data.optString("creditcard_id").toUpperCase();// 银行卡号
		String tempnewId = data.optString("creditcard_type").toUpperCase();// 银行卡类型
		String newNum = data.optString("mobile");// 银行预留手机号
		String tempthru = data.optString("valid_thru"); // 有效期
		String tempcvc = data.optString("cvc");// 卡效验码
		int is_credit_card = data.optInt("is_credit_card"); // 是否是信用卡
		sb.append("token_id=" + validate);
		sb.append("&bank_type=" + tempBankType);
		sb.append("&bank_card_id=" + tempbankCardId);
		sb.append("&true_name=" + Uri.encode(trueName));
		sb.append("&creditcard_id=" + tempoldId);

		sb.append("&creditcard_type=" + tempnewId);
		sb.append("&mobile=" + newNum);

		// Expiry and CVC are sent only for is_credit_card 1. A missing or non-numeric value counts
		// as 0.
		if (is_credit_card == 1) {
			sb.append("&valid_thru=" + tempthru);
			sb.append("&cvc=" + tempcvc);
		}
		String promotionTraceId = data.optString("promotion_id"); // 推广流水号
		if (promotionTraceId != null && !"".equals(promotionTraceId)) {
			sb.append("&promotion_id=").append(promotionTraceId);
		}

		String promotionFee = data.optString("promotion_fee"); // 应付金额
		if (promotionFee != null && !"".equals(promotionFee)) {
			sb.append("&promotion_fee=").append(promotionFee);
		}

		String promotionType = data.optString("promotion_type");
		if (promotionType != null && !"".equals(promotionType)) {
			sb.append("&promotion_type=").append(promotionType);
		}
		String is_reentry = data.optString("is_reentry");
		if (!Utils.isEmpty(is_reentry)) {
			sb.append("&is_reentry=");
			sb.append(is_reentry);
		}

		String trustpayOpenFlag = data.optString("trustpay_open_flag");
		if (!Utils.isEmpty(trustpayOpenFlag)) {
			sb.append("&trustpay_open_flag=");
			sb.append(trustpayOpenFlag);
		}

		String userInfoExtend = data.optString("user_info_extend");
		if (!TextUtils.isEmpty(userInfoExtend)) {
			sb.append("&user_info_extend=");
			sb.append(userInfoExtend);
		}
		int sequence = data.optInt("trans_seq"); // 交易随机串
		String encrypted = PayHelper.buildEncryptedRequest(context,
				result.toString(), sequence, sb.toString());
		result.append(encrypted);

		String skey = data.optString("skey"); // 票据
		if (!Utils.isEmpty(skey)) {
			result.append("&skey=");
			result.append(skey);
		}

		return result.toString();
	}

	/**
	 * Builds the SMS verification URL. Five fields are always written, even empty, and skey
	 * follows in clear.
	 */
	protected static String buildAuthParamsQuery(Context context,
			JSONObject data) {
		StringBuffer sb = new StringBuffer();
		StringBuffer result = new StringBuffer();
		String urlHead = getUrlHead(0, 2);
		result.append(urlHead);
		result.append(ApiConstants.verifyPath);

		String token = data.optString("token_id");
		String bankType = data.optString("bank_type"); // 银行标识
		String smsCode = data.optString("verify_code"); // 短信码
		String mobile = data.optString("mobile");
		String authParams = data.optString("auth_params");

		// Fixed order: token_id, bank_type, verify_code, mobile, auth_params. None of them is
		// optional.
		sb.append("token_id=" + token);
		sb.append("&bank_type=" + bankType);
		sb.append("&verify_code=" + smsCode);
		sb.append("&mobile=" + mobile);
		sb.append("&auth_params=" + authParams);

		int sequence = data.optInt("trans_seq"); // 交易随机串
		String encrypted = PayHelper.buildEncryptedRequest(context,
				result.toString(), sequence, sb.toString());
		result.append(encrypted);
		String skey = data.optString("skey");
		if (!Utils.isEmpty(skey)) {
			result.append("&skey=");
			result.append(skey);
		}
		return result.toString();
	}

	/**
	 * Builds the certificate-signed card authentication URL. The card fields, SMS code, encrypted
	 * password and certificate cn are encrypted, and the encrypted segment is signed last.
	 */
	protected static String buildCertSignedAuthQuery(Context context,
			JSONObject data, String mqqAccount) {
		StringBuffer sb = new StringBuffer();
		StringBuffer result = new StringBuffer();
		String urlHead = getUrlHead(0, 2);
		result.append(urlHead);
		result.append(ApiConstants.fauthPath);

		String token = data.optString("token_id");
		String authParams = data.optString("auth_params");

		String tempBankType = data.optString("bank_type");
		String tempbankCardId = data.optString("bank_card_id");
		String trueName = data.optString("true_name");
		String tempoldId = data.optString("creditcard_id").toUpperCase();
		String tempthru = data.optString("valid_thru");
		String tempcvc = data.optString("cvc");
		String newNum = data.optString("mobile");
		String uid = data.optString("purchaser_id");
		String verify_code = data.optString("verify_code");
		String password = data.optString("passwd");
		String tempWapToken = data.optString("wap_token");
		int is_credit_card = data.optInt("is_credit_card"); // 是否是信用卡

		sb.append("token_id=" + token);
		sb.append("&auth_params=" + authParams);

		sb.append("&bank_type=" + tempBankType);
		sb.append("&bank_card_id=" + tempbankCardId);
		sb.append("&true_name=" + Uri.encode(trueName));
		sb.append("&creditcard_id=" + tempoldId);
		sb.append("&mobile=" + newNum);
		sb.append("&wap_token=" + tempWapToken);

		// Expiry and CVC are included only when is_credit_card is 1.
		if (is_credit_card == 1) {
			sb.append("&valid_thru=" + tempthru);
			sb.append("&cvc=" + tempcvc);
		}

		sb.append("&purchaser_id=" + uid);
		sb.append("&verify_code=" + verify_code);
		sb.append("&p=");
		String timestamp = Long.toString(data.optLong("timestamp")
				+ System.currentTimeMillis() / 1000);
		// The password timestamp is device seconds plus the data's offset. Unlike the mobile
		// builders, it is not sent as a separate field.
		sb.append(Utils.encryptPassword(context, password, timestamp));

		// 证书cn
		String cn = CertUtil.getCertCn(context, mqqAccount);
		if (!TextUtils.isEmpty(cn)) {
			sb.append("&qpay_cert_cn=");
			sb.append(cn);
		}

		int sequence = data.optInt("trans_seq"); // 交易随机串
		String encrypted = PayHelper.buildEncryptedRequest(context,
				result.toString(), sequence, sb.toString());
		result.append(encrypted);
		String skey = data.optString("skey");
		if (!Utils.isEmpty(skey)) {
			result.append("&skey=");
			result.append(skey);
		}
		// As in the other certificate builders, the signature is taken over the encrypted segment
		// alone and appended after skey.
		String msg = CertUtil.getInstance(context).sign(cn, encrypted);
		result.append("&qpay_cert_sign=" + msg);
		return result.toString();
	}

	/**
	 * Builds the name-authentication URL. Only uin is encrypted, and skey and skey_type follow in
	 * clear when non-empty.
	 */
	protected static String buildUinSkeyTypeQuery(Context context,
			JSONObject data) {
		StringBuffer sb = new StringBuffer();
		StringBuffer result = new StringBuffer();
		String urlHead = getUrlHead(0, 1);
		result.append(urlHead);
		result.append(ApiConstants.nameAuthPath);
		String uin = data.optString("uin");
		sb.append("uin=" + uin); // 用户/商户号
		// As everywhere, a missing trans_seq is sent as 0.
		int sequence = data.optInt("trans_seq");
		String encrypted = PayHelper.buildEncryptedRequest(context, result.toString(), sequence, sb.toString());
		result.append(encrypted);

		String skey = data.optString("skey"); // 票据
		if (!Utils.isEmpty(skey)) {
			result.append("&skey=");
			result.append(skey);
		}

		// skey_type is outside the encrypted segment, unlike in the user-info builder, where it is
		// inside.
		String skeyType = data.optString("skey_type");
		if (!Utils.isEmpty(skeyType)) {
			result.append("&skey_type=");
			result.append(skeyType);
		}

		return result.toString();
	}

	/**
	 * Builds the QQ SDK authorization URL. token_id, the five QQ identity fields, the optional
	 * marketing fields, check_type and an optional payment password are encrypted.
	 */
	protected static String buildQqAppQuery(Context context, JSONObject data) {
		StringBuffer sb = new StringBuffer();
		StringBuffer result = new StringBuffer();
		String urlHead = getUrlHead(0, 2);
		result.append(urlHead);
		result.append(ApiConstants.qpwdSdkAuthPath);
		String token = data.optString("token_id");

		sb.append("token_id=" + token);

		String guid = data.optString("qq_guid"); // qq唯一guid
		sb.append("&qq_guid=");
		sb.append(guid);

		String qqAppId = data.optString("qq_appid"); // 应用appid
		sb.append("&qq_appid=");
		sb.append(qqAppId);

		String qqAppName = data.optString("qq_appname"); // 应用appname
		sb.append("&qq_appname=");
		sb.append(qqAppName);

		String QQToken = data.optString("qq_skey"); // QQ票据
		sb.append("&qq_skey=");
		sb.append(QQToken);

		String QQTokenType = data.optString("qq_skey_type"); // QQ票据类型
		sb.append("&qq_skey_type=");
		sb.append(QQTokenType);

		String promotionTraceId = data.optString("promotion_id"); // 推广流水号
		if (promotionTraceId != null && !"".equals(promotionTraceId)) {
			sb.append("&promotion_id=").append(promotionTraceId);
		}

		String promotionFee = data.optString("promotion_fee"); // 应付金额
		if (promotionFee != null && !"".equals(promotionFee)) {
			sb.append("&promotion_fee=").append(promotionFee);
		}

		String promotionType = data.optString("promotion_type");
		if (promotionType != null && !"".equals(promotionType)) {
			sb.append("&promotion_type=").append(promotionType);
		}
		String is_reentry = data.optString("is_reentry");
		if (!Utils.isEmpty(is_reentry)) {
			sb.append("&is_reentry=");
			sb.append(is_reentry);
		}

		String trustpayOpenFlag = data.optString("trustpay_open_flag");
		if (!Utils.isEmpty(trustpayOpenFlag)) {
			sb.append("&trustpay_open_flag=");
			sb.append(trustpayOpenFlag);
		}

		String check_type = data.optString("check_type");
		// check_type is always written, empty if missing.
		sb.append("&check_type=");
		sb.append(check_type);

		String password = data.optString("passwd");
		String timestamp = Long.toString(data.optLong("timestamp")
				+ System.currentTimeMillis() / 1000);
		// Here the encrypted password goes under pay_passwd rather than p, and only when one is
		// given.
		if (password.length() > 0) {
			sb.append("&pay_passwd=");
			sb.append(Utils.encryptPassword(context, password, timestamp));
		}

		int sequence = data.optInt("trans_seq"); // 交易随机串
		String encrypted = PayHelper.buildEncryptedRequest(context,
				result.toString(), sequence, sb.toString());
		result.append(encrypted);
		String skey = data.optString("skey");
		if (!Utils.isEmpty(skey)) {
			result.append("&skey=");
			result.append(skey);
		}
		return result.toString();
	}

	/**
	 * Builds the combined payment URL. bank_type, token_id, verify_code, business_type and mobile
	 * are always encrypted, with an optional password, and skey follows in clear.
	 */
	protected static String buildBusinessPayQuery(Context context,
			JSONObject data) {
		StringBuffer sb = new StringBuffer();
		StringBuffer result = new StringBuffer();
		String urlHead = getUrlHead(0, 2);
		result.append(urlHead);
		result.append(ApiConstants.itgFpayPath);

		String bankType = data.optString("bank_type");
		String token = data.optString("token_id"); // 授权token_id
		String validate = data.optString("verify_code"); // 短信校验码
		String businessType = data.optString("business_type");
		String mobile = data.optString("mobile");

		sb.append("bank_type=" + bankType);
		sb.append("&token_id=" + token);
		sb.append("&verify_code=" + validate);
		sb.append("&business_type=" + businessType);
		sb.append("&mobile=" + mobile);

		String password = data.optString("passwd");
		String timestamp = Long.toString(data.optLong("timestamp")
				+ System.currentTimeMillis() / 1000);

		// The password is sent only when non-empty. It uses device seconds plus the data's
		// timestamp offset.
		if (password.length() > 0) {
			sb.append("&p=");
			sb.append(Utils.encryptPassword(context, password, timestamp));
		}

		int sequence = data.optInt("trans_seq"); // 交易随机串
		String encrypted = PayHelper.buildEncryptedRequest(context,
				result.toString(), sequence, sb.toString());
		result.append(encrypted);

		// skey stays outside the encrypted segment, as in most builders here.
		String skey = data.optString("skey"); // 票据
		if (!Utils.isEmpty(skey)) {
			result.append("&skey=");
			result.append(skey);
		}

		return result.toString();
	}

}
