/*
 * Sends one payment CGI request over HTTP and turns the reply into callback calls. request() takes
 * the CGI name from the URL path, may switch https to http inside a time window set in a per-user
 * theme config, reports a ".start" step to the ResultReceiver, and skips the network if a stored
 * server wait time for that CGI has not passed. It then fetches through an HttpFetcher kept in a
 * field so cancel() can reach it, parses and optionally decrypts the reply, and reports ".end"
 * through reportEnd before calling back. Static state in ServerInfo (domains, host IP log) and
 * several SharedPreferences files are updated along the way, and CgiStat.begin at entry is matched
 * by CgiStat.end at the early return and at the end.
 */
package com.gardatec.android.qqplugin.hongbao;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.network.HttpFetcher;
import com.gardatec.android.qqplugin.network.PayClient;
import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.request.PayRequestBuilder2Holder;
import com.gardatec.android.qqplugin.request.PayRequestBuilderHolder;
import com.gardatec.android.qqplugin.util.CgiStat;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ServerInfo;
import com.gardatec.android.qqplugin.util.StringKeys;
import com.gardatec.android.qqplugin.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * request() blocks on the calling thread; subclasses call it from run() to keep it off the caller.
 */
public class CgiRequestThread extends Thread {
    /**
     * Set just before the fetch, so cancel() does nothing until then and afterwards reaches the
     * last fetcher created.
     */
    private PayClient executor;

    public final void cancel() {
        if (this.executor != null) {
            this.executor.cancel();
        }
    }

    /**
     * When address is true the pskey is not appended and the reply is decrypted with transSeq;
     * action and serviceId are passed unchanged to every callback call.
     */
    public final void request(Context context, int serviceId, boolean address, int transSeq, String url, String tokenId, String comeFrom, String uin, String skey, String skeyType, ResultReceiver receiver, ResultCallback callback, String action) {
        CgiStat.begin(uin, url, Utils.getNetType(context));
        // The pskey goes on only for non-address requests with a non-empty URL; it is joined with
        // "&", so the URL is expected to carry a query string already.
        if (!TextUtils.isEmpty(url) && !address) {
            String pskey = Utils.getPskey();
            if (!TextUtils.isEmpty(pskey)) {
                url = new StringBuffer(url).append("&pskey=" + pskey).toString();
            }
        }
        int pos = url.indexOf(63);
        String tmpUrl = url;
        if (pos > 0) {
            tmpUrl = url.substring(0, pos);
        }
        String sTmp = tmpUrl.substring(tmpUrl.lastIndexOf(47) + 1);
        // The theme config may switch listed CGIs to plain http within a time window
        if (url.startsWith("https")) {
            // Only https URLs containing "qpay_hb" past their first character read
            // hbThemeConfig.cfg under files/DorraRio/<uin>; a missing file or section leaves the
            // URL unchanged.
            if (url.indexOf("qpay_hb") > 0) {
                boolean needChange = false;
                JSONObject settingObj = Utils.readJsonFile(new StringBuilder(String.valueOf(context.getFilesDir().getPath())).append("/DorraRio/").append(uin).append("/hbThemeConfig.cfg").toString());
                if (settingObj != null) {
                    JSONObject serverObj = settingObj.optJSONObject("server_request_control");
                    if (serverObj != null) {
                        Object[] logArgs = new Object[1];
                        logArgs[0] = "serverObj:" + serverObj.toString();
                        JSONArray cgiArray = serverObj.optJSONArray("http_cgi");
                        if (cgiArray != null) {
                            logArgs = new Object[1];
                            logArgs[0] = "cgiArray:" + cgiArray.toString();
                            int i = 0;
                            while (true) {
                                if (i >= cgiArray.length()) {
                                    break;
                                }
                                // Config entries are bare names, so ".cgi" is appended before
                                // comparing with sTmp; the loop stops at the first match.
                                String cgi = new StringBuilder(String.valueOf(cgiArray.optString(i))).append(".cgi").toString();
                                Object[] loopLogArgs = new Object[1];
                                loopLogArgs[0] = "cgi:" + cgi;
                                loopLogArgs = new Object[1];
                                loopLogArgs[0] = "sTmp:" + sTmp;
                                if (sTmp.equals(cgi)) {
                                    needChange = true;
                                    break;
                                } else {
                                    i++;
                                }
                            }
                            Object[] changeLogArgs = new Object[1];
                            changeLogArgs[0] = "needChange:" + needChange;
                            if (needChange) {
                                String beginTime = serverObj.optString("http_cgi_begintime");
                                logArgs = new Object[1];
                                logArgs[0] = "beginTime:" + beginTime;
                                String endTime = serverObj.optString("http_cgi_endtime");
                                logArgs = new Object[1];
                                logArgs[0] = "endTime:" + endTime;
                                // Both bounds must be non-blank and parse as "yyyy-MM-dd
                                // HH:mm:ss"; the switch applies only strictly between them, and a
                                // parse failure keeps https.
                                if (!(Utils.isBlank(beginTime) || Utils.isBlank(endTime))) {
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    try {
                                        Date begin = format.parse(beginTime);
                                        Date end = format.parse(endTime);
                                        Date date = new Date();
                                        logArgs = new Object[1];
                                        logArgs[0] = "begin:" + begin;
                                        logArgs = new Object[1];
                                        logArgs[0] = "end" + end;
                                        logArgs = new Object[1];
                                        logArgs[0] = "now:" + date;
                                        logArgs = new Object[1];
                                        logArgs[0] = "compareTo1:" + date.compareTo(begin);
                                        logArgs = new Object[1];
                                        logArgs[0] = "compareTo2:" + date.compareTo(end);
                                        if (date.compareTo(begin) > 0 && date.compareTo(end) < 0) {
                                            // The URL starts with "https", so replacing the first
                                            // occurrence changes only the scheme.
                                            url = url.replaceFirst("https", "http");
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The start event carries result 0 and an empty failReason; reportEnd later sends the
        // matching ".end" event with the same params and the same code 99999.
        Bundle nActBundle = new Bundle();
        nActBundle.putString("step", new StringBuilder(String.valueOf(sTmp)).append(".start").toString());
        nActBundle.putString("params", "token_id=" + tokenId + "&come_from=" + comeFrom + "&uin=" + uin + "&skey_type=" + skeyType);
        nActBundle.putInt("result", 0);
        nActBundle.putString("failReason", "");
        if (receiver != null) {
            receiver.send(99999, nActBundle);
        }
        if (ServerInfo.hostIpLog != null) {
            ServerInfo.hostIpLog.append("Start" + System.currentTimeMillis());
        }
        // Skip the request while the server asked this CGI to wait
        String retString = context.getSharedPreferences("qb_tenpay_pay_cgi_server_limited", 0).getString(sTmp, "");
        if (!TextUtils.isEmpty(retString)) {
            try {
                JSONObject obj = new JSONObject(retString);
                if (obj.optLong("wait_time") > System.currentTimeMillis()) {
                    if (callback != null) {
                        callback.onError(action, serviceId, obj);
                    }
                    // The early return must still close the CgiStat record opened at entry.
                    CgiStat.end();
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (ServerInfo.hostIpLog != null) {
            ServerInfo.hostIpLog.append("S1:" + System.currentTimeMillis());
        }
        // A new fetcher per call; storing it before request(url) lets cancel() from another thread
        // reach it while this call blocks.
        this.executor = new HttpFetcher();
        if (ServerInfo.hostIpLog != null) {
            ServerInfo.hostIpLog.append("S2:" + System.currentTimeMillis());
        }
        Bundle sendBundle = this.executor.request(url);
        if (ServerInfo.hostIpLog != null) {
            ServerInfo.hostIpLog.append("End:" + System.currentTimeMillis());
        }
        try {
            JSONObject data = new JSONObject();
            // A null retData is handled below as a network failure, keeping any retmsg that
            // handleResponse put into data.
            String retData = PayHelper.handleResponse(context, sendBundle, data);
            Object[] retLogArgs = new Object[]{"retData=", retData};
            if (retData != null) {
                if (address) {
                    // Fall back to sequence 0 when the first result is not JSON
                    String decrypted = PayHelper.decryptResponse(context, transSeq, retData);
                    if (decrypted != null && !decrypted.startsWith("{")) {
                        retData = PayHelper.decryptResponse(context, 0, retData);
                    } else {
                        retData = decrypted;
                    }
                    Object[] decryptLogArgs = new Object[]{"decyptData=", retData};
                }
                JSONObject finalData = PayHelper.toJsonObject(transSeq, retData);
                // The end event is reported before the callback runs, even when callback is null.
                reportEnd(sTmp, tokenId, comeFrom, uin, new StringBuilder(String.valueOf(skey)).append(transSeq).toString(), skeyType, finalData, receiver);
                if (callback != null) {
                    // optString turns a numeric 0 into "0", so numeric and string retcodes both
                    // match the comparisons below.
                    String retCode = finalData.optString("retcode");
                    CgiStat.retCode = retCode;
                    // retcode -99 invalidates the cached skey for this uin (expiry 0, trans_seq 0,
                    // skey removed) and the cached domains, then still ends in onError.
                    if ("-99".equals(retCode)) {
                        clearDomains(context);
                        SharedPreferences.Editor skeyEd = context.getSharedPreferences("qb_tenpay_hb_" + uin, 0).edit();
                        skeyEd.putLong("skey_expire_time", 0);
                        skeyEd.putInt("trans_seq", 0);
                        skeyEd.putString("skey", null);
                        skeyEd.commit();
                    }
                    Object[] retCodeLogArgs = new Object[1];
                    retCodeLogArgs[0] = "retCode is " + retCode;
                    // On success a returned domain_name is cached in ServerInfo and in
                    // qb_tenpay_addr: serviceId 6 under PayRequestBuilderHolder's action sets the
                    // wallet domain, serviceId 0 under PayRequestBuilder2Holder's action the pay
                    // domain; an empty domain_name still overwrites the static field but not the
                    // preference.
                    if ("0".equals(retCode)) {
                    	SharedPreferences prefs;
                    	
                    	if (action.equals(PayRequestBuilderHolder.className)) {
                    		if (serviceId == 6) {
                    			ServerInfo.walletDomain = finalData.optString("domain_name");
                    			if (!TextUtils.isEmpty(ServerInfo.walletDomain)) {
                    				prefs = context.getSharedPreferences("qb_tenpay_addr", 0);
                    				if (prefs != null) {
                    					SharedPreferences.Editor edt = prefs.edit();
                    					edt.putString("wallet_domain", ServerInfo.walletDomain);
                    					edt.commit();
                    				}
                    			}
                    		}
                    	}
                    	
                    	if (action.equals(PayRequestBuilder2Holder.className)) {
                    		if (serviceId == 0) {
                    			ServerInfo.payDomain = finalData.optString("domain_name");
                    			if (!TextUtils.isEmpty(ServerInfo.payDomain)) {
                    				prefs = context.getSharedPreferences("qb_tenpay_addr", 0);
                    				if (prefs != null) {
                    					SharedPreferences.Editor edt = prefs.edit();
                    					edt.putString("pay_domain", ServerInfo.payDomain);
                    					edt.commit();
                    				}
                    			}
                    		}
                    	}
                    	
                        // onSuccess runs inside the try, so an exception it throws is caught below
                        // and reported again through onError.
                        callback.onSuccess(action, serviceId, finalData);
                    } else {
                        // Server throttling: the wait is server_request_wait_time seconds from the
                        // theme config, default 5, so with 5 the stored wait_time is now plus 5000
                        // ms and requests to the same CGI are answered from the stored reply until
                        // then.
                        if ("66201013".equals(retCode)) {
                            long time = 5;
                            JSONObject settingObj = Utils.readJsonFile(new StringBuilder(String.valueOf(context.getFilesDir().getPath())).append("/DorraRio/").append(uin).append("/hbThemeConfig.cfg").toString());
                            if (settingObj != null) {
                                JSONObject serverObj = settingObj.optJSONObject("server_request_control");
                                if (serverObj != null) {
                                    time = (long) serverObj.optInt("server_request_wait_time", 5);
                                }
                            }
                            finalData.put("wait_time", System.currentTimeMillis() + (1000 * time));
                            SharedPreferences.Editor edit = context.getSharedPreferences("qb_tenpay_pay_cgi_server_limited", 0).edit();
                            edit.putString(sTmp, finalData.toString());
                            edit.commit();
                        }
                        callback.onError(action, serviceId, finalData);
                    }
                }
            } else if (callback != null) {
                // A null reply clears the cached domains and sets retcode "59" as a string, which
                // reportEnd reads with optInt as 59.
                clearDomains(context);
                data.put("retcode", "59");
                CgiStat.retCode = "59";
                Date now = new Date();
                SimpleDateFormat format0 = new SimpleDateFormat("yyyy-MM-dd");
                Date begin0 = format0.parse("2013-09-18");
                Date end0 = format0.parse("2016-10-24");
                // Before this date the device clock is treated as wrong
                if (now.compareTo(begin0) < 0) {
                    Calendar c = Calendar.getInstance();
                    data.put("retmsg", "你的手机日期为" + c.get(1) + "年" + (c.get(2) + 1) + "月" + c.get(5) + "日，请调整为正确日期再使用本功能。");
                } else if (TextUtils.isEmpty(data.optString("retmsg"))) {
                    data.put("retmsg", "网络连接失败，请检查网络设置。");
                }
                reportEnd(sTmp, tokenId, comeFrom, uin, skey, skeyType, data, receiver);
                callback.onError(action, serviceId, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                JSONObject tmp = new JSONObject();
                try {
                    tmp.put("retcode", -100);
                    tmp.put("retmsg", context.getResources().getString(ResourceIds.getStringId(StringKeys.REQUEST_ERROR)));
                    reportEnd(sTmp, tokenId, comeFrom, uin, skey, skeyType, tmp, receiver);
                } catch (Exception e1) {
                }
                clearDomains(context);
                callback.onError(action, serviceId, tmp);
            }
        }
        // Reached after every outcome of the try; only the server-limit return closes CgiStat on
        // its own.
        CgiStat.end();
    }

    /**
     * Builds the ".end" event: result is the retcode read with optInt, failReason the retmsg with
     * the host IP log appended only for non-zero codes; a null result reports -10009 and "Null
     * Response!".
     */
    private static void reportEnd(String cgi, String tokenId, String comeFrom, String uin, String skey, String skeyType, JSONObject result, ResultReceiver receiver) {
        Bundle nActBundle = new Bundle();
        nActBundle.putString("step", new StringBuilder(String.valueOf(cgi)).append(".end").toString());
        nActBundle.putString("params", "token_id=" + tokenId + "&come_from=" + comeFrom + "&uin=" + uin + "&skey_type=" + skeyType);
        if (result != null) {
            int retcode = result.optInt("retcode");
            nActBundle.putInt("result", retcode);
            if (retcode == 0 || ServerInfo.hostIpLog == null) {
                nActBundle.putString("failReason", result.optString("retmsg"));
            } else {
                nActBundle.putString("failReason", new StringBuilder(String.valueOf(result.optString("retmsg"))).append("host_ip:").append(ServerInfo.hostIpLog.toString()).toString());
            }
        } else {
            nActBundle.putInt("result", -10009);
            if (ServerInfo.hostIpLog != null) {
                nActBundle.putString("failReason", "Null Response!host_ip:" + ServerInfo.hostIpLog.toString());
            } else {
                nActBundle.putString("failReason", "Null Response!");
            }
        }
        // The host IP log is replaced with an empty buffer after each report, so the next
        // request's timing marks start fresh and the log is non-null from then on.
        ServerInfo.hostIpLog = new StringBuffer();
        if (receiver != null) {
            receiver.send(99999, nActBundle);
        }
    }

    /**
     * Resets both cached domains in memory and in qb_tenpay_addr by putting null for each key.
     */
    private static void clearDomains(Context context) {
        ServerInfo.payDomain = null;
        ServerInfo.walletDomain = null;
        SharedPreferences prefs = context.getSharedPreferences("qb_tenpay_addr", 0);
        if (prefs != null) {
            SharedPreferences.Editor edt = prefs.edit();
            edt.putString("wallet_domain", null);
            edt.putString("pay_domain", null);
            edt.commit();
        }
    }
}
