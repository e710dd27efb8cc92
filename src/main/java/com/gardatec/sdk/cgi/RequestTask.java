package com.gardatec.sdk.cgi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.dorrario.R;
import com.dorrario.qqproxy.QFuncProxy;
import com.gardatec.sdk.callback.RetryManager;
import com.gardatec.sdk.callback.SdkConfig;
import com.gardatec.sdk.callback.TaskExecutor;
import com.gardatec.sdk.net.CgiListener;
import com.gardatec.sdk.net.CgiStats;
import com.gardatec.sdk.net.DeviceUtil;
import com.gardatec.sdk.util.Constants;
import com.gardatec.sdk.util.DisplayUtil;
import com.gardatec.sdk.util.NetTimer;
import com.gardatec.sdk.util.SdkLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DialogThemeResolver;

/**
 * One attempt of a request: resolve pskey, build the URL, send it, handle the reply. A resend
 * creates a new RequestTask with the same owner, config and handler.
 */
final class RequestTask implements Runnable {

    final PayRequest owner;
    Handler handler;
    protected CgiStats stats;
    FingerPayConfig requestInfo;

    public RequestTask(PayRequest request, FingerPayConfig reqInfo, Handler handler) {
        this.owner = request;
        this.requestInfo = reqInfo;
        this.handler = handler;
    }

    @Override
    public void run() {
        Map queryInfo = this.requestInfo.params;
        try {
            String seqno = (String) queryInfo.get("trans_seq");
            // A missing or empty trans_seq is treated as "0".
            String seq = TextUtils.isEmpty(seqno) ? "0" : seqno;
            String skeyType = (String) queryInfo.get("skey_type");
            String skey = (String) queryInfo.get("skey");
            SdkLog.logInfo("net runnanle reqInfo = " + requestInfo);
            RequestCallback callBack = new RequestCallback(RequestTask.this, queryInfo, seq, skey, skeyType);

            // pskey is resolved asynchronously, and RequestCallback builds and sends the URL once
            // it arrives.
            DialogThemeResolver.resolve("gardatec.com", callBack);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    String appendPskey(String requestMsg, boolean needPskey, String pskey) {
        if (!TextUtils.isEmpty(requestMsg)) {
            if (!needPskey && !TextUtils.isEmpty(pskey)) {
                StringBuffer buffer = new StringBuffer(requestMsg);
                buffer.append("&pskey=" + pskey);

                return buffer.toString();
            }
        }
        return requestMsg;
    }

    public void sendRequest(Context context, Bundle params, boolean isEncrypt, int timeOut, String requestUrl,
                            String tokenId, String comeFrom, String uin, String skey, String skeyType, CgiListener
                                    cgiListener,
                            String cgi,long startTime) {
        // Each send takes a fresh msgNo from RetryManager, which is used for retry bookkeeping and
        // stats.
        this.executeUrl(context, params, isEncrypt, timeOut, requestUrl, tokenId, comeFrom, uin, skey,
                skeyType,
                cgiListener, cgi, RetryManager.nextSeq(),startTime);
    }

    /**
     * @param msgNo 本次调用CGI的唯一编号
     */
    final void executeUrl(Context context, Bundle params, boolean isEncrypt, int timeOut, String
            requestUrl,
                          String tokenId, String comeFrom, String uin,
                          String skey, String skeyType,
                          CgiListener cgiListener, String cgi, int msgNo,long startTime) {
        SdkLog.logInfo("excuteUrl ctx=" + context + ",seq="
                + msgNo + ",requestUrl="+ cgi);
        // Without a context or URL nothing is sent. The listener hears -101 only if a handler
        // exists, and the retry info is dropped so this msgNo is never resent.
        if (context == null || (TextUtils.isEmpty(requestUrl))) {
            if (handler != null) {
                handler.post(new ParamErrorTask(this, cgiListener, cgi));
            }
            // 参数错误，移除重发信息
            RetryManager.removeRetryInfo(msgNo);
            return;
        }

        DialogThemeResolver.resolve("gardatec.com", new com.gardatec.sdk.cgi.CgiCallback(
                this, msgNo, cgi, requestUrl, isEncrypt, context, uin,
                startTime, tokenId, comeFrom, skey, skeyType, cgiListener,
                timeOut));

    }

    /**
     * Runs off the main thread. Every listener callback is posted to handler, so a null handler
     * means the listener is never told.
     */
    public void handleResponse(Context context, Bundle params, boolean isEncrypt, int timeOut,
                               String requestUrl, String tokenId, String comeFrom, String uin, String skey, String skeyType,
                               CgiListener cgiListener, String cgi,long startTime) {
        JSONObject retObj = new JSONObject();
        try {
            // A null return means no response arrived at all.
            String h5Back = DeviceUtil.request(context, params, retObj);

            if (h5Back != null) {
                if (isEncrypt) {
                    FingerPayResult mPayResult = new RequestEncryptor(context).decrypt(uin, requestUrl, timeOut, h5Back);
                    if (mPayResult != null) {
                        SdkLog.logInfo("decypt type = " + mPayResult.type
                                + " tls_code = " + mPayResult.code);
                        // 需要重发
                        if (mPayResult.type == 1
                                && (mPayResult.code == 2 || mPayResult.code == 3)) {

                            if (mPayResult.code == 2) {
                                if (owner.retryCount >= 1){
                                    SdkConfig.getInstance().setCertExpired(true);
                                }
                            }
                            SdkLog.logInfo("request agin...");
                            owner.retryCount++;
                            // A resend repeats the whole flow, including pskey lookup and a fresh
                            // timestamp, from the same query map.
                            TaskExecutor.getInstance().execute(new RequestTask(owner, requestInfo, handler));
                            return;
                        } else
                            h5Back = mPayResult.message;
                    }
                }
                // This is reached only when decryption produced a null message, which then goes
                // to the catch below as an error.
                if (h5Back == null) {
                    SdkLog.logInfo("decrypt data error...");// 数据解密失败
                    throw new JSONException("decrypt data error");
                } else {
                    SdkLog.logInfo(String.format("req back %s => %s", cgi, h5Back));
                    retObj = DeviceUtil.parseResponse(timeOut, h5Back);
                    // #############CGI结束事件上报##################
                    reportEnd(requestUrl, tokenId, comeFrom, uin, skey, skeyType, retObj,startTime);
                    // ############CGI结束事件上报##################
                    String retcode = retObj.optString("retcode");
                    stats.timing.retcode = retcode;
                    // On -99 the domain cache and the stored skey state for this uin are cleared,
                    // so the next request starts over.
                    if ("-99".equals(retcode)) {
                        clearDomainCache(context);
                        SharedPreferences.Editor he = context.getSharedPreferences("qb_tenpay_hb_" + uin, Context.MODE_PRIVATE).edit();
                        he.putLong("skey_expire_time", 0L);
                        he.putInt("trans_seq", 0);
                        he.putString("skey", null);
                        he.commit();
                    }

                    if ("0".equals(retcode)) {
                        // The domain and encrypt types are stored only from successful replies.
                        saveDomain(retObj, context, cgi);

                        if (handler != null)
                            handler.post(new CgiOkRunnable(this,
                                    cgiListener, cgi, retObj));
                    } else {
                        // This code stores the reply, keyed by the full request URL, with an
                        // absolute deadline in milliseconds. The wait defaults to 5 s, so a now of
                        // 1000 ms gives 6000.
                        if ("66201013".equals(retcode)) {
                            long serverWaitTime = 5;
                            JSONObject cacheConfig = DisplayUtil.readJsonFile(context.getFilesDir().getPath() +
                                    "/DorraRio" + "/" + uin + "/hbThemeConfig.cfg");
                            if (cacheConfig != null) {
                                JSONObject server_request_control = cacheConfig.optJSONObject("server_request_control");
                                if (server_request_control != null) {
                                    serverWaitTime = server_request_control.optInt("server_request_wait_time", 5);
                                }
                            }
                            retObj.put("wait_time", serverWaitTime*1000+System.currentTimeMillis());
                            SharedPreferences.Editor p = context.getSharedPreferences("qb_tenpay_pay_cgi_server_limited", Context.MODE_PRIVATE).edit();
                            p.putString(requestUrl, retObj.toString());
                            p.commit();
                        }
                        if (handler != null)
                            handler.post(new CgiFailRunnable(this,
                                    cgiListener, cgi, retObj));
                    }
                }
            } else {
                SdkLog.logInfo("req back is null...");

                // With no listener, a null reply is neither reported nor posted.
                if (cgiListener != null) {
                    // 清除域名的缓存地址
                    clearDomainCache(context);

                    retObj.put("retcode", "59");
                    stats.timing.retcode = "59";

                    Date dateNow = new Date();
                    SimpleDateFormat dateFormat = new SimpleDateFormat(
                            "yyyy-MM-dd");
                    Date date = dateFormat.parse("2016-10-24");
                    // A device clock earlier than a fixed cutoff date gets a message asking the
                    // user to correct the date instead of the network error.
                    if (dateNow.compareTo(date) < 0) {
                        Calendar calendar = Calendar.getInstance();
                        retObj.put("retmsg", "你的手机日期为" + calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH)+1) + "月"
                                + calendar.get(Calendar.DAY_OF_MONTH) + "日，请调整为正确日期再使用本功能。");
                    } else {
                        // Keeps any retmsg that DeviceUtil.request already put into retObj.
                        if (TextUtils.isEmpty(retObj.optString("retmsg"))) {
                            retObj.put("retmsg", "网络连接失败，请检查网络设置。");
                        }
                    }
                    // ############CGI结束事件上报##################
                    reportEnd(requestUrl, tokenId, comeFrom, uin, skey, skeyType, retObj,startTime);
                    // ############CGI结束事件上报##################

                    if (handler != null) {
                        handler.post(new CgiFailUncheckedRunnable(this,
                                cgiListener, cgi, retObj));
                    }
                }
            }

        } catch (Exception e) {
            // Any exception becomes retcode -100 with a resource message. The listener is told
            // only when a handler exists.
            e.printStackTrace();
            if (handler != null) {
                JSONObject json = new JSONObject();
                try {
                    json.put("retcode", -100);
                    json.put("retmsg", context.getResources()
                            .getString(R.string.ew));

                    // ############CGI结束事件上报##################
                    reportEnd(requestUrl, tokenId, comeFrom, uin, skey, skeyType, json,startTime);
                    // ############CGI结束事件上报##################
                } catch (Exception e1) {
                }
                // 清除域名的缓存地址
                clearDomainCache(context);
                handler.post(new CgiNotifyRunnable(this,
                        cgiListener, cgi, json));
            }
        }
    }

    /**
     * Maps the reply to a card type: no json gives 0, user_attr 0 or missing gives 1, 3 gives 4,
     * and any other value gives 3 when bind_banks is non-empty or 2 otherwise.
     */
    private int getUserType(JSONObject json) {
        try {
            if (json != null) {
                int ret = json.optInt("user_attr");
                if (ret == 0) {
                    return 1;
                } else if (ret == 3) {
                    return 4;
                } else {
                    JSONArray bankArr = json.optJSONArray("bind_banks");
                    if (bankArr != null && bankArr.length() != 0) {
                        return 3;
                    }
                    return 2;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * CGI结束上报
     * @param retObj 返回结果
     */
    private void reportEnd(String cgi, String tokenId, String comeFrom,
                           String uin, String skey, String skeyType, JSONObject retObj,long startTime) {
        // cth is the connect-handler time relative to the request start, or 0 when unset. The
        // global is reset after reading so the next report does not reuse it.
        long cth = 0 == NetTimer.connectHandlerTime ? 0 : NetTimer.connectHandlerTime - stats.timing.startTime;
        if (0 != NetTimer.connectHandlerTime)//重置CTH
            NetTimer.connectHandlerTime = 0;
        StringBuilder exParam = new StringBuilder();
        exParam.append("th=").append(stats.timing.th).append("&srt=").append(stats.timing.srt)
                .append("&sat=").append(stats.timing.sat).append("&stt=").append(stats.timing.stt)
                .append("&srs=").append(stats.timing.srs)
                .append("&co=").append((stats.timing.connectTime - stats.timing.startTime))
                .append("&cth=").append(cth)
                .append("&wt=").append((stats.timing.waitTime - stats.timing.startTime))
                .append("&rc=").append((stats.timing.recvTime - stats.timing.waitTime))
                .append("&innerDns=").append(stats.timing.innerDns ? 1 : 0);
        exParam.append("&dip=");
        // A leading slash on the recorded IP is dropped.
        if (!TextUtils.isEmpty(stats.timing.ip) && stats.timing.ip.startsWith("/")) {
            exParam.append(stats.timing.ip.substring(1));
        } else {
            exParam.append(stats.timing.ip);
        }

        exParam.append("&msgno=").append(stats.timing.msgNo)
                .append("&token_id=").append(tokenId)
                .append("&come_from=").append(comeFrom)
                .append("&uin=").append(uin)
                .append("&skey_type=").append(skeyType);
        if (retObj != null) {
            exParam.append("&cardtype=").append(getUserType(retObj));
        }
        String tip = null;
        int errCode = 0;
        if (retObj != null) {
            errCode = retObj.optInt("retcode");
            // The host IP log is added to the tip only for non-zero retcodes. It is reset after
            // every report.
            tip = errCode != 0 && Constants.hostIpLog != null ? retObj.optString("retmsg") +
                    "host_ip:" + Constants.hostIpLog.toString() : retObj.optString("retmsg");
        } else {
            errCode = -10009;
            tip = Constants.hostIpLog != null ? "Null Response!host_ip:" + Constants.hostIpLog.toString() : "Null Response!";
        }
        Constants.hostIpLog = new StringBuffer();

        QFuncProxy.addReportItem(startTime, null,
                cgi + ".end",
                exParam.toString(),
                errCode, tip);
    }

    /**
     * Clears both the in-memory domain and the persisted copy.
     */
    private void clearDomainCache(Context ctx) {
        Constants.walletDomain = null;
        SharedPreferences spf = ctx.getSharedPreferences("qb_tenpay_addr", Context.MODE_PRIVATE);
        if (spf != null) {
            SharedPreferences.Editor editor = spf.edit();
            editor.putString("wallet_domain", null);
            editor.commit();
        }
    }

    private void saveDomain(JSONObject retObj, Context ctx, String requestUrlPath) {

        // Only these two CGIs carry domain_name. An empty value sets the in-memory field to "" but
        // is not persisted.
        if (Constants.BIND_CARD_CGI.equals(requestUrlPath) || Constants.ACCOUNT_ADDR_CGI.equals(requestUrlPath)) {
            Constants.walletDomain = retObj.optString("domain_name");
            if (!TextUtils.isEmpty(Constants.walletDomain)) {
                SharedPreferences spf = ctx.getSharedPreferences(
                        "qb_tenpay_addr", 0);
                if (spf != null) {
                    SharedPreferences.Editor editor = spf.edit();
                    editor.putString("wallet_domain", Constants.walletDomain);
                    editor.commit();
                }
            }
        }

        // For listed CGIs both encrypt types are overwritten. A missing field becomes "".
        if(SdkConfig.getInstance().isEncryptTypeCgi(requestUrlPath)){
            SdkConfig.getInstance().pwd_encrypt_type = retObj.optString("pwd_encrypt_type");
            SdkConfig.getInstance().params_encrypt_type = retObj.optString("params_encrypt_type");
            SdkLog.logInfo(requestUrlPath + " => " + SdkConfig.getInstance());
        }
    }

}
