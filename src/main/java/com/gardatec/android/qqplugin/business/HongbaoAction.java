/*
 * Builds the request URLs for the red-packet operations: packing, sharing, grabbing and the
 * completion callback. Each builder reads fields from the params JSON, joins some of them into a
 * query string, encrypts it with PayDataCodec under params' trans_seq, and appends the ciphertext
 * after req_text. Pack, grab and callback then add uin, skey_type and skey in clear text, while
 * share puts them inside the encrypted part. execute starts a HongbaoTask and keeps it in worker
 * so the inherited cancel can stop it.
 */
package com.gardatec.android.qqplugin.business;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

public class HongbaoAction extends BaseBusinessAction{
	
	protected static final String TAG = HongbaoAction.class.getSimpleName();

	/**
	 * Only sp_data is encrypted, and it goes in without URL encoding.
	 */
	protected Object buildCallbackUrl(Context context, JSONObject params) {
		StringBuffer urlSb = new StringBuffer();
		urlSb.append(
			"https://pay.example/cgi-bin/hongbao/qpay_hb_callback.cgi?ver=2.0&chv=3&req_text=");
		
		String sp_data = params.optString("sp_data");
		
		StringBuffer propsSb = new StringBuffer();
		propsSb.append("sp_data=" + sp_data);
		
		String prop;
		// A missing trans_seq reads as 0.
		prop = PayDataCodec.encryptData(context, params.optInt("trans_seq"),
				false, propsSb.toString());
		urlSb.append(prop);

		// These three fields sit outside the encrypted text and are appended without escaping.
		urlSb.append("&uin=" + params.optString("uin"));
		urlSb.append("&skey_type=").append(params.optString("skey_type"));
		urlSb.append("&skey=").append(params.optString("skey"));
	
		return urlSb.toString();
	}
	
	@Override
	public void execute(Context context, int requestType, JSONObject params) {
		// The task is stored before start so that cancel can reach it as soon as it runs.
		this.worker = new HongbaoTask(this, params, requestType, context);
		worker.start();
	}

	/**
	 * 封一个红包
	 * 
	 * @param context Context
	 * @param params 表单数据
	 * @return 封包请求的Url
	 */
	protected Object buildPackUrl(Context context, JSONObject params) {
		StringBuffer urlSb = new StringBuffer();
		urlSb.append("https://pay.example/cgi-bin/hongbao/qpay_hb_pack.cgi");
		urlSb.append("?ver=2.0&chv=3&req_text=");
		
		String total_fee = params.optString("total_amount");
		String hongbao_num = params.optString("total_num");
		String hongbao_type = params.optString("bus_type");
		String blessingWord = params.optString("wishing");
		String recv_uin = params.optString("recv_uin");
		String recv_type = params.optString("recv_type");
		String nickName = params.optString("name");
		String session_token = params.optString("session_token");
		
		// 属性
		StringBuffer propsSb = new StringBuffer();
		// Only the free-text fields name and wishing are URL-encoded before encryption; amounts,
		// counts and ids go in raw.
		propsSb.append("name=" + Uri.encode(nickName));
		propsSb.append("&total_amount=" + total_fee);
		propsSb.append("&total_num=" + hongbao_num);
		propsSb.append("&bus_type=" + hongbao_type);
		if (!TextUtils.isEmpty(blessingWord))
			propsSb.append("&wishing=" + Uri.encode(blessingWord));
		// recv_type is tied to recv_uin, so it is left out whenever recv_uin is empty, even if
		// set. Example: recv_uin "" with recv_type "1" appends neither.
		if (!TextUtils.isEmpty(recv_uin)) {
			propsSb.append("&recv_uin=" + recv_uin);
			propsSb.append("&recv_type=" + recv_type);
		}
		if(!TextUtils.isEmpty(session_token)){
			propsSb.append("&session_token=" + session_token);
		}
		
		String prop;
		prop = PayDataCodec.encryptData(context, params.optInt("trans_seq"),
				false, propsSb.toString());
		urlSb.append(prop);

		urlSb.append("&uin=" + params.optString("uin"));
		urlSb.append("&skey_type=").append(params.optString("skey_type"));
		urlSb.append("&skey=").append(params.optString("skey"));
	
		return urlSb.toString();
	}

	/**
	 * Unlike the other builders, uin, skey_type and skey go inside the encrypted text and nothing
	 * follows req_text. Every field is appended even when empty, so a missing group_id gives
	 * "&group_id=". Only from_memo is URL-encoded.
	 */
	protected Object buildShareUrl(Context context, JSONObject params) {
		StringBuffer urlSb = new StringBuffer();
		StringBuffer propsSb = new StringBuffer();
		
		urlSb.append("https://pay.example/cgi-bin/hongbao/qpay_hb_share.cgi?ver=2.0&chv=3&req_text=");
		propsSb.append("uin=" + params.optString("uin"));
		propsSb.append("&skey_type=").append(params.optString("skey_type"));
		propsSb.append("&skey=").append(params.optString("skey"));
		
		String hb_type =  params.optString("hb_type");// 红包样式
		String recv_type =  params.optString("recv_type");
		String appid =  params.optString("appid");
		String recv_uin =  params.optString("recv_uin");
		String listid =  params.optString("listid");
		String send_uin =  params.optString("send_uin");
		String group_id =  params.optString("group_id");
		String from_memo =  Uri.encode(params.optString("from_memo"));
		
		propsSb.append("&hb_type="+hb_type);
		propsSb.append("&recv_type="+recv_type);
		propsSb.append("&appid="+appid);
		propsSb.append("&recv_uin="+recv_uin);
		propsSb.append("&listid="+listid);
		propsSb.append("&send_uin="+send_uin);
		propsSb.append("&group_id="+group_id);
		propsSb.append("&from_memo="+from_memo);
		
		String prop = PayDataCodec.encryptData(context, params.optInt("trans_seq"), false, propsSb.toString());
		urlSb.append(prop);
		
		return urlSb.toString();
	}

	/**
	 * Returns String, where the other builders return Object. listid, name and answer are always
	 * sent, with name and answer URL-encoded, and groupid and grouptype only when non-empty.
	 */
	protected String buildGrabUrl(Context context, JSONObject params) {
		StringBuffer urlSb = new StringBuffer();
		StringBuffer propsSb = new StringBuffer();
		
		urlSb.append("https://pay.example/cgi-bin/hongbao/qpay_hb_grap.cgi?ver=2.0&chv=3&req_text=");
		
		String listid = params.optString("listid");
		String groupid = params.optString("groupid");
		String grouptype = params.optString("grouptype");
		String name = Uri.encode(params.optString("name"));
		String answer = Uri.encode(params.optString("answer"));
		
		propsSb.append("&listid="+listid);
		if(!TextUtils.isEmpty(groupid)){
			propsSb.append("&groupid="+groupid);
		}
		if(!TextUtils.isEmpty(grouptype)){
			propsSb.append("&grouptype="+grouptype);
		}
		propsSb.append("&name="+name);
		propsSb.append("&answer="+answer);
		
		String prop = PayDataCodec.encryptData(context, params.optInt("trans_seq"), false, propsSb.toString());
		urlSb.append(prop);
		urlSb.append("&uin=" + params.optString("uin"));
		urlSb.append("&skey_type=").append(params.optString("skey_type"));
		urlSb.append("&skey=").append(params.optString("skey"));
		
		return urlSb.toString();
	}

}
