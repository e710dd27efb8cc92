/*
 * Builds signed request URLs for account, card-binding and verification calls, and starts each one
 * on a UrlRequestTask. handleResult creates the task with this builder as its owner, and the task
 * calls back into one build method chosen by protocol number and then into execute with the reply.
 * Each builder starts from a fixed endpoint ending in req_text=, adds a body of key=value pairs
 * read from the JSON parameters, and appends what RequestSigner.sign returns for that body. Most
 * builders then append skey after the signed part. Three bodies carry a p field made of a
 * BCD-encoded time, a constant hex string and the output of PassWdEncUtil.
 */
package com.gardatec.android.qqplugin.bridge;

import android.content.Context;

import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONObject;

import tencent.com.cftutils.BCDEncUtil;
import tencent.com.cftutils.PassWdEncUtil;

public class PayRequestBuilder extends BridgeCall {
	private static final String TAG = PayRequestBuilder.class.getSimpleName();

	/**
	 * The body always holds uin and skey_type, then p, skey and query_real_data only when each is
	 * non-empty. Here skey is placed inside the signed body, p is the passwd value exactly as
	 * supplied with no encryption step, and signing uses sequence 0.
	 */
	protected String buildMyunUrl(Context al, JSONObject jobj){
		StringBuffer ret = new StringBuffer();
		StringBuffer body = new StringBuffer();
		ret.append("https://myun.payments.example/cgi-bin/clientv1.0/dorrario.cgi?ver=2.0&chv=3&req_text=");
		body.append("uin=");
		body.append(jobj.optString("uin"));
		body.append("&skey_type=");
		body.append(jobj.optString("skey_type"));
		String p = jobj.optString("passwd");
		if(!Utils.isEmpty(p))
			body.append("&p="+p);
		
		String skey = jobj.optString("skey");
		if (!Utils.isEmpty(skey)) {
			body.append("&skey="); 
			body.append(skey);
		}
		
		String query_real_data = jobj.optString("query_real_data");
		if (!Utils.isEmpty(query_real_data)) {
			body.append("&query_real_data="); 
			body.append(query_real_data);
		}			
		
		String signdata = RequestSigner.sign(al,0, false, body.toString());
		ret.append(signdata);
		return ret.toString();
	}

	// builds and sends the request on a worker thread
	@Override
	public void handleResult(Context context, int protocol, JSONObject data) {
		// Each call assigns a fresh task to worker, so every call runs its own request. protocol
		// picks the builder in UrlRequestTask, which matches 1 to 8.
		worker = new UrlRequestTask(this, data, protocol, context);
		worker.start();
	}
	
	/**
	 * Every field is appended even when empty, because optString returns an empty string for a
	 * missing key; an empty object gives uin=&skey_type=&skey=. Signing uses sequence 0, and skey
	 * stays inside the signed body.
	 */
	protected String buildMidasUrl(Context mc,JSONObject jobj){
		StringBuffer ret = new StringBuffer(); 
		StringBuffer body = new StringBuffer();
		String uin  = jobj.optString("uin");
		String skey = jobj.optString("skey");
		String skey_type = jobj.optString("skey_type");
    	ret.append("https://cl.payments.example/cgi-bin/clientv1.0/dorrario_midas.cgi?ver=2.0&chv=3&req_text=");
    	body.append("uin=").append(uin).append("&skey_type=").append(skey_type).append("&skey=").append(skey);
        String signdata = RequestSigner.sign(mc,0, false, body.toString());
        ret.append(signdata);
		return ret.toString();
		
	}

	/**
	 * Card details go into the signed body in a fixed order. valid_thru and cvc appear only when
	 * non-empty, and reset_pwd_flag only when present and not empty. trans_seq is passed to the
	 * signer and is 0 if missing.
	 */
	protected String buildAuthenUrl(Context mc,JSONObject jobj){
		StringBuffer ret = new StringBuffer(); 
		StringBuffer body = new StringBuffer();
		ret.append("https://cl.payments.example/cgi-bin/clientv1.0/dorrario_authen.cgi?ver=2.0&chv=3&req_text=");
		String bank_type     = jobj.optString("bank_type");
		String bank_card_id  = jobj.optString("bank_card_id");
		String true_name     = jobj.optString("true_name");
		String creditcard_id = jobj.optString("creditcard_id");
		String valid_thru    = jobj.optString("valid_thru");
		String cvc           = jobj.optString("cvc");
		String mobile        = jobj.optString("mobile");

		body.append("bank_type=" + bank_type);
		body.append("&bank_card_id=" + bank_card_id);
		
		int come_from  = jobj.optInt("come_from");
		String app_info = jobj.optString("app_info");
		body.append("&come_from=" + come_from);
		body.append("&app_info=" + app_info);
		
		body.append("&true_name=" + true_name);
		body.append("&creditcard_id=" + creditcard_id);
		if (!Utils.isEmpty(valid_thru)) {
			body.append("&valid_thru=" + valid_thru);
		}
		if (!Utils.isEmpty(cvc)) {
			body.append("&cvc=" + cvc);
		}
		body.append("&mobile=" + mobile);
		if (!"".equals(jobj.optString("reset_pwd_flag"))) {
			body.append("&reset_pwd_flag=" + jobj.optString("reset_pwd_flag"));
		}
		int trans_seq  = jobj.optInt("trans_seq");
		String signdata = RequestSigner.sign(mc, trans_seq, false,body.toString());
		ret.append(signdata);
		// skey is added after the signature, so it travels outside the signed text, and it is left
		// out when empty.
		String skey = jobj.optString("skey");
		if(!Utils.isEmpty(skey)) {
			ret.append("&skey=");
			ret.append(skey);
		}		
		return ret.toString();
	}

	/**
	 * Sends verify_code with the same come_from and app_info pair as the authen request, plus
	 * mobile and auth_params. The order of the appends fixes the exact string that gets signed, so
	 * moving a field changes the signer's input.
	 */
	protected String buildVerifyUrl(Context mc,JSONObject jobj){
		StringBuffer ret = new StringBuffer(); 
		StringBuffer body = new StringBuffer();
		ret.append("https://cl.payments.example/cgi-bin/clientv1.0/dorrario_verify.cgi?ver=2.0&chv=3&req_text=");
		String bank_type   = jobj.optString("bank_type");		
		String verify_code = jobj.optString("verify_code");
		String mobile      = jobj.optString("mobile");
		String auth_params = jobj.optString("auth_params");
		body.append("bank_type=" + bank_type);
		body.append("&verify_code=" + verify_code);
		int come_from  = jobj.optInt("come_from");
		String app_info = jobj.optString("app_info");
		body.append("&come_from=" + come_from);
		body.append("&app_info=" + app_info);
		body.append("&mobile=" + mobile);
		body.append("&auth_params=" + auth_params);
		if ( !"".equals(jobj.optString("reset_pwd_flag"))) {
			body.append("&reset_pwd_flag=" + jobj.optString("reset_pwd_flag"));
		}
		int trans_seq  = jobj.optInt("trans_seq");
		String signdata = RequestSigner.sign(mc, trans_seq, false,body.toString());
		ret.append(signdata);

		String skey = jobj.optString("skey");
		if(!Utils.isEmpty(skey)) {
			ret.append("&skey=");
			ret.append(skey);
		}
		return ret.toString();
	}

	/**
	 * This is the full bind request: the card fields as in the authen body, plus purchaser_id,
	 * verify_code and a p field. p is always present, even when passwd is empty.
	 */
	protected String buildRegbindUrl(Context mc,JSONObject jobj){
		StringBuffer ret  = new StringBuffer();
		StringBuffer body = new StringBuffer();
		ret.append("https://cl.payments.example/cgi-bin/clientv1.0/dorrario_regbind.cgi?ver=2.0&chv=3&req_text=");
	    String wap_token     = jobj.optString("wap_token");
		String bank_type     = jobj.optString("bank_type");
		String bank_card_id  = jobj.optString("bank_card_id");
		String true_name     = jobj.optString("true_name");
		String creditcard_id = jobj.optString("creditcard_id");
		String valid_thru    = jobj.optString("valid_thru");
		String cvc           = jobj.optString("cvc");
		String mobile        = jobj.optString("mobile");
		String purchaser_id  = jobj.optString("purchaser_id"); 
		String verify_code   = jobj.optString("verify_code");
        String  passwd        = jobj.optString("passwd");
        String auth_params   = jobj.optString("auth_params");
	    
		body.append("wap_token=" + wap_token);
		int come_from  = jobj.optInt("come_from");
		String app_info = jobj.optString("app_info");
		body.append("&come_from=" + come_from);
		body.append("&app_info=" + app_info);
		body.append("&auth_params=" + auth_params);
		
		body.append("&bank_type=" + bank_type);
		body.append("&bank_card_id=" + bank_card_id);
		body.append("&true_name=" + true_name);
		body.append("&creditcard_id=" + creditcard_id);
		
		if (!Utils.isEmpty(valid_thru)) {
			body.append("&valid_thru=" + valid_thru);
		}
		if (!Utils.isEmpty(cvc)) {
			body.append("&cvc=" + cvc);
		}
		body.append("&mobile=" + mobile);
		body.append("&purchaser_id="+purchaser_id)
		    .append("&verify_code="+verify_code);
		 // p = BCD-encoded time + fixed marker + encrypted password
		 body.append("&p=");
         PassWdEncUtil pe=new PassWdEncUtil();
         // The time is seconds since the epoch plus the caller's timestamp offset, which is 0 when
         // absent; 1700000000123 ms with timestamp 5 gives "1700000005". The same string feeds
         // both the password encryption and the BCD prefix, so both must come from this one value.
         String cur_time=Long.toString(System.currentTimeMillis()/1000+jobj.optLong("timestamp"));
         pe.encryptPasswd(passwd, cur_time);
         BCDEncUtil be = new BCDEncUtil();
         String bcd_time= be.BcdEncode(cur_time);
         // This reads the result of the encryptPasswd call above, so it has to stay after that
         // call.
         String pd=pe.getEncryptPasswd();
         body.append(bcd_time)
             .append("F0D6C4CEE093903BFD05D6303A581B97E8442ABD");
         body.append(pd);
        
		int trans_seq  = jobj.optInt("trans_seq");
		String signdata = RequestSigner.sign(mc, trans_seq, false, body
				.toString());
		ret.append(signdata);
		String skey = jobj.optString("skey");
		if(!Utils.isEmpty(skey)) {
			ret.append("&skey=");
			ret.append(skey);
		}		
		return ret.toString();
	}

	/**
	 * Sends the same card fields as buildAuthenUrl, but come_from and app_info sit right after
	 * bank_type, and no reset_pwd_flag is sent.
	 */
	protected String buildItgAuthenUrl(Context mc,JSONObject jobj){
		StringBuffer ret = new StringBuffer(); 
		StringBuffer body = new StringBuffer();
		ret.append("https://cl.payments.example/cgi-bin/clientv1.0/dorrario_itg_authen.cgi?ver=2.0&chv=3&req_text=");
		String bank_type     = jobj.optString("bank_type");
		String bank_card_id  = jobj.optString("bank_card_id");
		String true_name     = jobj.optString("true_name");
		String creditcard_id = jobj.optString("creditcard_id");
		String valid_thru    = jobj.optString("valid_thru");
		String cvc           = jobj.optString("cvc");
		String mobile        = jobj.optString("mobile");
		
		body.append("bank_type=" + bank_type);
                int come_from  = jobj.optInt("come_from");
                String app_info = jobj.optString("app_info");
                body.append("&come_from=" + come_from);
                body.append("&app_info=" + app_info);
		body.append("&bank_card_id=" + bank_card_id);
		body.append("&true_name=" + true_name);
		body.append("&creditcard_id=" + creditcard_id);
		
		if (!Utils.isEmpty(valid_thru)) {
			body.append("&valid_thru=" + valid_thru);
		}
		if (!Utils.isEmpty(cvc)) {
			body.append("&cvc=" + cvc);
		}
		body.append("&mobile=" + mobile);

		int trans_seq  = jobj.optInt("trans_seq");
		String signdata = RequestSigner.sign(mc, trans_seq, false,body.toString());
		ret.append(signdata);

		String skey = jobj.optString("skey");
		if(!Utils.isEmpty(skey)) {
			ret.append("&skey=");
			ret.append(skey);
		}
		return ret.toString();
	}

	/**
	 * Combines the verification data with transaction_id, business_type and token. Unlike
	 * buildRegbindUrl, p is added only when passwd is non-empty; otherwise the body ends at
	 * verify_code.
	 */
	protected String buildItgVerifyUrl(Context mc,JSONObject jobj){
		StringBuffer ret = new StringBuffer(); 
		StringBuffer body = new StringBuffer();
		ret.append("https://cl.payments.example/cgi-bin/clientv1.0/dorrario_itg_verify.cgi?ver=2.0&chv=3&req_text=");
		String transaction_id = jobj.optString("transaction_id");		

		String bank_type     = jobj.optString("bank_type");
		String mobile        = jobj.optString("mobile");
		String business_type = jobj.optString("business_type");
		String auth_params   = jobj.optString("auth_params");
		String token        = jobj.optString("token");

		String purchaser_id  = jobj.optString("purchaser_id"); 
		String verify_code   = jobj.optString("verify_code");
		String  passwd        = jobj.optString("passwd");

		body.append("transaction_id=" + transaction_id);
                int come_from  = jobj.optInt("come_from");
                String app_info = jobj.optString("app_info");
                body.append("&come_from=" + come_from);
                body.append("&app_info=" + app_info);
		body.append("&bank_type=" + bank_type);
		body.append("&mobile=" + mobile);
		body.append("&business_type=" + business_type);
		body.append("&auth_params=" + auth_params);
		body.append("&token=" + token);

		body.append("&purchaser_id="+purchaser_id); 
		body.append("&verify_code="+verify_code);

		if(passwd !=null &&  !"".equals(passwd) ) {
			 body.append("&p=");
			 PassWdEncUtil pe=new PassWdEncUtil();
			 // Same time derivation as in buildRegbindUrl, so the encrypted password and its BCD
			 // time prefix share one value.
			 String cur_time=Long.toString(System.currentTimeMillis()/1000+jobj.optLong("timestamp"));
			 pe.encryptPasswd(passwd, cur_time);
			 BCDEncUtil be = new BCDEncUtil();
			 String bcd_time= be.BcdEncode(cur_time);
			 String pd=pe.getEncryptPasswd();
			 body.append(bcd_time)
			     .append("F0D6C4CEE093903BFD05D6303A581B97E8442ABD");
	        	 body.append(pd);
		}

		int trans_seq  = jobj.optInt("trans_seq");
		String signdata = RequestSigner.sign(mc, trans_seq, false,body.toString());
		ret.append(signdata);

		String skey = jobj.optString("skey");
		if(!Utils.isEmpty(skey)) {
			ret.append("&skey=");
			ret.append(skey);
		}
		return ret.toString();
	}
	
	/**
	 * Public, unlike the other builders. The body is bank_type, bind_serial and a p field that is
	 * always present, built the same way as in buildRegbindUrl.
	 */
	public String buildDelbindUrl(Context mc,JSONObject jobj){		
		StringBuffer ret = new StringBuffer(); 
		StringBuffer body = new StringBuffer();
		ret.append("https://cl.payments.example/cgi-bin/clientv1.0/dorrario_delbind.cgi?ver=2.0&chv=3&req_text=");
        String bank_type  = jobj.optString("bank_type");
        String bind_serial = jobj.optString("bind_serial");
        String passwd      = jobj.optString("passwd");
        body.append("bank_type=" + bank_type)
            .append("&bind_serial=" + bind_serial)
            .append("&p=");
        PassWdEncUtil pe=new PassWdEncUtil();
        String cur_time=Long.toString(System.currentTimeMillis()/1000+jobj.optLong("timestamp"));
        pe.encryptPasswd(passwd, cur_time);
        BCDEncUtil be = new BCDEncUtil();
        String bcd_time= be.BcdEncode(cur_time);
        String pd=pe.getEncryptPasswd();
        body.append(bcd_time)
            .append("F0D6C4CEE093903BFD05D6303A581B97E8442ABD")
            .append(pd);  
		// trans_seq is read only for signing and is not part of the body.
		int trans_seq  = jobj.optInt("trans_seq");
		String signdata = RequestSigner.sign(mc, trans_seq, false,body.toString());
		ret.append(signdata);

		String skey = jobj.optString("skey");
		if(!Utils.isEmpty(skey)) {
		   ret.append("&skey=");
		   ret.append(skey);
		}		
		return ret.toString();
	}
}
