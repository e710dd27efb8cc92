/*
 * Builds and sends four commands to the comm_tran endpoint: balance query, payment, gift and pay
 * cancellation, each told apart by its cmdcode value. Each start method stores the caller's
 * session and platform values in the fields, puts the identity values into a map, flattens it with
 * APCommMethod.MaptoString and AES-encrypts it with the app crypto key. It then writes the
 * ciphertext and the plain routing fields into httpParam.reqParam and calls startRequest. The key,
 * key time, offer id and environment come from the APAppDataInterface singleton, and the session
 * token comes from APDataInterface.
 */
package com.pay.network.modle;

import com.pay.http.APHttpReqPost;
import com.pay.tool.APAppDataInterface;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APLog;
import com.pay.tool.APToolAES;

import java.util.Date;
import java.util.HashMap;

/**
 * 发送通用交易请求的类，继承于APHttpReqPost
 * 该类包含以下请求：
 * （1）startGetBalanceService 查询余额
 * （2）startPayService  Q币支付
 * （3）startPresentService  赠送
 * （4）startCancelPayService  取消支付
 */
public class APCommTranReq extends APHttpReqPost {
    /**
     * Set by every start method just before use; they hold the values of the last call made on
     * this object.
     */
    private String openId; //openid
    private String openKey; //openkey
    private String sessionId; //sessionid
    private String sessionType; //sessiontype
    private String platform; //platform
    private String platformKey; //pfkey,pf对应的key
    private String zoneId; //分区id
    /**
     * Empty until a start method runs, then holds the last command sent: getbalance, pay, present
     * or cancelpay.
     */
    public String cmdCode = "";

    public APCommTranReq() {
        super();
        // Only the sandbox and release paths embed the offer id; the dev path is a fixed CGI path,
        // so the format argument has no place to go.
        String devUri = String.format("/cgi-bin/comm_tran.fcg", APAppDataInterface.singleton().getOfferid());
        String sandboxUri = String.format("/v1/r/%s/comm_tran", APAppDataInterface.singleton().getOfferid());
        String releaseUri = String.format("/v1/r/%s/comm_tran", APAppDataInterface.singleton().getOfferid());
        setUrl(devUri, sandboxUri, releaseUri);
    }

    @Override
    public void constructParam() {
        // Adds nothing to the parent, because every request parameter here is written by the start
        // methods before they call startRequest.
        super.constructParam();
    }

    /**
     * 查询余额
     *
     * @param openId
     * @param openKey
     * @param sessionId
     * @param sessionType
     * @param platform
     * @param platformKey
     * @param zoneId
     * @param account_type
     */
    public void startGetBalanceService(String openId, String openKey, String sessionId, String sessionType, String platform, String platformKey, String zoneId, String account_type) {
        // The request is tagged as a balance query before the fields are stored.
        cmdCode = "getbalance";
        this.openId = openId;
        this.openKey = openKey;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.zoneId = zoneId;
        this.platform = platform;
        this.platformKey = platformKey;
        String key = APAppDataInterface.singleton().getCryptoKey();
        String msg;
        // With an empty crypto key only a warning is logged and no parameters are added, yet the
        // request below is still started.
        if (key.equals("")) {
            APLog.w("APGetTokenReq", "EncodeKey is null");
        } else {
            APDataInterface dInterface = APDataInterface.singleton();
            HashMap<String, String> msgMap = new HashMap<String, String>();
            // openkey, session_id, session_type and accounttype travel only inside encrypt_msg;
            // openid is also sent in plain form below.
            msgMap.put("openid", this.openId);
            msgMap.put("openkey", this.openKey);
            msgMap.put("session_id", this.sessionId);
            msgMap.put("session_type", this.sessionType);
            msgMap.put("accounttype", account_type);
            msgMap.put("appid", APAppDataInterface.singleton().getOfferid());
            msg = APCommMethod.MaptoString(msgMap);
            // The map string is encrypted with the same key whose time is sent as key_time, so
            // both must come from one read of the singleton state.
            String encode_msg = APToolAES.doEncode(msg, key);
            // Nothing here clears reqParam first, so keys put by an earlier call on this object
            // are not removed by this method.
            httpParam.reqParam.put("cmdcode", cmdCode);
            httpParam.reqParam.put("openid", this.openId);
            httpParam.reqParam.put("pf", this.platform);
            httpParam.reqParam.put("pfkey", this.platformKey);
            httpParam.reqParam.put("zoneid", this.zoneId);
            httpParam.reqParam.put("encrypt_msg", encode_msg);
            // msg_len is the plaintext length from String.length, not the ciphertext length; a
            // 40-character msg gives "40".
            httpParam.reqParam.put("msg_len", Integer.toString(msg.length()));
            httpParam.reqParam.put("format", "json");
            httpParam.reqParam.put("version", "1");
            httpParam.reqParam.put("sdkversion", APCommMethod.getVersion());//sdk版本号
            httpParam.reqParam.put("session_token", dInterface.getGUID()); //sessiontoken
            httpParam.reqParam.put("key_len", "newkey");
            httpParam.reqParam.put("key_time", APAppDataInterface.singleton().getCryptKeyTime());
            // offer_id is added only when the environment is exactly "dev", the path whose URL
            // lacks the offer id.
            if (APAppDataInterface.singleton().getEnv().equals("dev")) {
                httpParam.reqParam.put("offer_id", APAppDataInterface.singleton().getOfferid());
            }
        }
        // Runs in both branches of the key check.
        this.startRequest();
    }

    /**
     * q币支付接口
     *
     * @param openId
     * @param openKey
     * @param sessionId
     * @param sessionType
     * @param zoneId
     * @param platform
     * @param platformKey
     * @param amt
     * @param appRemark
     */
    public void startPayService(String openId, String openKey, String sessionId, String sessionType, String zoneId, String platform, String platformKey, String amt, String appRemark) {
        // The payment map holds only the four identity fields, without the accounttype and appid
        // that the balance query adds.
        cmdCode = "pay";
        this.openId = openId;
        this.openKey = openKey;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.zoneId = zoneId;
        this.platform = platform;
        this.platformKey = platformKey;
        String key = APAppDataInterface.singleton().getCryptoKey();
        String msg;
        if (key.equals("")) {
            APLog.w("APGetTokenReq", "EncodeKey is null");
        } else {
            APDataInterface dInterface = APDataInterface.singleton();
            HashMap<String, String> msgMap = new HashMap<String, String>();
            msgMap.put("openid", this.openId);
            msgMap.put("openkey", this.openKey);
            msgMap.put("session_id", this.sessionId);
            msgMap.put("session_type", this.sessionType);
            msg = APCommMethod.MaptoString(msgMap);
            String encode_msg = APToolAES.doEncode(msg, key);
            // Unix time in whole seconds; integer division drops the milliseconds, so 12,345 ms
            // gives "12".
            String tsString = String.valueOf(new Date().getTime() / 1000);
            httpParam.reqParam.put("cmdcode", cmdCode);
            httpParam.reqParam.put("ts", tsString);
            httpParam.reqParam.put("openid", this.openId);
            // amt and appremark are sent in plain form exactly as passed, with no check or
            // conversion here.
            httpParam.reqParam.put("amt", amt);
            httpParam.reqParam.put("appremark", appRemark);
            httpParam.reqParam.put("pf", this.platform);
            httpParam.reqParam.put("pfkey", this.platformKey);
            httpParam.reqParam.put("zoneid", this.zoneId);
            httpParam.reqParam.put("encrypt_msg", encode_msg);
            httpParam.reqParam.put("msg_len", Integer.toString(msg.length()));
            // Unlike the balance query, no version parameter is written for payments.
            httpParam.reqParam.put("format", "json");
            httpParam.reqParam.put("sdkversion", APCommMethod.getVersion());//sdk版本号
            httpParam.reqParam.put("session_token", dInterface.getGUID()); //sessiontoken
            httpParam.reqParam.put("key_len", "newkey");
            httpParam.reqParam.put("key_time", APAppDataInterface.singleton().getCryptKeyTime());
            if (APAppDataInterface.singleton().getEnv().equals("dev")) {
                httpParam.reqParam.put("offer_id", APAppDataInterface.singleton().getOfferid());
            }
        }
        // Started even when the key was empty and no parameters were set.
        this.startRequest();
    }

    /**
     * 赠送接口
     *
     * @param openId
     * @param openKey
     * @param sessionId
     * @param sessionType
     * @param zoneId
     * @param platform
     * @param platformKey
     * @param discountid
     * @param giftid
     * @param presenttimes
     */
    public void startPresentService(String openId, String openKey, String sessionId, String sessionType, String zoneId, String platform, String platformKey, String discountid, String giftid, String presenttimes) {
        // The gift request carries the offer details only in the encrypted map.
        cmdCode = "present";
        this.openId = openId;
        this.openKey = openKey;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.zoneId = zoneId;
        this.platform = platform;
        this.platformKey = platformKey;
        String key = APAppDataInterface.singleton().getCryptoKey();
        String msg;
        if (key.equals("")) {
            APLog.w("APGetTokenReq", "EncodeKey is null");
        } else {
            APDataInterface dInterface = APDataInterface.singleton();
            // This openid from the shared data singleton is replaced at the later openid put,
            // which uses the openId argument.
            httpParam.reqParam.put("openid", dInterface.getOpenId());
            HashMap<String, String> msgMap = new HashMap<String, String>();
            msgMap.put("openid", this.openId);
            msgMap.put("openkey", this.openKey);
            msgMap.put("session_id", this.sessionId);
            msgMap.put("session_type", this.sessionType);
            // discountid, giftid and presenttimes are not sent as plain parameters.
            msgMap.put("discountid", discountid);
            msgMap.put("giftid", giftid);
            msgMap.put("presenttimes", presenttimes);
            String msgTemp = APCommMethod.MaptoString(msgMap);
            msg = msgTemp;
            String encode_msg = APToolAES.doEncode(msg, key);
            String tsString = String.valueOf(new Date().getTime() / 1000);
            httpParam.reqParam.put("cmdcode", cmdCode);
            httpParam.reqParam.put("ts", tsString);
            // Overwrites the singleton openid put above, so the argument is the value that goes
            // out.
            httpParam.reqParam.put("openid", this.openId);
            httpParam.reqParam.put("pf", this.platform);
            httpParam.reqParam.put("pfkey", this.platformKey);
            httpParam.reqParam.put("zoneid", this.zoneId);
            httpParam.reqParam.put("encrypt_msg", encode_msg);
            // msg_len 为消息明文的长度
            httpParam.reqParam.put("msg_len", Integer.toString(msg.length()));
            httpParam.reqParam.put("format", "json");
            httpParam.reqParam.put("sdkversion", APCommMethod.getVersion());//sdk版本号
            httpParam.reqParam.put("session_token", dInterface.getGUID()); //sessiontoken
            httpParam.reqParam.put("key_len", "newkey");
            httpParam.reqParam.put("key_time", APAppDataInterface.singleton().getCryptKeyTime());
            if (APAppDataInterface.singleton().getEnv().equals("dev")) {
                httpParam.reqParam.put("offer_id", APAppDataInterface.singleton().getOfferid());
            }
        }
        // Started whether or not the key was present.
        this.startRequest();
    }

    /**
     * Cancels a payment by amount and bill number; the openId argument reaches the server only
     * inside encrypt_msg.
     */
    public void startCancelPayService(String openId, String openKey, String sessionId, String sessionType, String zoneId, String platform, String platformKey, String amt, String billno) {
        cmdCode = "cancelpay";
        this.openId = openId;
        this.openKey = openKey;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.zoneId = zoneId;
        this.platform = platform;
        this.platformKey = platformKey;
        String key = APAppDataInterface.singleton().getCryptoKey();
        String msg;
        if (key.equals("")) {
            APLog.w("APGetTokenReq", "EncodeKey is null");
        } else {
            APDataInterface dInterface = APDataInterface.singleton();
            // Both plain openid puts here read the shared data singleton, not the openId argument,
            // so the two may differ.
            httpParam.reqParam.put("openid", dInterface.getOpenId());
            HashMap<String, String> msgMap = new HashMap<String, String>();
            msgMap.put("openid", this.openId);
            msgMap.put("openkey", this.openKey);
            msgMap.put("session_id", this.sessionId);
            msgMap.put("session_type", this.sessionType);
            msg = APCommMethod.MaptoString(msgMap);
            String encode_msg = APToolAES.doEncode(msg, key);
            // Seconds since the epoch, computed the same way as in the payment request.
            String tsString = String.valueOf(new Date().getTime() / 1000);

            httpParam.reqParam.put("cmdcode", cmdCode);
            httpParam.reqParam.put("ts", tsString);
            httpParam.reqParam.put("openid", dInterface.getOpenId());
            // amt and billno go out in plain form, unencrypted and unchecked.
            httpParam.reqParam.put("amt", amt);
            httpParam.reqParam.put("billno", billno);
            httpParam.reqParam.put("pf", this.platform);
            httpParam.reqParam.put("pfkey", this.platformKey);
            httpParam.reqParam.put("zoneid", this.zoneId);
            httpParam.reqParam.put("encrypt_msg", encode_msg);
            httpParam.reqParam.put("msg_len", Integer.toString(msg.length()));
            httpParam.reqParam.put("format", "json");
            httpParam.reqParam.put("sdkversion", APCommMethod.getVersion());//sdk版本号
            httpParam.reqParam.put("session_token", dInterface.getGUID()); //sessiontoken
            httpParam.reqParam.put("key_len", "newkey");
            httpParam.reqParam.put("key_time", APAppDataInterface.singleton().getCryptKeyTime());
            // offer_id is added only in the "dev" environment.
            if (APAppDataInterface.singleton().getEnv().equals("dev")) {
                httpParam.reqParam.put("offer_id", APAppDataInterface.singleton().getOfferid());
            }
        }
        this.startRequest();
    }
}
