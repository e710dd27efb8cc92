package com.gardatec.android.qqplugin.request;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.cache.CacheManager;
import com.gardatec.android.qqplugin.cache.TaskPool;
import com.gardatec.android.qqplugin.pay.BaseActivity2;
import com.gardatec.android.qqplugin.pay.ChannelChecker;
import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.IpcBridge;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.LocalBroadcaster;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.ndk.DesDecUtil;
import com.gardatec.ndk.DesEncUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.security.SecureRandom;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayHelper {

  private static String tag = PayHelper.class.getSimpleName();
  private static String subscriberIdCache = null;
  private static String deviceIdCache = null;
  private static List forbiddenUrls = new ArrayList(Arrays.asList(new String[] { "dorrario.cgi", "qpay_gate.cgi", "qpwd_sdk_auth.cgi" }));

  public static boolean isWifiConnected(Context context) {
    boolean connected = false;
    try {
      WifiManager wifimanager = (WifiManager) context
          .getApplicationContext().getSystemService(Context.WIFI_SERVICE);

      if (wifimanager != null) {
        connected = wifimanager.isWifiEnabled();
        if (connected && wifimanager.getConnectionInfo().getIpAddress() == 0) {
          connected = false;
        }
      }
    } catch (Exception e) {
    }

    return connected;
  }

  protected static HashMap parseQuery(String querystr)
  {
    HashMap params = null;
    if (querystr != null)
    {
      params = new HashMap();
      String[] paramstrs = querystr.split("&");
      for (int i = 0; i < paramstrs.length; i++) {
        int index = paramstrs[i].indexOf("=");
        if ((index > 0) && (index < paramstrs[i].length() - 1)) {
          params.put(paramstrs[i].substring(0, index), Uri.decode(paramstrs[i].substring(index + 1)));
        }
      }
    }
    return params;
  }

  public static String handleResponse(Context context, Bundle bundle, JSONObject _err) {
    if (context == null) {
      return "";
    }

    String result = null;
    try {
      if ((bundle != null) && (bundle.getInt("op_code") == 4)) {
        DebugLog.debug(tag, "user give up, do nothing");
        return null;
      }

      if ((bundle == null) || (bundle.getInt("op_code") != 1)) {
        ApiConstants.cookieDomainA = null;
        SharedPreferences prefs = context.getSharedPreferences("qb_tenpay_addr", Context.MODE_PRIVATE);
        if (prefs != null) {
          SharedPreferences.Editor editor = prefs.edit();
          editor.remove("server_addr");
          editor.commit();
        }

        _err.put("retcode", -100);
        _err.put("retmsg", context.getString(R.string.qb_tenpay_network_error));

        return null;
      }

      byte[] buf = bundle.getByteArray("data");

      if (buf == null) {
        return null;
      }

      result = new String(buf, "UTF-8");
      DebugLog.debug("CFT", "received = " + result);
      if (result.length() > 5) {
        String head = result.substring(0, 6).toLowerCase(Locale.ENGLISH);
        if ((head.indexOf("<html") >= 0) || (head.indexOf("<!doc") >= 0)) {
          _err.put("retcode", -100);
          _err.put("retmsg", context.getString(R.string.qb_tenpay_http_check_network_wifi));

          return null;
        }
      }

      return result;
    } catch (Exception e) {
      e.printStackTrace();
    }return result;
  }

  public static JSONObject toJsonObject(int type, String result) {
    if (((result.length() == 20) || (result.length() == 10)) && (result.indexOf("{") < 0)) {
      result = "{tm:\"" + result + "\",retcode:\"" + 0 + "\"}";
    }

    JSONObject json_result = null;
    try {
      json_result = new JSONObject(result);
    } catch (JSONException e) {
      e.printStackTrace();
      json_result = new JSONObject();

      try {
        json_result.putOpt("retcode", "-99");
        json_result.putOpt("retmsg", "系统异常:1000" + type);
      }
      catch (JSONException ee) {
      }
    }
    return json_result;
  }

  private static String getSubscriberId(Context context) {
    if (subscriberIdCache == null) {
      try {
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        subscriberIdCache = telManager.getSubscriberId();
      }
      catch (Exception e) {
      }
    }
    return subscriberIdCache;
  }

  public static String getDeviceId2(Context context) {
    if (deviceIdCache == null) {
      try {
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        deviceIdCache = telManager.getDeviceId();
      }
      catch (Exception e) {
      }
    }
    return deviceIdCache;
  }

  public static String getClientType()
  {
    return "android_mqq";
  }

  public static String getDeviceModel() {
    return Build.MODEL;
  }

  private static String getMacAddress(Context context) {
    try {
      WifiManager wifimanager = (WifiManager) context
          .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
      if (wifimanager != null)
        return wifimanager.getConnectionInfo().getMacAddress();
    }
    catch (Exception e) {
    }
    return null;
  }

  public static String buildDeviceInfo(Context context) {
    StringBuilder device = new StringBuilder(256);
    device.append("h_model=")
        .append("android_mqq")
        .append("&h_edition=")
        .append(31).append("&h_location=");

    StringBuilder buff = new StringBuilder(160);
    String deviceId = getDeviceId2(context);
    if ((deviceId != null) && (deviceId.length() > 0))
      buff.append(ChannelChecker.encode(deviceId));
    buff.append("||");
    buff.append(getDeviceModel());
    buff.append("|").append(Build.VERSION.RELEASE);
    buff.append(",sdk").append(Build.VERSION.SDK_INT);
    buff.append("|");
    String mac = getMacAddress(context);
    if ((mac != null) && (mac.length() > 0))
      buff.append(ChannelChecker.encode(deviceId + mac));
    buff.append("|");
    try {
      String imsi = getSubscriberId(context);
      if (imsi != null)
        buff.append(ChannelChecker.encode(imsi));
    } catch (Exception e) {
      e.printStackTrace();
    }
    buff.append("|").append(isRooted() ? "1" : "0");
    buff.append("|");
    device.append(Uri.encode(buff.toString()));
    device.append("&").append("h_qq_guid")
        .append("=").append(IpcBridge.guid);

    device.append("&").append("h_qq_appid")
        .append("=").append(IpcBridge.appId);

    device.append("&").append("h_exten")
        .append("=");
    return device.toString();
  }

  public static boolean isRooted() {
    boolean rooted = false;
    String[] paths = { "/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/" };
    try
    {
      for (int i = 0; i < 5; i++)
        if (new File(paths[i] + "su").exists()) {
          rooted = true;
          break;
        }
    }
    catch (Exception localException)
    {
    }

    return rooted;
  }

  private static boolean isForbiddenUrl(String url) {
    boolean result = false;
    for (int i = 0; i < forbiddenUrls.size(); i++) {
      String path = (String) forbiddenUrls.get(i);
      if (url.contains(path)) {
        result = true;
        break;
      }
    }
    return result;
  }

  public static synchronized String buildEncryptedRequest(Context ctx, String url, int seq, String request)
  {
    if (request == null) {
      return null;
    }

    StringBuilder content = new StringBuilder();

    if (isForbiddenUrl(url)) {
      DebugLog.info(tag, "the forbid use url : " + url);
      String skey = Utils.getForbidPskey();
      if (!TextUtils.isEmpty(skey)) {
        content.append(String.format("%s=%s&", new Object[] { "pskey", skey }));
      }
      CacheManager.getConfig();
      String p_skey_forbid = null;
      if (!TextUtils.isEmpty(p_skey_forbid)) {
        content.append(String.format("%s=%s&", new Object[] { "p_skey_forbid", p_skey_forbid }));
      }
      CacheManager.getConfig();
      String banned_user_buff = null;
      if (!TextUtils.isEmpty(banned_user_buff)) {
        content.append(String.format("%s=%s&", new Object[] { "banned_user_buff", banned_user_buff }));
      }
      String pskey_scene = CacheManager.getConfig().pskeyScene;
      if (!TextUtils.isEmpty(pskey_scene)) {
        content.append(String.format("%s=%s&", new Object[] { "pskey_scene", pskey_scene }));
      }
    } else {
      String pskey = Utils.getPskey();
      if (!TextUtils.isEmpty(pskey)) {
        content.append(String.format("%s=%s&", new Object[] { "pskey", pskey }));
      }
    }
    content.append(request).append("&h_net_type=")
      .append(Utils.getNetType(ctx.getApplicationContext()));

    content.append("&").append(buildDeviceInfo(ctx));
    // the request content carries the pskey, so only the url is logged
    DebugLog.debug(tag, String.format("req %s", new Object[] { url }));
    DesEncUtil encUtil = new DesEncUtil(ctx);
    encUtil.encrypt(seq, content.toString());
    return encUtil.getResult();
  }

  public static synchronized String decryptResponse(Context ctx, int seq, String response)
  {
    DesDecUtil decUtil = new DesDecUtil(ctx);
    decUtil.decrypt(seq, response);

    return decUtil.getResult();
  }

  public static List filterPayCards(JSONObject json, String cards, String tag)
  {
    List pay_cards = new ArrayList();
    JSONArray banks = json.optJSONArray(cards);

    if ((banks != null) && (banks.length() > 0)) {
      for (int i = 0; i < banks.length(); i++) {
        JSONObject bank = banks.optJSONObject(i);
        String channel = bank.optString(tag);
        if (("FASTPAY_DEBIT".equals(channel)) || ("DEBIT".equals(channel)) || ("FASTPAY_CREDIT".equals(channel))
            || ("CREDIT".equals(channel)) || ("CTPAY".equals(channel)))
        {
          pay_cards.add(bank);
        }
      }
    }
    return pay_cards;
  }

  public static boolean showErrorDialog(Context context, String url, int reqCode, JSONObject result, int button) {
    if (result == null)
		{
      return false;
    }
    String result_code = result.optString("retcode");
    String result_msg = result.optString("retmsg");
    String button_msg = context.getString(R.string.qb_tenpay_dialog_ok);
    boolean isShow = true;

    DialogInterface.OnClickListener retry = new RetryClickListener(context, url, reqCode, result, button);

    DialogInterface.OnDismissListener retryDismiss = new RetryDismissListener(context, url, reqCode, result, button);

    DialogInterface.OnClickListener rslt = new ResultClickListener(context, reqCode, result);
    String key = result.optString("tm");
    if ((key != null) && (!(TextUtils.isEmpty(key)))) {
      return true;
    }

    if ("0".equals(result_code))
    {
      Boolean.valueOf(false);
      return true;
    }
    DialogInterface.OnClickListener listener;
    if ("28010403".equals(result_code))
    {
      listener = retry;
      isShow = false;
    } else if ("88430113".equals(result_code)) {
      listener = retry;
      isShow = false;
    } else if ("28027608".equals(result_code)) {
      listener = new FastRegisterClickListener(context);
      button_msg = context.getString(R.string.qb_tenpay_btn_cancel_pay);
    } else if (("28027201".equals(result_code)) || ("-99".equals(result_code))) {
      listener = new BillAgainClickListener(context);
    } else if ("66210007".equals(result_code)) {
      listener = new BillTimeoutClickListener(context);
      if (button == 0) {
        button_msg = context.getString(R.string.qb_tenpay_btn_set_new_bill);
      } else if (button == 1) {
        button_msg = context.getString(R.string.qb_tenpay_dialog_ok);
        result_msg = context.getString(R.string.qb_tenpay_wallet_timeout_err);
      }
    } else {
      listener = retry;
    }

    if (isShow) {
      String return_url = result.optString("returl");
      String lbutton = result.optString("lbutton");
      String rbutton = result.optString("rbutton");
      DialogInterface.OnClickListener leftListener = null;
      DialogInterface.OnClickListener rightListener = null;
      Dialog dlg;
      if ((Utils.isEmpty(return_url)) || (Utils.isEmpty(lbutton)) || (Utils.isEmpty(rbutton))) {
        dlg = QUIProxy.createCustomDialog(context, 230, null, result_msg, button_msg, null, null, listener);

        dlg.setCancelable(false);
        dlg.setOnDismissListener(retryDismiss);
      }
      else {
        leftListener = new LinkClickListener(context, return_url);

        rightListener = listener;
        dlg = QUIProxy.createCustomDialog(context, 230, null, result_msg, lbutton, rbutton, leftListener, rightListener);

        dlg.setCancelable(false);
        dlg.setOnDismissListener(retryDismiss);
      }
    }

    return false;
  }

  public static void sendErrorResult(Context context, int resId) {
    sendResultBroadcast(context, -6, context.getString(resId));
  }

  public static void sendResultBroadcast(Context context, int resultCode, String retcode) {
    Bundle bundle = new Bundle();
    JSONObject retmsg = new JSONObject();
    try {
      retmsg.putOpt("err_msg", retcode);
    }
    catch (Exception ee) {
    }
    bundle.putString("retmsg", retmsg.toString());
    if ((context instanceof BaseActivity2)) {
      ((BaseActivity2)context).handleResult(resultCode, bundle);
    }
    Intent intent = new Intent(ApiConstants.exitAction);
    LocalBroadcaster.getInstance(context).sendBroadcast(intent);
  }

  public static void putRetData(JSONObject result, Bundle bundle)
  {
    bundle.putString("retdata", result.toString());
  }

  public static JSONObject putSkeyParams(JSONObject jsonobj, Context ctx, String uin, String skey, String skey_type) throws JSONException
  {
    SharedPreferences hbPreferences = ctx.getSharedPreferences("qb_tenpay_hb_" + uin, 0);

    long expireTime = hbPreferences.getLong("skey_expire_time", 0L);
    int trans_seq = new SecureRandom().nextInt(16);
    if (expireTime >= System.currentTimeMillis()) {
      trans_seq = hbPreferences.getInt("trans_seq", 0);
      String tempSkey = hbPreferences.getString("skey", "");

      DesDecUtil decUtil = new DesDecUtil(ctx);
      decUtil.decrypt(uin + getDeviceId2(ctx), tempSkey);
      skey = decUtil.getResult();
      skey_type = "0";
    }
    jsonobj.putOpt("skey", skey);
    jsonobj.putOpt("skey_type", skey_type);
    jsonobj.put("trans_seq", trans_seq);

    return jsonobj;
  }

  public static void postReport(String url) {
    ReportRunnable runnable = new ReportRunnable(url);
    TaskPool.getInstance().execute(runnable);
  }
}
