/*
 * Builds the request URLs for the card binding, code verification, payment, user info, uin, ad and
 * unbind calls, and queues each request on a pool. dispatch wraps its arguments in a
 * PayRequestTask, stores it in the inherited task field and submits it to TaskPool; the task's
 * run() then calls one static builder per request type. Each builder takes the same path: a base
 * address from getUrlHead or ApiConstants, then a plain query assembled from the JSON params. That
 * query is turned into the URL suffix by PayHelper.buildEncryptedRequest, which also receives the
 * base and trans_seq, and a few values are appended in clear after it. The builders keep no state
 * between calls.
 */
package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.cache.TaskPool;
import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONObject;

/**
 * 构造支付接口请求类，提供请求所需的url
 */

public class PayRequestBuilder extends BaseRequest {

	/**
	 * Returns as soon as the task is queued; the result comes back later through receiver and the
	 * listener. task is overwritten on each call, so it holds only the latest request.
	 */
	@Override
	public final void dispatch(Context context, int requestType,
							   JSONObject params, String nonce, String account, String uin,
							   ResultReceiver receiver) {
		task=new PayRequestTask(this, params, requestType, context, nonce,
				account, uin, receiver);
		TaskPool.getInstance().execute(task);
	}


    /**
     * @Description 构造获取用户信息的url
     */
    protected static String buildUserInfoUrl(Context context, JSONObject params) {
        // query collects the fields that go through encryption; url collects the base address and
        // the clear tail.
        StringBuffer query = new StringBuffer();
        StringBuffer url = new StringBuffer();
        // The base is getUrlHead(3,1) plus walletPath. The same partial URL is passed to
        // buildEncryptedRequest below, so it must be complete before that call.
        url.append(getUrlHead(3,1));
        url.append(ApiConstants.walletPath);

        final String uin = params.optString("uin");
        query.append("uin=");
        query.append(uin);
        final String passwd = params.optString("passwd");
        // The p field is left out when passwd is missing or empty.
        if (!Utils.isEmpty(passwd)) {
            query.append( "&p="+passwd );
        }
        
        String querRealData = params.optString("query_real_data");
        if (!Utils.isEmpty(querRealData)) {
            query.append("&query_real_data=");
            query.append(querRealData);
        }
        
        String isTouchid = params.optString("is_touchid");
        if (!Utils.isEmpty(isTouchid)) {
            query.append("&is_touchid=");
            query.append(isTouchid);
        }        
        
        // Reads a cached user_info_extend value keyed per uin; for example, uin 123 gives the key
        // user_info_extend123.
        String userinfoExtend = Utils.getCachedValue( context,  "user_info_extend"+uin,  uin,
        		"user_info_extend", ApiConstants.isDefaultEnabled);
        // need_suggest=1 is sent when the cache is empty or its value lacks address_suggest. It is
        // omitted only when the cached value already mentions address_suggest.
        if( TextUtils.isEmpty(userinfoExtend) ){
        	query.append("&need_suggest=1");
        } else {
        	if ( !userinfoExtend.contains("address_suggest") ) {
        		query.append("&need_suggest=1");
        	}
        }

        // Defaults to 0 when absent. It feeds the encryption step and may reappear below as
        // random.
        int trans_seq = params.optInt("trans_seq");

        // Everything in query goes through the encryption step; fields appended after this line
        // travel in clear.
        url.append(PayHelper.buildEncryptedRequest(context, url.toString(), trans_seq, query.toString()));
        final String skey = params.optString("skey");
        if (!Utils.isEmpty(skey)) {
        	url.append("&skey=");
        	url.append(skey);
        }
        // skey_type is appended even when empty, which gives "&skey_type=" with no value.
        String skeyType = params.optString("skey_type");
        url.append("&skey_type="+skeyType);
        
        // Any skey_type other than "0", including an empty one, adds random=trans_seq. For
        // example, skey_type "" with trans_seq 7 appends "&skey_type=&random=7".
        if(!"0".equals(skeyType)){
        	url.append("&random="+trans_seq);
        }
        return url.toString();
    }

    /**
     * @Description 构造获取uin的url
     */
    protected static String buildUinUrl(Context context, JSONObject params) {    	
        StringBuffer query = new StringBuffer();
        StringBuffer url = new StringBuffer();
        // Uses getUrlHead(0,2) and midasPath, unlike the (0,1) head of the card builders. The
        // encrypted query holds only the uin.
        url.append(getUrlHead(0,2));
        url.append(ApiConstants.midasPath);
        query.append("uin=").append(params.optString("uin"));
        int trans_seq = params.optInt("trans_seq");
        url.append(PayHelper.buildEncryptedRequest(context, url.toString(), trans_seq, query.toString()));
        // 处理skey
        final String skey = params.optString("skey");
        if (!Utils.isEmpty(skey)) {
        	url.append("&skey="+skey);
        }
        // Same clear tail as buildUserInfoUrl: skey only if set, skey_type always, and random
        // unless skey_type is "0".
        String skey_type = params.optString("skey_type");
        url.append("&skey_type="+skey_type);
        if(!"0".equals(skey_type)){
        	url.append("&random="+trans_seq);
        }
        return url.toString();
    }

    /**
     * @Description 构造获取ad接口的url
     */
    protected static String buildAdPositionUrl(Context context, JSONObject params) {
        StringBuffer query = new StringBuffer();
        StringBuffer url = new StringBuffer();
        // The base is the fixed adPullUrl rather than a getUrlHead result.
        url.append(ApiConstants.adPullUrl);
        query.append("ad_position=").append(params.optString("ad_position"));
        int trans_seq = params.optInt("trans_seq");
        url.append(PayHelper.buildEncryptedRequest(context, url.toString(), trans_seq, query.toString()));
        
        String skey_type = params.optString("skey_type");
        // Here random comes before skey_type and skey, and skey is appended even when empty. For
        // example, skey_type "1", trans_seq 7 and no skey give "&random=7&skey_type=1&skey=".
        if(!"0".equals(skey_type)){
        	url.append("&random="+trans_seq);
        }
        url.append( "&skey_type="+skey_type + "&skey="+params.optString("skey"));
        return url.toString();
    }

    /**
     * @Description 构造提交银行卡信息的url
     */
    protected static String buildBankCardBindUrl(Context context, JSONObject params) {
        StringBuffer query = new StringBuffer();
        StringBuffer url = new StringBuffer();

        url.append(getUrlHead(0,1));
        url.append(ApiConstants.authenPath);
        // Every card field is read with optString, so absent keys become empty values rather than
        // errors.
        final String bank_type = params.optString("bank_type");
        final String bank_card_id = params.optString("bank_card_id");
        final String true_name = params.optString("true_name");
        final String creditcard_id = params.optString("creditcard_id");
        final String creditcard_type = params.optString("creditcard_type");
        final String valid_thru = params.optString("valid_thru");
        final String cvc = params.optString("cvc");
        final String phonenumber = params.optString("mobile");

        // 构造用于加密的query string
        query.append("bank_type=" + bank_type);
        query.append("&bank_card_id=" + bank_card_id);
        // come_from is read as an int, so a missing or non-numeric value is sent as come_from=0.
        final int come_from = params.optInt("come_from");
        final String app_info = params.optString("app_info");
        query.append("&come_from="+come_from);
        query.append("&app_info="+app_info);
        
        query.append("&true_name=" + true_name);
        query.append("&creditcard_id=" + creditcard_id);
        query.append("&creditcard_type=" + creditcard_type);
        // valid_thru and cvc are skipped when empty; mobile and the other card fields are always
        // sent, even when empty.
        if (!Utils.isEmpty(valid_thru)) {
            query.append("&valid_thru=" + valid_thru);
        }
        if (!Utils.isEmpty(cvc)) {
            query.append("&cvc=" + cvc);
        }
        query.append("&mobile=" + phonenumber);

        final String request_pwd_flag=params.optString("reset_pwd_flag");
        // The QQ fields are added only when reset_pwd_flag is exactly "1". Any other value, such
        // as "0", omits both the flag and these fields.
        if("1".equals(request_pwd_flag)){
        	query.append("&reset_pwd_flag="+params.optString("reset_pwd_flag"));
        	final String qq_guid=params.optString("qq_guid");
        	query.append("&qq_guid=");
        	query.append(qq_guid);
        	final String qq_appid=params.optString("qq_appid");
        	query.append("&qq_appid=");
        	query.append(qq_appid);
        	final String qq_appname=params.optString("qq_appname");
        	query.append("&qq_appname=");
        	query.append(qq_appname);
        	final String qq_skey=params.optString("qq_skey");
        	query.append("&qq_skey=");
        	query.append(qq_skey);
        	final String qq_skey_type=params.optString("qq_skey_type");
        	query.append("&qq_skey_type=");
        	query.append(qq_skey_type);
        }
        String is_reentry = params.optString("is_reentry");
        if (!Utils.isEmpty(is_reentry)) {
        	query.append("&is_reentry=");
        	query.append(is_reentry);
        }
        // This user_info_extend comes from params, not from the cache that buildUserInfoUrl reads.
        String userinfo_extend = params.optString("user_info_extend");
 
        if( !TextUtils.isEmpty(userinfo_extend) ) {
        	query.append("&user_info_extend=");
        	query.append(userinfo_extend);
        }
        int trans_seq = params.optInt("trans_seq");
        url.append(PayHelper.
        		buildEncryptedRequest(context, url.toString(), trans_seq, query.toString()));

        final String skey = params.optString("skey");
        // Only skey is added in clear; this builder sends no skey_type or random.
        if (!Utils.isEmpty(skey)) url.append("&skey=").append(skey);
        return url.toString();
    }
    /**
     * @Description 构造提交四位验证码的url
     */
    protected static String buildVerifyCodeUrl(Context context, JSONObject params) {

        StringBuffer query = new StringBuffer();
        StringBuffer url = new StringBuffer();

        url.append(getUrlHead(0,1));
        url.append(ApiConstants.dorrarioVerifyPath);
        final String bank_type=params.optString("bank_type");
        final String verify_code=params.optString("verify_code");
        final String phonenumber=params.optString("mobile");
        final String authparams=params.optString("auth_params");

        // 构造用于加密的query string
        query.append( "bank_type="+bank_type );
        query.append( "&verify_code="+verify_code );

        final int come_from = params.optInt("come_from");
        final String app_info = params.optString("app_info");
        query.append("&come_from="+come_from);
        query.append("&app_info="+app_info);
        query.append( "&mobile="+phonenumber );
        query.append( "&auth_params="+authparams );
        // transaction_id and token are always sent, and are empty when absent.
        query.append("&transaction_id=" + params.optString("transaction_id") + "&token=" + params.optString("token"));
        // Any non-empty reset_pwd_flag is forwarded, whereas buildBankCardBindUrl needs exactly
        // "1".
        if(!"".equals(params.optString("reset_pwd_flag"))){
        	query.append("&reset_pwd_flag="+params.optString("reset_pwd_flag"));
        }
        
        int trans_seq = params.optInt("trans_seq");
        url.append(PayHelper.
        		buildEncryptedRequest(context, url.toString(), trans_seq, query.toString()));

        final String skey = params.optString("skey");
        if (!Utils.isEmpty(skey)) url.append("&skey=").append(skey);
        return url.toString();
    }
    /**
     * @Description 构造提交密码和短信验证码的url
     */
    protected static String buildWapTokenPayUrl(Context context, JSONObject params) {
        StringBuffer query = new StringBuffer();
        StringBuffer url = new StringBuffer();

        url.append(getUrlHead(0,1));
        url.append(ApiConstants.regbindPath);

        // wap_token leads the query; the auth, card, mobile, purchaser and verify-code fields
        // follow.
        String wap_token=params.optString("wap_token");

        String bank_type=params.optString("bank_type");
        String bank_card_id=params.optString("bank_card_id");
        String true_name=params.optString("true_name");
        String creditcard_id=params.optString("creditcard_id");
        String creditcard_type=params.optString("creditcard_type");
        String valid_thru=params.optString("valid_thru");
        String cvc=params.optString("cvc");

        String phonenumber=params.optString("mobile");
        String purchaser_id=params.optString("purchaser_id");
        String verify_code=params.optString("verify_code");

        String password=params.optString("passwd");
        String authparams=params.optString("auth_params");

        // 构造用于加密的query string
        query.append( "wap_token="+wap_token );

        final int come_from = params.optInt("come_from");
        final String app_info = params.optString("app_info");
        query.append("&come_from="+come_from);
        query.append("&app_info="+app_info);
        query.append( "&auth_params="+authparams );

        query.append( "&bank_type="+bank_type );
        query.append( "&bank_card_id="+bank_card_id );
        query.append( "&true_name="+true_name );
        query.append( "&creditcard_id="+creditcard_id );
        query.append( "&creditcard_type="+creditcard_type );

        if (!Utils.isEmpty(valid_thru)) {
            query.append("&valid_thru=" + valid_thru);
        }
        if (!Utils.isEmpty(cvc)) {
            query.append("&cvc=" + cvc);
        }

        query.append( "&mobile="+phonenumber );
        query.append( "&purchaser_id="+purchaser_id );
        query.append( "&verify_code="+verify_code );
        // p is always present here. The password goes through Utils.encryptPassword with the
        // timestamp param, which optLong turns into 0 when it is absent.
        query.append( "&p=" );
        final long timestamp = params.optLong("timestamp");
        query.append(Utils.encryptPassword(context, password, timestamp));
        int trans_seq = params.optInt("trans_seq");
        url.append(PayHelper.
        		buildEncryptedRequest(context,url.toString(), trans_seq, query.toString()));

        final String skey = params.optString("skey");
        if (!Utils.isEmpty(skey)) {
        	url.append("&skey=");
        	url.append(skey);
        }

        return url.toString();
    }
    /**
     * @Description 构造提交卡的信息url的
     */
    protected static String buildBankCardUrl(Context context, JSONObject params) {
        StringBuffer query = new StringBuffer();
        StringBuffer url = new StringBuffer();

        url.append(getUrlHead(0,1));
        // Same card fields as buildBankCardBindUrl, but sent to itgAuthenPath and without the
        // reset_pwd_flag branch.
        url.append(ApiConstants.itgAuthenPath);
        String bank_type=params.optString("bank_type");
        String bank_card_id=params.optString("bank_card_id");
        String true_name=params.optString("true_name");
        String creditcard_id=params.optString("creditcard_id");
        String creditcard_type=params.optString("creditcard_type");
        String valid_thru=params.optString("valid_thru");
        String cvc=params.optString("cvc");
        String phonenumber=params.optString("mobile");


        // 构造用于加密的query string
        query.append( "bank_type=" + bank_type );
        final int come_from = params.optInt("come_from");
        final String app_info = params.optString("app_info");
        query.append("&come_from="+come_from);
        query.append("&app_info="+app_info);

        query.append( "&bank_card_id=" + bank_card_id );
        query.append( "&true_name=" + true_name );
        query.append( "&creditcard_id=" + creditcard_id );
        query.append( "&creditcard_type=" + creditcard_type );

        if (!Utils.isEmpty(valid_thru)) {
            query.append("&valid_thru=" + valid_thru);
        }
        if (!Utils.isEmpty(cvc)) {
            query.append("&cvc=" + cvc);
        }

        query.append( "&mobile=" + phonenumber);
        String is_reentry = params.optString("is_reentry");
        if (!Utils.isEmpty(is_reentry)) {
            query.append("&is_reentry=" + is_reentry);
        }
        String userinfo_extend = params.optString("user_info_extend");
        
        if( !TextUtils.isEmpty(userinfo_extend) ) {
        	query.append("&user_info_extend=");
        	query.append(userinfo_extend);
        }
        int trans_seq = params.optInt("trans_seq");
        url.append(PayHelper.
        		buildEncryptedRequest(context,url.toString(), trans_seq, query.toString()));

        final String skey = params.optString("skey");
        if (!Utils.isEmpty(skey)) {
        	url.append("&skey=");
        	url.append(skey);
        }

        return url.toString();
    }
    /**
     * @Description 构造提交第一次支付(认证)的url
     */
    protected static String buildTransactionUrl(Context context, JSONObject params) {
        StringBuffer query = new StringBuffer();
        StringBuffer url = new StringBuffer();

        url.append(getUrlHead(0,1));
        url.append(ApiConstants.itgVerifyQwPath);

        String  transaction_id;
        String bank_type=params.optString("bank_type");
        String phonenumber=params.optString("mobile");
        String busiType = params.optString("business_type");
        String authParams = params.optString("auth_params");
        String token = params.optString("token");
        String purchaserId = params.optString("purchaser_id");
        String verifyCode = params.optString("verify_code");
        String password=params.optString("passwd");
        // pd is the same string as password and is the value that gets encrypted.
        String pd = password;

        transaction_id = params.optString("transaction_id");

        // 构造用于加密的query string
        query.append("transaction_id="+transaction_id);
        final int come_from = params.optInt("come_from");
        final String app_info = params.optString("app_info");
        query.append("&come_from="+come_from);
        query.append("&app_info="+app_info);
        query.append("&bank_type=" + bank_type);
        query.append("&mobile=" + phonenumber);
        query.append("&business_type="+ busiType);
        query.append("&auth_params="+authParams);
        query.append("&token="+token);
        query.append("&purchaser_id="+purchaserId);
        query.append("&verify_code="+verifyCode);
        
        // optString returns an empty string for a missing key, so the empty check is what omits p.
        // When a password is given but no timestamp, 0 is used.
        if(password != null && !"".equals(password)){
        	 query.append( "&p=" );
             final long timestamp = params.optLong("timestamp");
             query.append(Utils.encryptPassword(context, pd, timestamp));
        }
        int trans_seq = params.optInt("trans_seq");
        url.append(PayHelper.
        		buildEncryptedRequest(context,url.toString(), trans_seq, query.toString()));

        final String skey = params.optString("skey");

        if (!Utils.isEmpty(skey)) {
        	url.append("&skey=");
        	url.append(skey);
        }

        return url.toString();
    }
    /**
     * @Description 构造获取绑定序列号的url
     */
    
    public static String buildBindSerialUrl(Context context, JSONObject params){
        // Public, unlike the other builders, so code outside this package can call it. It targets
        // delbindPath with bank_type, bind_serial and an encrypted p that is always present.
        StringBuffer query = new StringBuffer();
        StringBuffer url = new StringBuffer();

        url.append(getUrlHead(0,1));
        url.append(ApiConstants.delbindPath);

        String bankType=params.optString("bank_type");
        String bindSerial = params.optString("bind_serial");
        String password = params.optString("passwd");
        query.append("bank_type=" + bankType);
        query.append( "&bind_serial=" + bindSerial );
        query.append( "&p=" );
        final long timestamp = params.optLong("timestamp");
        query.append(Utils.encryptPassword(context, password, timestamp));


    	// Used only by the encryption call; nothing such as random or skey_type is appended
    	// afterwards.
    	final int transSeq = params.optInt("trans_seq");

        url.append(PayHelper.
        		buildEncryptedRequest(context,url.toString(), transSeq, query.toString()));

        // 处理skey
        final String skey = params.optString("skey");

        if (!Utils.isEmpty(skey)) {
        	url.append("&skey=");
        	url.append(skey);
        }

        return url.toString();
    }

}
