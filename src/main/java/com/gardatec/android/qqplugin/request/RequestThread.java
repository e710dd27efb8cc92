/*
 * Sends one payment CGI request on the calling thread through an HttpFetcher and turns the answer
 * into callback and ResultReceiver events. sendRequest builds the final URL, resets the
 * per-request stats kept on the client's MsgNoGenerator, may switch the scheme to http inside a
 * configured time window, and refuses to send while a stored rate-limit wait time is still
 * running. After the fetch it decrypts and parses the body, updates stored domain and session
 * preferences according to retcode, and reports a ".end" step through reportResult. It then hands
 * timing stats to a report class loaded by name. cancel reaches the client made by the latest
 * sendRequest, so it does nothing before that call.
 */
package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.network.HttpFetcher;
import com.gardatec.android.qqplugin.network.PayClient;
import com.gardatec.android.qqplugin.pay.ChannelChecker;
import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.CookieManager;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.MsgNoGenerator;
import com.gardatec.android.qqplugin.util.ReportClassHolder;
import com.gardatec.android.qqplugin.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestThread extends Thread
{
  private static final String TAG = RequestThread.class.getSimpleName();
  /**
   * Replaced by a new HttpFetcher on every sendRequest and null until the first one, which cancel
   * checks.
   */
  private PayClient client;

  public final void cancel()
  {
    if (this.client != null)
      this.client.cancel();
  }

  /**
   * When encrypted is true, the pskey is not appended and the body is decrypted with keyIndex. The
   * receiver gets a ".start" and a ".end" step bundle, both with code 99999. The callback gets
   * onSuccess only for retcode "0" and onFailure otherwise.
   */
  public final void sendRequest(Context context, int requestCode, boolean encrypted, int keyIndex, String url, String tokenId, String comeFrom, String uin, String skey, String skeyType, ResultReceiver receiver, PayCallback callback, String handlerName)
  {
    this.client = new HttpFetcher();
    String str = url;
    if ((!TextUtils.isEmpty(str)) && (!encrypted))
    {
      String psKey = Utils.getPsKey();
      if (!TextUtils.isEmpty(psKey))
        str = new StringBuffer(str).append("&pskey=" + psKey).toString();
    }
    String networkType = Utils.getNetworkType(context);
    // generate(uin) is called before msgNo is read, both in the start params here and in the later
    // reports.
    String info = "&msgno=" + this.client.msgNoGenerator.generate(uin);
    String urlStr = str + info;
    // Clears the per-request stats fields. payToken holds the uin and payUrl the network type,
    // which the final report sends as "uin" and "nt".
    MsgNoGenerator buffer = this.client.msgNoGenerator;
    buffer.payToken = uin;
    buffer.payUrl = networkType;
    buffer.createTime = 0L;
    buffer.expireTime = 0L;
    buffer.beginTime = 0L;
    buffer.costTime = 0L;
    buffer.channel = null;
    buffer.orderId = null;
    buffer.merchantId = null;
    buffer.bankType = null;
    buffer.sign = null;
    buffer.nonce = null;
    buffer.notifyUrl = null;
    buffer.notifyUrl = null;
    buffer.version = null;
    buffer.finished = false;
    // The URL must contain ".cgi?", or indexOf returns -1 and substring throws. For
    // ".../cgi-bin/qpay_x.cgi?a=1" the remark becomes "qpay_x".
    String cgiPath = urlStr.substring(0, urlStr.indexOf(".cgi?"));
    buffer.remark = cgiPath.substring(1 + cgiPath.lastIndexOf('/'));
    buffer.signType = ChannelChecker.check(urlStr);
    if ((!TextUtils.isEmpty(urlStr)) && (Uri.parse(urlStr) != null))
      CookieManager.getInstance().loadCookie(context, Uri.parse(urlStr).getHost());
    int queryIndex = urlStr.indexOf('?');
    String path;
    if (queryIndex > 0)
      path = urlStr.substring(0, queryIndex);
    else
      path = urlStr;
    // Unlike remark, this name keeps the extension: ".../qpay_x.cgi?a=1" gives "qpay_x.cgi". It
    // keys the rate-limit preferences and names the start and end steps.
    String cgi = path.substring(1 + path.lastIndexOf('/'));
    // The scheme switch is considered only for https URLs that contain "qpay_hb" after position 0.
    boolean changeDomain = urlStr.startsWith("https") && urlStr.indexOf("qpay_hb") > 0;
    if(changeDomain){
      // Per-uin config file under the app files directory; a missing file or section leaves the
      // URL as it is.
      JSONObject jsonObject = Utils.readJsonFile(context.getFilesDir().getPath() + "/DorraRio/" + uin + "/" + "hbThemeConfig.cfg");
      if(jsonObject != null){
        JSONObject serverObj = jsonObject.optJSONObject("server_request_control");
        if(serverObj != null){
          DebugLog.debug(TAG, "serverObj:" + serverObj.toString());
          JSONArray cgiArray = serverObj.optJSONArray("http_cgi");
          if(cgiArray != null){
            DebugLog.debug(TAG, "cgiArray:" + cgiArray.toString());
            boolean needChange = false;
            for(int j = 0; j < cgiArray.length(); j++){
              // Config entries lack the extension, so ".cgi" is appended before comparing with
              // cgi.
              String sTmp = cgiArray.optString(j) + ".cgi";
              DebugLog.debug(TAG, "cgi:" + sTmp);
              DebugLog.debug(TAG, "sTmp:" + cgi);
              if(cgi.equals(sTmp)){
                needChange = true;
                break;
              }
            }
            DebugLog.debug(TAG, "needChange:" + needChange);
            if(needChange){
              String beginTime = serverObj.optString("http_cgi_begintime");
              DebugLog.debug(TAG, "beginTime:" + beginTime);
              String endTime = serverObj.optString("http_cgi_endtime");
              DebugLog.debug(TAG, "endTime:" + endTime);
              // A missing begin or end time disables the switch.
              if(Utils.isEmpty(beginTime) || Utils.isEmpty(endTime))
                needChange = false;
              if(needChange){
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date begin;
                try {
                  begin = sdf.parse(beginTime);
                  Date end = sdf.parse(endTime);
                  Date now = new Date();
                  DebugLog.debug(TAG, "begin:" + begin.toString());
                  DebugLog.debug(TAG, "end" + end.toString());
                  DebugLog.debug(TAG, "now:" + now.toString());
                  DebugLog.debug("CFT", "compareTo1:" + now.compareTo(begin));
                  DebugLog.debug(TAG, "compareTo2:" + now.compareTo(end));
                  // Both comparisons are strict, so a time exactly at begin or end keeps https.
                  // The URL starts with "https", so replaceFirst changes only the scheme. A parse
                  // failure leaves the URL unchanged.
                  if(now.compareTo(begin) > 0 && now.compareTo(end) < 0){
                    urlStr = urlStr.replaceFirst("https", "http");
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
    Bundle b = new Bundle();
    b.putString("step", cgi + ".start");
    b.putString("params", "msgno=" + this.client.msgNoGenerator.msgNo + "&token_id=" + tokenId + "&come_from=" + comeFrom + "&uin=" + uin + "&skey_type=" + skeyType);

    b.putInt("result", 0);
    b.putString("failReason", "");
    if (receiver != null)
      receiver.send(99999, b);
    if (ApiConstants.logBuffer != null)
      ApiConstants.logBuffer.append("Start" + System.currentTimeMillis());
    // Holds the JSON of an earlier 66201013 answer for this cgi, with wait_time added.
    String string1 = context.getSharedPreferences("qb_tenpay_pay_cgi_server_limited", 0).getString(cgi, "");

    // A previous rate-limit answer for this cgi blocks the request until its wait time is over
    if (!TextUtils.isEmpty(string1))
    {
      try
      {
        JSONObject limitInfo = new JSONObject(string1);

        // wait_time is an absolute millisecond timestamp. Until it passes, the stored JSON goes to
        // onFailure with no network call, no ".end" report and no stats report. An unparseable
        // stored value is ignored and the request proceeds.
        if (limitInfo.optLong("wait_time") > System.currentTimeMillis())
        {
          if (callback != null)
            callback.onFailure(handlerName, requestCode, limitInfo);

          return;
        }
      }
      catch (JSONException jsonException)
      {
        jsonException.printStackTrace();
      }
    }
    if (ApiConstants.logBuffer != null)
      ApiConstants.logBuffer.append("S1:" + System.currentTimeMillis());
    if (ApiConstants.logBuffer != null)
      ApiConstants.logBuffer.append("S2:" + System.currentTimeMillis());
    // Blocking fetch; the scheme switch above has already been applied to urlStr.
    Bundle result = this.client.request(urlStr);
    DebugLog.info(TAG, "result = " + result);
    if (ApiConstants.logBuffer != null)
      ApiConstants.logBuffer.append("End:" + System.currentTimeMillis());
    // Nothing breaks out of this label; it only groups the response handling.
    handle:
    {
      try
      {
        // Cookies are saved before the answer is checked, so failing answers also keep their
        // cookies.
        CookieManager.getInstance().saveCookie(context);
        JSONObject errorJson = new JSONObject();
        // A null result means no usable body. errorJson is filled in below, and any retmsg it
        // already holds is kept unless the phone-date message replaces it.
        String response = PayHelper.handleResponse(context, result, errorJson);
        if (response != null)
        {
          if (encrypted)
          {
            // A null decrypt result throws, which lands in the catch below as retcode -100. A
            // result not starting with "{" is decrypted again with key index 0, and that second
            // result is used without a check.
            String decryptStr = PayHelper.decryptResponse(context, keyIndex, response);

            if (decryptStr == null)
            {
              DebugLog.info(TAG, "decrypt data error...");
              throw new JSONException("decrypt data error");
            }
            if (!decryptStr.startsWith("{"))
              response = PayHelper.decryptResponse(context, 0, response);
            else
              response = decryptStr;
            DebugLog.info(TAG, String.format("%s => %s", new Object[] { cgi, response }));
          }

          JSONObject json = PayHelper.toJsonObject(keyIndex, response);

          // The ".end" report is sent even when there is no callback.
          reportResult(cgi, tokenId, comeFrom, uin, skey, skeyType, json, receiver);

          if (callback != null)
          {
            String rspCode = json.optString("retcode");
            // The retcode is kept as channel and sent as "ec" in the final stats report.
            this.client.msgNoGenerator.channel = rspCode;
            if ("-99".equals(rspCode))
            {
              // Retcode "-99" clears the stored domains and resets this uin's stored skey, its
              // expire time and trans_seq.
              clearDomainCache(context);
              SharedPreferences.Editor editor = context.getSharedPreferences("qb_tenpay_hb_" + uin, 0).edit();
              editor.putLong("skey_expire_time", 0L);
              editor.putInt("trans_seq", 0);
              editor.putString("skey", null);
              editor.commit();
            }

            if ("0".equals(rspCode))
            {
              // domain_name is stored only for these two handler and requestCode pairs. An empty
              // value still overwrites the static field but leaves the stored preference as it
              // was.
              if ((handlerName.equals(PayRequestBuilderHolder.className)) && (requestCode == 6))
              {
                ApiConstants.cookieDomainB = json.optString("domain_name");
                if (!TextUtils.isEmpty(ApiConstants.cookieDomainB))
                {
                  SharedPreferences walletPreferences = context.getSharedPreferences("qb_tenpay_addr", Context.MODE_PRIVATE);
                  if (walletPreferences != null)
                  {
                    SharedPreferences.Editor walletEditor = walletPreferences.edit();
                    walletEditor.putString("wallet_domain", ApiConstants.cookieDomainB);
                    walletEditor.commit();
                  }
                }
              }
              if ((handlerName.equals(PayRequestBuilder2Holder.className)) && (requestCode == 0))
              {
                ApiConstants.cookieDomainC = json.optString("domain_name");
                if (!TextUtils.isEmpty(ApiConstants.cookieDomainC))
                {
                  SharedPreferences payPreferences = context.getSharedPreferences("qb_tenpay_addr", Context.MODE_PRIVATE);
                  if (payPreferences != null)
                  {
                    SharedPreferences.Editor payEditor = payPreferences.edit();
                    payEditor.putString("pay_domain", ApiConstants.cookieDomainC);
                    payEditor.commit();
                  }
                }
              }
              callback.onSuccess(handlerName, requestCode, json);
            }
            else {
              if("66201013".equals(rspCode)){//保存回包为该错误码的请求限频
                // The wait is in seconds, defaulting to 5 when the config or its key is missing.
                // For example, a delay of 5 at time 1000000 ms gives a wait_time of 1005000.
                long delayTime = 5;
                JSONObject jsonObject = Utils.readJsonFile(context.getFilesDir().getPath() + "/DorraRio/" + uin + "/" + "hbThemeConfig.cfg");
                if(jsonObject != null){
                  JSONObject serverObj = jsonObject.optJSONObject("server_request_control");
                  if(serverObj != null){
                    delayTime = serverObj.optInt("server_request_wait_time", 5);
                  }
                }
                // A JSONException from put skips onFailure here; the catch below then reports -100
                // instead.
                json.put("wait_time", delayTime * 1000 + System.currentTimeMillis());
                SharedPreferences.Editor editor = context.getSharedPreferences("qb_tenpay_pay_cgi_server_limited", 0).edit();
                editor.putString(cgi, json.toString());
                editor.commit();

              }
              callback.onFailure(handlerName, requestCode, json);
            }
          }
        }
        else if (callback != null)
        {
          clearDomainCache(context);
          // With no body and a callback, the failure is always reported as retcode "59".
          errorJson.put("retcode", "59");
          this.client.msgNoGenerator.channel = "59";
          Date localDate = new Date();
          String str2 = "2016-10-24";
          // If the device clock is before a fixed cutoff, retmsg becomes a message asking the user
          // to correct the phone date. Otherwise a generic network-failure text is used, but only
          // when no retmsg was set.
          if (localDate.compareTo(new SimpleDateFormat("yyyy-MM-dd").parse(str2)) < 0)
          {
            Calendar localCalendar = Calendar.getInstance();
            errorJson.put("retmsg", "你的手机日期为" + localCalendar.get(1) + "年" + (1 + localCalendar.get(2)) + "月" + localCalendar.get(5) + "日，请调整为正确日期再使用本功能。");
          }
          else if (TextUtils.isEmpty(errorJson.optString("retmsg")))
          {
            errorJson.put("retmsg", "网络连接失败，请检查网络设置。");
          }

          reportResult(cgi, tokenId, comeFrom, uin, skey, skeyType, errorJson, receiver);

          callback.onFailure(handlerName, requestCode, errorJson);
        }
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
        if (callback != null)
        {
          JSONObject errorJson = new JSONObject();
          try
          {
            errorJson.put("retcode", -100);
            errorJson.put("retmsg", context.getResources().getString(R.string.qb_tenpay_network_error));

            // A failing report is swallowed, so onFailure still runs.
            reportResult(cgi, tokenId, comeFrom, uin, skey, skeyType, errorJson, receiver);
          }
          catch (Exception ignored)
          {
          }
          clearDomainCache(context);
          callback.onFailure(handlerName, requestCode, errorJson);
        }
      }
    }
    // Reached on every path except the rate-limit early return.
    MsgNoGenerator stats = this.client.msgNoGenerator;
    // A leading slash is stripped from orderId, the same way reportResult builds dip.
    if ((!TextUtils.isEmpty(stats.orderId)) && (stats.orderId.startsWith("/")))
      stats.orderId = stats.orderId.substring(1);
    Bundle reportBundle = new Bundle();
    Bundle extraBundle = new Bundle();
    reportBundle.putString("uin", stats.payToken);
    // co, wt and rc are differences of the stats timestamps; fields left at their reset value of 0
    // give 0.
    reportBundle.putString("co", String.valueOf(stats.expireTime - stats.createTime));
    reportBundle.putString("wt", String.valueOf(stats.beginTime - stats.createTime));
    reportBundle.putString("rc", String.valueOf(stats.costTime - stats.beginTime));
    reportBundle.putString("dip", stats.orderId);
    reportBundle.putString("mn", stats.msgNo);
    reportBundle.putString("ec", stats.channel);
    reportBundle.putString("cgi", stats.remark);
    reportBundle.putString("r5", stats.signType);
    reportBundle.putString("nt", stats.payUrl);
    if (!TextUtils.isEmpty(stats.merchantId))
      reportBundle.putString("cp", stats.merchantId);
    if (!TextUtils.isEmpty(stats.bankType))
      reportBundle.putString("th", stats.bankType);
    // The stats report is handed to a class that is looked up by name
    try
    {
      // Reflection looks up a constructor of (Integer, Bundle, Bundle), with 11 autoboxed. Any
      // failure is only printed, and extraBundle is sent empty.
      Class.forName(ReportClassHolder.className).getConstructor(Integer.class, Bundle.class, Bundle.class).newInstance(11, reportBundle, extraBundle);
    }
    catch (Exception reportException)
    {
      reportException.printStackTrace();
    }
  }

  /**
   * A null json gives 0. user_attr 0, which is also what a missing key gives, maps to 1, and 3
   * maps to 4. Any other value gives 3 when bind_banks is non-empty and 2 otherwise.
   */
  private static int getCardType(JSONObject json)
  {
    int cardType = 0;

    if (json != null)
      try
      {
        int userAttr = json.optInt("user_attr");
        if (userAttr == 0)
          cardType = 1;
        else if (userAttr == 3)
          cardType = 4;
        else {
          JSONArray bindBanks = json.optJSONArray("bind_banks");
          if ((bindBanks != null) && (bindBanks.length() != 0))
            return 3;
          cardType = 2;
        }
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
      }
    return cardType;
  }

  /**
   * Builds the ".end" step bundle for the receiver and resets the shared log buffer afterwards.
   */
  private void reportResult(String cgi, String tokenId, String comeFrom, String uin, String skey, String skeyType, JSONObject json, ResultReceiver receiver)
  {
    MsgNoGenerator stats = this.client.msgNoGenerator;
    long connectThreadTime;
    // totalCount is static and shared. When it is non-zero, cth is totalCount minus createTime
    // (1500 and 1200 give 300), and it is then cleared, so only the first report after it is set
    // uses it.
    if (0L == MsgNoGenerator.totalCount)
      connectThreadTime = 0L;
    else
      connectThreadTime = MsgNoGenerator.totalCount - stats.createTime;
    if (0L != MsgNoGenerator.totalCount)
      MsgNoGenerator.totalCount = 0L;
    String dip;
    if ((!TextUtils.isEmpty(stats.orderId)) && (stats.orderId.startsWith("/")))
      dip = stats.orderId.substring(1);
    else
      dip = stats.orderId;
    // null stats fields are appended as "null". innerDns is 1 when finished is true.
    String timing = new StringBuilder("th=").append(stats.bankType).append("&srt=").append(stats.sign).append("&sat=").append(stats.nonce).append("&stt=").append(stats.notifyUrl).append("&srs=").append(stats.version).append("&co=").append(stats.expireTime - stats.createTime).append("&cth=").append(connectThreadTime).append("&wt=").append(stats.beginTime - stats.createTime).append("&rc=").append(stats.costTime - stats.beginTime).append("&innerDns=").append(stats.finished ? 1 : 0).toString() + "&dip=" + dip;
    String params = timing + "&msgno=" + stats.msgNo + "&token_id=" + tokenId + "&come_from=" + comeFrom + "&uin=" + uin + "&skey_type=" + skeyType;

    if (json != null)
      params = params + "&cardtype=" + getCardType(json);

    Bundle bundle = new Bundle();
    bundle.putString("step", cgi + ".end");
    bundle.putString("params", params);

    if (json != null)
    {
      // optInt turns a numeric string retcode such as "59" into 59, and a non-numeric one into 0.
      // The log buffer goes into failReason only when retcode is non-zero.
      int retcode = json.optInt("retcode");
      bundle.putInt("result", retcode);
      if ((retcode != 0) && (ApiConstants.logBuffer != null))
        bundle.putString("failReason", json.optString("retmsg") + "host_ip:" + ApiConstants.logBuffer.toString());
      else
        bundle.putString("failReason", json.optString("retmsg"));
    }
    else
    {
      // -10009 marks a report made without any response JSON.
      bundle.putInt("result", -10009);
      if (ApiConstants.logBuffer != null)
        bundle.putString("failReason", "Null Response!host_ip:" + ApiConstants.logBuffer.toString());
      else
        bundle.putString("failReason", "Null Response!");
    }
    // A fresh buffer makes the next request's log start empty and keeps logBuffer non-null from
    // here on, so later appends take effect.
    ApiConstants.logBuffer = new StringBuffer();
    if (receiver != null)
      receiver.send(99999, bundle);
  }

  /**
   * Clears both static domains and removes both stored keys, because putString with null removes a
   * key from SharedPreferences. It runs on retcode "-99", on a missing body and on exceptions.
   */
  private static void clearDomainCache(Context context)
  {
    ApiConstants.cookieDomainC = null;
    ApiConstants.cookieDomainB = null;
    SharedPreferences prefs = context.getSharedPreferences("qb_tenpay_addr", Context.MODE_PRIVATE);
    if (prefs != null)
    {
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("wallet_domain", null);
      editor.putString("pay_domain", null);
      editor.commit();
    }
  }
}
