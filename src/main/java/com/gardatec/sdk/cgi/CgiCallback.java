/*
 * Runs a CGI request once its parameters are ready. ansyBack builds the final URL and records
 * stats, may switch to plain http inside a configured time window, and honours a wait time set by
 * the server. It then sends the request and either retries through RequestTask.executeUrl or
 * passes the result to RequestTask.handleResponse. Retry state is kept in RetryManager under seq:
 * it is registered at the start and removed on each exit other than a retry. All request context
 * is held in fields so a retry can pass it on unchanged.
 */
package com.gardatec.sdk.cgi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorrario.qqproxy.QFuncProxy;
import com.gardatec.sdk.callback.RetryManager;
import com.gardatec.sdk.net.CgiListener;
import com.gardatec.sdk.net.CgiStats;
import com.gardatec.sdk.util.Constants;
import com.gardatec.sdk.util.DisplayUtil;
import com.gardatec.sdk.util.SdkLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ParamsCallback;

final class CgiCallback
  implements ParamsCallback
{
  final String cgiPath;
  final Context context;
  final String requestUrl;
  final int seq;
  final boolean secure;
  final RequestTask service;
  final long startTime;
  final String tokenId;
  final String uin;
  final String skey;
  final CgiListener listener;
  final int payType;
  final String comeFrom;
  final String skeyType;
  
  CgiCallback(RequestTask service, int seq, String requestUrl, String cgiPath, boolean secure, Context context, String uin, long startTime, String tokenId, 
    String fromSource, String skey,
    String skeyType, CgiListener listener, int payType)
  {
    this.service = service;
    this.seq = seq;
    this.requestUrl = requestUrl;
    this.cgiPath = cgiPath;
    this.secure = secure;
    this.context = context;
    this.tokenId = tokenId;
    comeFrom = fromSource;
    this.startTime = startTime;
    this.uin = uin;
    this.skey = skey;
    this.skeyType = skeyType;
    this.listener = listener;
    this.payType = payType;
  }
  
  @Override
  public void ansyBack(int resultCode, String... results)
  {
    String cgi = "";
    // results[0] is used only when the result code is 0 and the array is non-empty; otherwise an
    // empty string goes to appendPskey.
    if ((resultCode == 0) && (results != null) && (results.length > 0)) {
      cgi = results[0];
    }
    // This runs on every attempt, including retries, but only the first attempt registers seq, so
    // the retry count carries over between attempts.
    RetryManager.addRetryInfo(seq, requestUrl);
    // Each attempt gets a fresh CgiStats, so every retry has its own record.
    service.stats = new CgiStats();
    String url = service.appendPskey(cgiPath, secure, cgi);
    String netStatus = DisplayUtil.getNetworkType(context);
    service.stats.record.start(uin, url, netStatus);
    int i = url.indexOf('?');
    String cgiUrl;
    if (i > 0) {
      cgiUrl = url.substring(0, i);
    } else {
      cgiUrl = url;
    }
    // The name is the last path segment without the query, so a URL ending in /p/pay.cgi?a=1 gives
    // pay.cgi.
    String cgiName = cgiUrl.substring(cgiUrl.lastIndexOf('/') + 1);
    
    // The downgrade applies only to https URLs that contain qpay_hb after position 0, and only
    // when this uin's theme config lists the cgi name. Each listed entry has .cgi appended before
    // it is compared.
    if ((url.startsWith("https")) && (url.indexOf("qpay_hb") > 0))
    {
      JSONObject hbThemeConfig = DisplayUtil.readJsonFile(context.getFilesDir().getPath() + "/DorraRio" + "/" + uin + "/hbThemeConfig.cfg");
      if (hbThemeConfig != null)
      {
        JSONObject serverObj = hbThemeConfig.optJSONObject("server_request_control");
        if (serverObj != null)
        {
          SdkLog.logInfo("serverObj:" + serverObj.toString());
          JSONArray cgiStringArr = serverObj.optJSONArray("http_cgi");
          if (cgiStringArr != null)
          {
            SdkLog.logInfo("cgiArray:" + cgiStringArr.toString());
            boolean needChange = false;
            // i and cgi are reused here because their earlier values are no longer needed.
            for (i = 0; i < cgiStringArr.length(); i++)
            {
              cgi = cgiStringArr.optString(i) + ".cgi";
              SdkLog.logInfo("cgi:" + cgi);
              SdkLog.logInfo("sTmp:" + cgiName);
              if (cgiName.equals(cgi))
              {
                needChange = true;
                break;
              }
            }
            SdkLog.logInfo("needChange:" + needChange);
            if (needChange)
            {
              String beginTime = serverObj.optString("http_cgi_begintime");
              SdkLog.logInfo("beginTime:" + beginTime);
              String endTime = serverObj.optString("http_cgi_endtime");
              SdkLog.logInfo("endTime:" + endTime);
              // Both bounds must be present and must parse as yyyy-MM-dd HH:mm:ss. On a parse
              // error the trace is printed and the URL stays https.
              if ((!DisplayUtil.isEmpty(beginTime)) && (!DisplayUtil.isEmpty(endTime)))
              {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try
                {
                  Date begin = format.parse(beginTime);
                  Date end = format.parse(endTime);
                  Date now = new Date();
                  SdkLog.logInfo("begin:" + begin);
                  SdkLog.logInfo("end" + end);
                  SdkLog.logInfo("now:" + now);
                  SdkLog.logInfo("compareTo1:" + now.compareTo(begin));
                  SdkLog.logInfo("compareTo2:" + now.compareTo(end));
                  // inside the configured time window the request goes over plain http
                  if ((now.compareTo(begin) > 0) && (now.compareTo(end) < 0)) {
                    // Both bounds are exclusive, so at exactly begin or end the URL keeps https.
                    // Only the first occurrence of https is replaced, which turns the scheme into
                    // http.
                    url = url.replaceFirst("https", "http");
                  }
                }
                catch (ParseException e)
                {
                  e.printStackTrace();
                }
              }
            }
          }
        }
      }
    }
    
    // The start report goes out before the wait-time check, so a request that is held back still
    // logs a start event.
    QFuncProxy.addReportItem(startTime, null, cgiName + ".start",
      "msgno=" + service.stats.record.msgNo + "&token_id=" + tokenId + "&come_from=" + comeFrom + "&uin=" + uin
      + "&skey_type=" + skeyType, 0, null);
    if (Constants.timeTrace != null) {
      Constants.timeTrace.append("Start" + System.currentTimeMillis());
    }
    // the server may ask to hold back a cgi until "wait_time"
    String limitInfo = context.getSharedPreferences("qb_tenpay_pay_cgi_server_limited", Context.MODE_PRIVATE).getString(cgiName, "");
    if (!TextUtils.isEmpty(limitInfo))
    {
      try
      {
        JSONObject limitObj = new JSONObject(limitInfo);
        // wait_time is compared as epoch milliseconds. While it is still ahead, the listener gets
        // onFailure with the stored JSON through the handler and no request is sent; malformed
        // JSON is printed and the request goes ahead.
        if (limitObj.optLong("wait_time") > System.currentTimeMillis())
        {
          if (service.handler != null) {
            service.handler.post(new CgiLimitedRunnable(this, limitObj));
          }
          // Clearing seq here keeps a held-back request from leaving retry state behind.
          RetryManager.removeRetryInfo(seq);
          return;
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
    if (Constants.timeTrace != null) {
      Constants.timeTrace.append("S1:" + System.currentTimeMillis());
    }
    if (Constants.timeTrace != null) {
      Constants.timeTrace.append("S2:" + System.currentTimeMillis());
    }
    Bundle params = service.stats.request(context, url);
    SdkLog.logInfo("result = " + params);
    if (Constants.timeTrace != null) {
      Constants.timeTrace.append("End:" + System.currentTimeMillis());
    }
    boolean canRetry = false;
    // A null result keeps op code 2 and is not retried. Op code 1 is never retried, and no retry
    // happens while the network type is empty.
    int opCode = 2;
    if (params != null)
    {
      opCode = params.getInt("op_code");
      if ((opCode != 1) && (!TextUtils.isEmpty(netStatus))) {
        canRetry = RetryManager.canRetry(seq, opCode);
      }
    }
    if (canRetry)
    {
      // The retry reuses the same seq and startTime, so RetryManager counts it against the same
      // entry.
      service.executeUrl(context, params, secure, payType, url, tokenId, comeFrom, uin, skey, skeyType, listener, requestUrl, seq, startTime);
    }
    else
    {
      // A report is added only when at least one retry was granted for this seq.
      int retryCount = RetryManager.removeRetryInfo(seq);
      if (retryCount > 0) {
        QFuncProxy.addReportItem(startTime, null, " retry do cgi", "retryCount=" + retryCount + "&requestUrl=" + requestUrl, opCode, null);
      }
      service.handleResponse(context, params, secure, payType, cgiName, tokenId, comeFrom, uin, skey, skeyType, listener, requestUrl, startTime);
      // The stats record is closed only after the response is handled. The retry branch leaves it
      // open, and the next attempt replaces service.stats.
      service.stats.record.finish();
    }
  }
}
