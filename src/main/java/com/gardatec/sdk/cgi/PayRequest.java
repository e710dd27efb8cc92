package com.gardatec.sdk.cgi;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gardatec.sdk.callback.SoterConfig;
import com.gardatec.sdk.callback.TaskExecutor;
import com.gardatec.sdk.net.CgiListener;
import com.gardatec.sdk.net.DeviceUtil;
import com.gardatec.sdk.util.Constants;
import com.gardatec.sdk.util.DisplayUtil;
import com.gardatec.sdk.util.SdkLog;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import unnamed.SoterHelper;

/**
 * Builds and dispatches one CGI request. retryCount is shared by every RequestTask created for
 * this instance, so it counts resends across the whole request.
 */
public final class PayRequest {
    protected CgiListener listener;
    private FingerPayConfig requestInfo;
    int retryCount = 0;

    public void sendRequest(Context context, String requestUrl, Map queryInfo, String tokenId, String comeFrom, String uin,
                            boolean needEncrypt, Handler handler,long startTime) {
        // The task gets this config directly, so a later call replacing the field does not change
        // a task that is already queued.
        requestInfo =
                new FingerPayConfig(context, requestUrl, queryInfo, tokenId, comeFrom, uin, needEncrypt, handler,startTime);
        TaskExecutor.getInstance().execute(new RequestTask(this, requestInfo, handler));
    }

    /**
     * 发起异步网络请求，默认Handler为主线程的Handler
     * @param needEncrypt 是否加解密
     */
    public void sendRequestDefaultHandler(Context context, String requestUrl, Map queryInfo, String tokenId, String comeFrom, String uin,
                                          boolean needEncrypt, long startTakePicTime) {
        sendRequest(context, requestUrl, queryInfo, tokenId, comeFrom, uin, needEncrypt, new Handler(Looper.getMainLooper()), startTakePicTime);
    }

    /**
     * Returns the full request URL, or null when building it throws.
     */
    static String buildUrl(Context context, String baseUrl, Map queryInfo, String uin, boolean isEncrypt,
                           String pskey) {
        StringBuffer url = new StringBuffer();
        String skey = null;
        String skeyType = null;
        String seqno = "0";
        StringBuffer requestData = new StringBuffer();
        try {
            // Paths that already contain the wallet host are used as given. All others get the
            // configured host prefixed.
            if (!baseUrl.contains("mqq.gardatec.com")) {
                url.append(DisplayUtil.getHostUrl(0, Constants.HOST_KEY));
            }
            url.append(baseUrl);
            // Parameters are appended straight after baseUrl, so baseUrl must already end with a
            // query separator.
            url.append("ver=2.0&chv=3");

            // Keys and values must be Strings, or the cast throws and null is returned.
            // Entries with empty values are dropped entirely.
            Iterator iterator = queryInfo.entrySet().iterator();
            long now = System.currentTimeMillis() / 1000;
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                // 判断参数有效性
                if (!TextUtils.isEmpty(value)) {
                    // skey and skey_type also fall through into the body. Both are appended again
                    // in clear after the body is built.
                    if (key.equals("skey")) {
                        skey = value;
                    } else if (key.equals("skey_type")) {
                        skeyType = value;
                    } else if (key.equals("trans_seq")) {
                        // trans_seq stays out of the body. It feeds the encryptor's sequence
                        // number and the random parameter.
                        seqno = value;
                        continue;
                    } else if (key.equals("timestamp")) {
                        // The incoming value is an offset in seconds added to the local clock. For
                        // example, "30" at clock 1000000000 sends 1000000030.
                        value = Long.toString(now + Long.parseLong(value));
                    } else if (key.equals("timestamp_old")) {
                        continue;
                    } else if(key.equals("p")) {
                        // When timestamp_old is present, the password is encrypted with it instead
                        // of the current timestamp.
                        String timestamp_old = (String) queryInfo.get("timestamp_old");
                        if(!TextUtils.isEmpty(timestamp_old)) {
                            requestData.append("&"+key+"="+DisplayUtil.encryptWithOldTime(context, value, timestamp_old));
                            continue;
                        }
                        long timestamp = 0;
                        try {
                            // This uses the same clock-adjusted value sent in the body. If it
                            // is missing or not numeric, the current seconds are used.
                            timestamp = now + Long.parseLong((String) queryInfo.get("timestamp"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            timestamp = now;
                        }

                        if(Constants.BIO_PAY_CGI.equals(baseUrl)) {
                            requestData.append("&"+key+"="+DisplayUtil.encryptPasswordBio(context, value, timestamp));
                        }else{
                            requestData.append("&"+key+"="+DisplayUtil.encryptPassword(context, value, timestamp));
                        }
                        continue;
                    } else if("pay_passwd".equals(key)) {
                        if(!TextUtils.isEmpty(value)) {
                            // Unlike "p", a missing or non-numeric timestamp throws here, which
                            // stops the build and returns null.
                            long timestamp = now + Long.parseLong((String) queryInfo.get("timestamp"));
                            requestData.append("&"+key+"="+ DisplayUtil.encryptPassword(context, value, timestamp));
                        }
                        continue;
                    } else if("seqno".equals(key)) {
                        continue;
                    }
                    requestData.append("&" + key + "=" + Uri.encode(value));
                }
            }
            // need_suggest=1 is sent when the cached extended user info is absent or lacks
            // address_suggest.
            if (Constants.BIND_CARD_CGI.equals(baseUrl)) {// 根据缓存的用户信息判断是否需要地址建议
                String uii = DisplayUtil.readUserConfig(context,"user_info_extend" + uin,uin,"user_info_extend",Constants.CONFIG_KEY);
                if (TextUtils.isEmpty(uii))
                    requestData.append("&need_suggest=1");
                else if (!uii.contains("address_suggest"))
                    requestData.append("&need_suggest=1");
            }

            if(Constants.ACCOUNT_ADDR_CGI.equals(baseUrl)) {//下发设备信息
                requestData.append("&model_xml=" + SoterHelper.getModelXml());
                requestData.append("&device_id=" + DeviceUtil.getDeviceId(context));

                if(SoterConfig.isOpened(context, uin))
                {
                    requestData.append("&soter_flag=1");
                    requestData.append("&").append("soter_busi_type").append("=").append(SoterConfig.getBusiType(context, uin));
                }else{
                    long current = System.currentTimeMillis()/1000;
                    // A missing soter_noticed_time defaults to now, so flag 2 is sent until a
                    // later time is stored.
                    if(current >= context.getSharedPreferences("qb_tenpay_fp_" + uin,Context.MODE_PRIVATE)
                            .getLong("soter_noticed_time", current)) {
                        requestData.append("&soter_flag=2");
                    }
                }
            }

            try {
                // Only these two CGIs are signed, and the signature covers the raw queryInfo map
                // rather than the encoded body.
                if(Constants.H5_PAY_CGI.equals(baseUrl) || Constants.PWD_PAY_CGI.equals(baseUrl))
                    requestData.append("&sign="+ URLEncoder.encode(DeviceUtil.sign(context, queryInfo), "utf-8"));
            } catch (NullPointerException e) {
                SdkLog.logInfo("sign exception e: " + SdkLog.stackTraceToString(e));
                return null;
            }

            String request;
            // Every parameter was appended with a leading '&', and the first one is stripped here.
            if (requestData.toString().startsWith("&") && requestData.length() >= 2)
                request = requestData.substring(1, requestData.length());
            else
                request = requestData.toString();
            SdkLog.logInfo("request data length = " + request.length());
            // When encrypting, the body travels only inside req_text and the common params are not
            // added. A non-numeric trans_seq throws here.
            if (isEncrypt) {
                SdkLog.logInfo("data encrypt...");
                RequestEncryptor encryptor = new RequestEncryptor(context);
                String text = encryptor.encrypt(uin, url.toString(), Integer.parseInt(seqno), request, queryInfo, pskey);
                url.append("&req_text=" + text);
            } else {
                SdkLog.logInfo("data no encrypt...");
                if (!TextUtils.isEmpty(request))
                    url.append("&" + request);

                url.append("&" + DeviceUtil.getCommonParams(context));
            }

            // Deep-link URLs are returned without skey, skey_type or random.
            if(Constants.DEEP_LINK_CGI.equals(baseUrl))
                return url.toString();

            boolean skey_noEmpty = !DisplayUtil.isEmpty(skey);
            if (skey_noEmpty) {
                url.append("&skey=");
                url.append(skey);
            }
            boolean skey_type_noEmpty = !DisplayUtil.isEmpty(skeyType);
            if (skey_type_noEmpty) {
                url.append("&skey_type=");
                url.append(skeyType);
                // random carries trans_seq, or "0" when it was absent, unless skey_type is "0".
                if (!"0".equals(skeyType)) {
                    url.append("&random=");
                    url.append(seqno);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return url.toString();
    }

    public void setListener(CgiListener listener) {
        this.listener = listener;
    }
}
