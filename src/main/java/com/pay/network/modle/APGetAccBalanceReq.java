/*
 * Queries account information from get_qqacct_info with an encrypted request. startService stores
 * the session and platform values in fields and calls startRequest. constructParam reads those
 * fields, encrypts the identity values with the app crypto key and writes the ciphertext plus
 * plain routing fields into httpParam.reqParam. Key, key time, offer id and environment come from
 * the APAppDataInterface singleton.
 */
package com.pay.network.modle;

import com.pay.http.APHttpReqPost;
import com.pay.tool.APAppDataInterface;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APLog;
import com.pay.tool.APToolAES;

import java.util.HashMap;

/**
 * 发送查询请求的封装接口
 */
public class APGetAccBalanceReq extends APHttpReqPost {
    /**
     * Shared between startService, which writes them, and constructParam, which reads them; they
     * must be set before constructParam runs.
     */
    private String openId; //openid
    private String openKey; //openkey
    private String sessionId; //sessionid
    private String sessionType; //sessiontype
    private String platform; //platform
    private String platformKey; //pfkey,pf对应的key
    /**
     * Sent only inside encrypt_msg, never as a plain parameter.
     */
    private String action;

    public APGetAccBalanceReq() {
        super();
        String devUri = String.format("/v1/r/%s/get_qqacct_info", APAppDataInterface.singleton().getOfferid());
        String sandboxUri = String.format("/v1/r/%s/get_qqacct_info", APAppDataInterface.singleton().getOfferid());
        String releaseUri = String.format("/v1/r/%s/get_qqacct_info", APAppDataInterface.singleton().getOfferid());
        setUrl(devUri, sandboxUri, releaseUri);
    }

    /**
     * 构建发送的参数
     */
    @Override
    public void constructParam() {
        String key = APAppDataInterface.singleton().getCryptoKey();
        // With an empty key only a warning is logged and reqParam is left untouched.
        if (key.equals("")) {
            APLog.w("APGetAccountBalanceReq",
                    "EncodeKey is null");
        } else {
            String msg;
            APDataInterface dInterface = APDataInterface.singleton();
            // 将查询所需的参数放到msgMap中
            HashMap<String, String> msgMap = new HashMap<String, String>();
            msgMap.put("openid", openId);
            msgMap.put("openkey", openKey);
            msgMap.put("session_id", sessionId);
            msgMap.put("session_type", sessionType);
            msgMap.put("action", action);
            // reqtype and appid are fixed values added to every query's encrypted map.
            msgMap.put("reqtype", "cpay");
            msgMap.put("appid", APAppDataInterface.singleton().getOfferid());
            msg = APCommMethod.MaptoString(msgMap);
            // 加密
            String encode_msg = APToolAES.doEncode(msg, key);
            httpParam.reqParam.put("openid", openId);
            httpParam.reqParam.put("pf", platform);
            httpParam.reqParam.put("pfkey", platformKey);
            // req_from is always the literal "sdk".
            httpParam.reqParam.put("req_from", "sdk");
            httpParam.reqParam.put("encrypt_msg", encode_msg);
            // Plaintext length of the map string, not of the ciphertext.
            httpParam.reqParam.put("msg_len", Integer.toString(msg.length()));
            httpParam.reqParam.put("format", "json");
            httpParam.reqParam.put("version", "1");
            httpParam.reqParam.put("sdkversion", APCommMethod.getVersion());
            httpParam.reqParam.put("session_token", dInterface.getGUID());
            httpParam.reqParam.put("key_len", "newkey");
            httpParam.reqParam.put("key_time", APAppDataInterface.singleton()
                    .getCryptKeyTime());
            // offer_id is sent only when the environment is exactly "dev".
            if (APAppDataInterface.singleton().getEnv().equals("dev")) {
                httpParam.reqParam.put("offer_id", APAppDataInterface
                        .singleton().getOfferid());
            }
        }
    }

    /**
     * account_type is accepted but not stored in any field, so constructParam never sends it.
     */
    public void startService(String openId, String openKey, String sessionId,
                             String sessionType, String platform, String platformKey,
                             String action, String account_type) {
        this.openId = openId;
        this.openKey = openKey;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.platform = platform;
        this.platformKey = platformKey;
        this.action = action;

        // Called after all fields are set, so the parameters are built from this call's values.
        startRequest();
    }
}
