/*
 * Static entry points that a host app calls to drive the wallet plugin. Each public method first
 * checks its context, uin and skey arguments, answering -101 on the ResultReceiver when one is
 * missing. It then either starts a plugin activity with the arguments copied into Intent extras,
 * or builds a JSON request and sends it through a NetProgress from NetRequestFactory, whose
 * callback answers on the same receiver. gotoView and requestData dispatch string tags onto these
 * paths, and several steps first send a progress report with code 99999. Several request builders
 * share a per-uin SharedPreferences file, qb_tenpay_hb_ plus the uin, holding an encrypted skey,
 * its expiry time and a trans_seq; clearSkeyCache resets that file.
 */
package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.pluginsdk.PluginService;
import com.gardatec.android.qqplugin.control.CircleProgressDialog;
import com.gardatec.android.qqplugin.pay.ActionNames;
import com.gardatec.android.qqplugin.pay.BankActions;
import com.gardatec.android.qqplugin.pay.CashActions;
import com.gardatec.android.qqplugin.pay.ChannelChecker;
import com.gardatec.android.qqplugin.pay.ErrorDialogActivity;
import com.gardatec.android.qqplugin.pay.ErrorHandler;
import com.gardatec.android.qqplugin.pay.HbRequestCmd;
import com.gardatec.android.qqplugin.pay.NetProgress;
import com.gardatec.android.qqplugin.pay.NetRequestFactory;
import com.gardatec.android.qqplugin.request.BaseRequest;
import com.gardatec.android.qqplugin.request.PayCallback;
import com.gardatec.android.qqplugin.request.SimplePayTask;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import tencent.com.cftutils.DesDecUtil;

/**
 * Every member is static, so calls from different screens share the two static fields below and
 * the global fields on IpcBridge and ApiConstants.
 */
public class TenpayInterface
{
  /**
   * Values for comeFrom; in startPay only BIZ_COME_FROM_THIRD_APP and BIZ_COME_FROM_QR_CODE change
   * the result, by routing to the confirm screen instead of the pay screen.
   */
  public static final int BIZ_COME_FROM_INNER_QR_CODE = 5;
  public static final int BIZ_COME_FROM_PUBLIC_ACCOUNT = 1;
  public static final int BIZ_COME_FROM_QQ_NATIVE_INSIDE = 2;
  public static final int BIZ_COME_FROM_QR_CODE = 3;
  public static final int BIZ_COME_FROM_THIRD_APP = 4;
  /**
   * Same text as the gotoView branch literal that opens TransferOrderActivity, and the value that
   * branch puts into the viewTag extra.
   */
  public static final String VIEWTAG_REQARDTRANSFER = "rewardTransferInput";
  /**
   * Created on the first startIdCardVerify that has a live plugin activity, then kept and shown
   * again on later calls.
   */
  static CircleProgressDialog progressDialog = null;
  /**
   * Holds the context of the last startIdCardVerify call, cast to a plugin activity; it is only
   * set there.
   */
  static BasePluginActivity pluginActivity = null;

  /**
   * Sends the red-packet share request for the qpay_hb_share tag. It copies eight fields from the
   * extra_data JSON into the request and always uses the caller's skey; the cached-skey file is
   * not read here.
   */
  private static void sendQpayHbShare(Context context, String viewTag, String uin, String skey, String skeyType, Bundle bundle, ResultReceiver receiver)
  {
    JSONObject request = new JSONObject();
    try
    {
      request.putOpt("uin", uin);
      // With no extra_data, the request carries only uin, skey, skey_type and trans_seq; a missing
      // field inside the JSON becomes an empty string through optString.
      String extraData = bundle.getString("extra_data");
      if (extraData != null)
      {
        JSONObject extraJson = new JSONObject(extraData);
        request.putOpt("listid", extraJson.optString("listid"));
        request.putOpt("send_uin", extraJson.optString("send_uin"));
        request.putOpt("hb_type", extraJson.optString("hb_type"));
        request.putOpt("recv_type", extraJson.optString("recv_type"));
        request.putOpt("recv_uin", extraJson.optString("recv_uin"));
        request.putOpt("group_id", extraJson.optString("group_id"));
        request.putOpt("from_memo", extraJson.optString("from_memo"));
        request.putOpt("appid", extraJson.optString("appid"));
      }
      // This gives a value from 0 to 15. For example, nextInt -37 becomes abs 37 and 37 % 16 is 5;
      // even Integer.MIN_VALUE, whose abs stays negative, leaves remainder 0.
      int transSeq = Math.abs(new Random().nextInt()) % 16;
      request.putOpt("skey", skey);
      request.putOpt("skey_type", skeyType);
      request.put("trans_seq", transSeq);
    }
    catch (Exception exception)
    {
    }
    // The request goes out on the HbRequestCmd channel with code 2, and QpayHbShareCallback
    // answers the receiver with the result.
    NetProgress netProgress = NetRequestFactory.create(HbRequestCmd.TYPE);
    netProgress.setCallback(new QpayHbShareCallback(receiver, context, uin));
    netProgress.sendRequest(context, 2, request, "", "0", uin, receiver);
  }

  /**
   * Shared body of every gotoPay overload. It validates the session arguments, reports the start,
   * copies the payment arguments into an Intent and starts one of two pay screens. The Bundle may
   * be null, as it is for the deprecated overloads; then only the explicit arguments are passed
   * on.
   */
  private static void startPay(Context context, String skey, String skeyType, String tokenId, String uin, String nickName, int comeFrom, String appInfo, String subscribeInfo, Bundle bundle, ResultReceiver receiver)
  {
    Logger.debug("CFT", "TENPAY  gotoPay  ...");
    TenpaySdkInit.init(context);
    boolean skeyEmpty = TextUtils.isEmpty(skey);
    boolean skeyTypeEmpty = TextUtils.isEmpty(skeyType);
    boolean tokenIdEmpty = TextUtils.isEmpty(tokenId);
    boolean uinEmpty = TextUtils.isEmpty(uin);
    // skey, skey type, token id and uin must all be non-empty; nickName, appInfo and subscribeInfo
    // are passed on even when null or empty.
    if ((context != null) && (!skeyEmpty) && (!skeyTypeEmpty) && (!tokenIdEmpty) && (!uinEmpty))
    {
      if (receiver != null)
      {
        // The code 99999 report carries step, params, result and failReason, so the caller can
        // track progress before the screen opens.
        Bundle report = new Bundle();
        report.putString("step", "gotoPay.start");
        report.putString("params", "uin=" + uin + "&token_id=" + tokenId);
        report.putInt("result", 0);
        report.putString("failReason", "");
        receiver.send(99999, report);
      }
      // Falls back to null when there is no Bundle, so the extra_data extra is always present but
      // may hold null.
      String extraData = bundle != null ? bundle.getString("extra_data") : null;
      Logger.debug("CFT", "extra_data=" + extraData);
      Intent intent = new Intent();
      intent.putExtra("qq_skey", skey);
      intent.putExtra("qq_skey_type", skeyType);
      intent.putExtra("token_id", tokenId);
      intent.putExtra("uin", uin);
      intent.putExtra("nick_name", nickName);
      intent.putExtra("come_from", comeFrom);
      intent.putExtra("app_info", appInfo);
      intent.putExtra("subscribe_info", subscribeInfo);
      intent.putExtra("extra_data", extraData);
      intent.putExtra("receiver", receiver);
      if (bundle != null)
      {
        Logger.debug("CFT", "params:", bundle.keySet());
        // subscribe_default_option defaults to 1 when the caller did not set it; the same default
        // is logged and forwarded.
        Logger.debug("CFT", "subscribe_default_option:", Integer.valueOf(bundle.getInt("subscribe_default_option", 1)));
        intent.putExtra("subscribe_default_option", bundle.getInt("subscribe_default_option", 1));
        intent.putExtra("h5_success", bundle.getBoolean("h5_success", false));
        intent.putExtra("isOpenWebank", bundle.getBoolean("isOpenWebank", false));
        boolean isMidas = bundle.getBoolean("is_midas");
        Logger.debug("CFT", "is_midas" + isMidas);
        // Only when is_midas is true are pay_by, window_style and sometimes bind_serial derived
        // from midas_paytype; otherwise none of these extras is set.
        if (isMidas)
        {
          intent.putExtra("is_midas", isMidas);
          int midasPayType = bundle.getInt("midas_paytype");
          Logger.debug("CFT", "is_midas" + midasPayType);
          intent.putExtra("midas_paytype", midasPayType);
          // Mapping: 0 gives pay_by 0 and window 0; 1 gives pay_by 1 and window 0 plus bank_id; 2
          // gives 0 and 1; 3 gives 1 and 1 plus bank_id; 4 gives pay_by 2 and window 0.
          if (midasPayType == 0)
          {
            intent.putExtra("pay_by", 0);
            intent.putExtra("window_style", 0);
          }
          else if (midasPayType == 1)
          {
            intent.putExtra("pay_by", 1);
            intent.putExtra("window_style", 0);
            intent.putExtra("bind_serial", bundle.getString("bank_id"));
          }
          else if (midasPayType == 2)
          {
            intent.putExtra("pay_by", 0);
            intent.putExtra("window_style", 1);
          }
          else if (midasPayType == 3)
          {
            intent.putExtra("pay_by", 1);
            intent.putExtra("window_style", 1);
            intent.putExtra("bind_serial", bundle.getString("bank_id"));
          }
          else if (midasPayType == 4)
          {
            // Type 4 carries no bind_serial. A midas_paytype outside 0 to 4, including the default
            // 0 when the key is missing, is handled as shown: a missing key selects the type 0
            // values, and 5 or more adds nothing beyond is_midas.
            intent.putExtra("pay_by", 2);
            intent.putExtra("window_style", 0);
          }
        }
        // appid and guid are forwarded only from a Bundle; with the deprecated overloads they are
        // absent from the Intent.
        intent.putExtra("appid", bundle.getString("appid"));
        intent.putExtra("guid", bundle.getByteArray("guid"));
      }
      // comeFrom 3 or 4 opens ConfirmTransactionActivity; 1, 2, 5 and any other value open
      // PayActivity.
      if ((comeFrom != BIZ_COME_FROM_THIRD_APP) && (comeFrom != BIZ_COME_FROM_QR_CODE))
        intent.setClassName(context, "com.gardatec.android.qqplugin.activity.PayActivity");
      else
        intent.setClassName(context, "com.gardatec.android.qqplugin.activity.ConfirmTransactionActivity");
      // The current time in milliseconds is stamped on each launch under the key prossesId, so two
      // launches in a row carry different values.
      intent.putExtra("prossesId", System.currentTimeMillis());
      context.startActivity(intent);
    }
    else if (receiver != null)
      receiver.send(-101, null);
  }

  /**
   * Runs only for the result code "66210007" (paramString1); paramString2 is the uin naming the
   * cache file. Setting the expiry to 0 makes every later check skey_expire_time >= now fail, so
   * the next requests use the caller's own skey and a fresh random trans_seq.
   */
  static void clearSkeyCache(Context paramContext, String paramString1, String paramString2)
  {
    if ("66210007".equals(paramString1))
    {
      SharedPreferences.Editor localEditor = paramContext.getSharedPreferences("qb_tenpay_hb_" + paramString2, 0).edit();
      localEditor.putLong("skey_expire_time", 0L);
      localEditor.putInt("trans_seq", 0);
      localEditor.putString("skey", null);
      localEditor.commit();
    }
  }

  /**
   * Handles the idCardVerify tag: paramString1 is the uin, paramString2 the nick name,
   * paramString3 the skey and paramString4 the skey type. It builds a query request using the
   * cached skey when one is still valid, shows a progress dialog on a live plugin activity, and
   * sends the request.
   */
  private static void startIdCardVerify(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4, Bundle paramBundle, ResultReceiver paramResultReceiver)
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("qb_tenpay_hb_" + paramString1, 0);
      // A missing entry reads as 0, which is always below the current time, so an empty cache
      // falls through to the caller's skey.
      long l = localSharedPreferences.getLong("skey_expire_time", 0L);
      int i = Math.abs(new Random().nextInt()) % 16;
      String str1;
      String str2;
      // while the cached skey has not expired, use it instead of the one passed in
      if (l >= System.currentTimeMillis())
      {
        // A cached session reuses its stored trans_seq (default 0) instead of the random one drawn
        // just above.
        i = localSharedPreferences.getInt("trans_seq", 0);
        String str5 = localSharedPreferences.getString("skey", "");
        DesDecUtil localDesDecUtil = new DesDecUtil(paramContext);
        if (localDesDecUtil != null)
        {
          // The decryption key is the uin followed by ErrorHandler.getKeySuffix; the decrypted
          // skey is sent with skey_type "0" in place of the caller's type.
          localDesDecUtil.decrypt(paramString1 + ErrorHandler.getKeySuffix(paramContext), str5);
          str1 = localDesDecUtil.getResult();
          str2 = "0";
        }
        else
        {
          str2 = paramString4;
          str1 = paramString3;
        }
      }
      else
      {
        str1 = paramString3;
        str2 = paramString4;
      }
      localJSONObject.putOpt("skey", str1);
      localJSONObject.putOpt("skey_type", str2);
      localJSONObject.put("uin", paramString1);
      localJSONObject.put("trans_seq", i);
      // Unlike requestData, this request always asks for real data, whatever the balance cache
      // says.
      localJSONObject.put("query_real_data", "1");
    }
    catch (Exception localException)
    {
    }
    try
    {
      // A context that is not a BasePluginActivity throws here; the catch skips the dialog, but
      // the request below is still sent.
      pluginActivity = (BasePluginActivity)paramContext;
      if ((pluginActivity != null) && (!pluginActivity.isFinishing()))
      {
        // The dialog keeps the first context it was built with, because later calls reuse the
        // static instance.
        if (progressDialog == null)
          progressDialog = new CircleProgressDialog(paramContext, ResourceUtil.getStyleId(paramContext, AnimRes.PROGRESS_DIALOG));
        progressDialog.setMessage("正在加载。。。");
        progressDialog.setCancelable(false);
        progressDialog.show();
      }
    }
    catch (Exception localException)
    {
    }
    // Uses the same BankActions channel and code 6 as the uncached path of requestData; the
    // callback receives the uin twice, plus the nick name and the caller's original skey and skey
    // type.
    NetProgress localNetProgress = NetRequestFactory.create(BankActions.TYPE);
    localNetProgress.setCallback(new IdCardVerifyCallback(paramResultReceiver, paramString1, paramContext, paramString1, paramString2, paramString3, paramString4));
    localNetProgress.sendRequest(paramContext, 6, localJSONObject, "", "0", paramString1, paramResultReceiver);
  }

  public static void closeTenpay(Context context)
  {
    Utils.closePlugin(context, 1L);
  }

  /**
   * paramString1 is the uin, paramString2 the skey and paramString3 the skey type; all three must
   * be non-empty. A valid cached skey replaces the caller's pair before the request is built.
   */
  public static void getTenpayInfo(Context paramContext, String paramString1, String paramString2, String paramString3, ResultReceiver paramResultReceiver)
  {
    boolean bool1 = TextUtils.isEmpty(paramString2);
    boolean bool2 = TextUtils.isEmpty(paramString3);
    boolean bool3 = TextUtils.isEmpty(paramString1);
    if ((paramContext != null) && (!bool1) && (!bool2) && (!bool3))
    {
      JSONObject localJSONObject = new JSONObject();
      try
      {
        SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("qb_tenpay_hb_" + paramString1, 0);
        long l = localSharedPreferences.getLong("skey_expire_time", 0L);
        int i = Math.abs(new Random().nextInt()) % 16;
        // When the cache has expired, the random trans_seq and the caller's skey and type stay in
        // use unchanged.
        if (l >= System.currentTimeMillis())
        {
          i = localSharedPreferences.getInt("trans_seq", 0);
          String str = localSharedPreferences.getString("skey", "");
          DesDecUtil localDesDecUtil = new DesDecUtil(paramContext);
          if (localDesDecUtil != null)
          {
            localDesDecUtil.decrypt(paramString1 + ErrorHandler.getKeySuffix(paramContext), str);
            paramString2 = localDesDecUtil.getResult();
            paramString3 = "0";
          }
        }
        localJSONObject.putOpt("skey", paramString2);
        localJSONObject.putOpt("skey_type", paramString3);
        localJSONObject.put("uin", paramString1);
        localJSONObject.put("trans_seq", i);
      }
      catch (Exception localException)
      {
      }
      // Info query on the BankActions channel with code 8; TenpayInfoCallback answers the
      // receiver.
      NetProgress localNetProgress = NetRequestFactory.create(BankActions.TYPE);
      localNetProgress.setCallback(new TenpayInfoCallback(paramResultReceiver, paramContext, paramString1));
      localNetProgress.sendRequest(paramContext, 8, localJSONObject, "", "0", paramString1, paramResultReceiver);
    }
    else if (paramResultReceiver != null)
      paramResultReceiver.send(-101, null);
  }

  /**
   * Sends a transfer-info request on the CashActions channel with code 5. Only uin, skey and skey
   * type are checked; payee, amount and the other fields go out as given.
   */
  public static void getTransInfo(Context context, String uin, String payeeUin, String payeeNick, String totalFee, String memo, String source, String groupType, String groupUin, int comeFrom, String histransSign, String skey, String skeyType, ResultReceiver receiver)
  {
    Logger.debug("CFT", skeyType + uin);
    boolean skeyEmpty = TextUtils.isEmpty(skey);
    boolean skeyTypeEmpty = TextUtils.isEmpty(skeyType);
    boolean uinEmpty = TextUtils.isEmpty(uin);
    if ((context != null) && (!skeyEmpty) && (!skeyTypeEmpty) && (!uinEmpty))
    {
      JSONObject request = null;
      try
      {
        request = new JSONObject();
        // trans_seq is fixed at 0 here; this path neither draws a random value nor reads the
        // cache.
        request.putOpt("trans_seq", 0);
        request.putOpt("uin", uin);
        request.putOpt("payee_uin", payeeUin);
        request.putOpt("payee_nick", payeeNick);
        request.putOpt("total_fee", totalFee);
        request.putOpt("memo", memo);
        // put with a null value removes the key, just as putOpt skips it, so null source,
        // group_type or group_uin are left out of the request.
        request.put("source", source);
        request.put("group_type", groupType);
        request.put("group_uin", groupUin);
        request.putOpt("come_from", comeFrom);
        request.putOpt("histrans_sign", histransSign);
        request.putOpt("skey_type", skeyType);
        request.putOpt("skey", skey);
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
      }
      NetProgress netProgress = NetRequestFactory.create(CashActions.TYPE);
      netProgress.setCallback(new TransInfoCallback(receiver, context, uin));
      netProgress.sendRequest(context, 5, request, "", "0", uin, receiver);
    }
    else if (receiver != null)
      receiver.send(-101, null);
  }

  /**
   * Bundle form: every argument is read from the bundle. A missing come_from reads as 0, which
   * selects PayActivity, and the bundle itself goes on for the midas, appid and guid extras.
   */
  public static void gotoPay(Context context, Bundle bundle, ResultReceiver receiver)
  {
    if ((context != null) && (bundle != null))
      startPay(context, bundle.getString("skey"), bundle.getString("skey_type"), bundle.getString("token_id"), bundle.getString("uin"), bundle.getString("nick_name"), bundle.getInt("come_from"), bundle.getString("app_info"), bundle.getString("subscribe_info"), bundle, receiver);
    else if (receiver != null)
      receiver.send(-101, null);
  }

  /**
   * Same as the next overload with an empty appInfo.
   */
  @Deprecated
  public static void gotoPay(Context context, String skey, String skeyType, String tokenId, String uin, String nickName, int comeFrom, ResultReceiver receiver)
  {
    gotoPay(context, skey, skeyType, tokenId, uin, nickName, comeFrom, "", receiver);
  }

  /**
   * Passes a null Bundle, so only the explicit arguments reach the pay screen; subscribe_info is
   * the empty string.
   */
  @Deprecated
  public static void gotoPay(Context context, String skey, String skeyType, String tokenId, String uin, String nickName, int comeFrom, String appInfo, ResultReceiver receiver)
  {
    startPay(context, skey, skeyType, tokenId, uin, nickName, comeFrom, appInfo, "", null, receiver);
  }

  /**
   * Entry that turns a view tag into an action. Some tags send a network request or a broadcast,
   * goldmsg_ tags go to gotoGoldMsg, and the rest open an activity through one shared Intent. A
   * tag that matches no branch starts nothing beyond the 99999 report.
   */
  public static void gotoView(Context context, String viewTag, String uin, String nickName, String skey, String skeyType, Bundle bundle, ResultReceiver receiver)
  {
    TenpaySdkInit.init(context);
    Logger.debug("CFT", "TenpayInterface gotoView " + viewTag);
    boolean viewTagEmpty = TextUtils.isEmpty(viewTag);
    boolean skeyEmpty = TextUtils.isEmpty(skey);
    boolean skeyTypeEmpty = TextUtils.isEmpty(skeyType);
    boolean uinEmpty = TextUtils.isEmpty(uin);
    // viewTag must also be non-empty, because the tags below are compared against it and
    // startsWith is called on it.
    if ((context == null) || (viewTagEmpty) || (skeyEmpty) || (skeyTypeEmpty) || (uinEmpty))
    {
      if (receiver != null)
        receiver.send(-101, null);
      return;
    }
    if (receiver != null)
    {
      Bundle report = new Bundle();
      report.putString("step", "gotoView.start");
      report.putString("params", "uin=" + uin);
      report.putInt("result", 0);
      report.putString("failReason", "");
      receiver.send(99999, report);
    }
    // The network tags parse extra_data as JSON; if it is missing or malformed, the exception is
    // printed and the method returns without sending any further answer.
    if ("verifyqrcode".equals(viewTag))
    {
      try
      {
        sendVerifyQrcode(context, uin, new JSONObject(bundle.getString("extra_data")).optString("auth_code"), skey, skeyType, receiver);
      }
      catch (Exception localException18)
      {
        localException18.printStackTrace();
      }
      return;
    }
    if ("transferPush".equals(viewTag))
    {
      try
      {
        JSONObject localJSONObject2 = new JSONObject(bundle.getString("extra_data"));
        String str12 = localJSONObject2.optString("TargetUin");
        sendTransPush(context, uin, localJSONObject2.optString("PayeeNick"), str12, localJSONObject2.optString("pay_status"), localJSONObject2.optInt("ComeFrom"), skey, skeyType, receiver);
      }
      catch (Exception localException17)
      {
        localException17.printStackTrace();
      }
      return;
    }
    // The receiver gets 0 before the broadcast is sent; the extra_data string is then passed on
    // unchanged in a local broadcast with the plugin's PUSH action.
    if ("pushMsg".equals(viewTag))
    {
      try
      {
        receiver.send(0, null);
        Intent localIntent2 = new Intent("com.gardatec.android.qqplugin.PUSH");
        localIntent2.putExtra("extra_data", bundle.getString("extra_data"));
        Logger.debug("CFT", "In TenpayInterface pushMsg, extra data is: " + bundle.getString("extra_data"));
        LocalBroadcast.getInstance(context).sendBroadcast(localIntent2);
      }
      catch (Exception localException16)
      {
        localException16.printStackTrace();
      }
      return;
    }
    if ("sendHb".equals(viewTag))
    {
      try
      {
        JSONObject localJSONObject1 = new JSONObject(bundle.getString("extra_data"));
        String str1 = localJSONObject1.optString("total_amount");
        String str2 = localJSONObject1.optString("total_num");
        String str3 = localJSONObject1.optString("bus_type");
        String str4 = localJSONObject1.optString("wishing");
        int n = localJSONObject1.optInt("type");
        String str5 = localJSONObject1.optString("recv_uin");
        String str6 = localJSONObject1.optString("recv_type");
        String str7 = localJSONObject1.optString("name");
        String str8 = localJSONObject1.optString("session_token");
        String str9 = localJSONObject1.optString("channel");
        String str10 = localJSONObject1.optString("na_from_h5_data");
        String str11 = localJSONObject1.optString("groupid");
        String str17 = localJSONObject1.optString("theme_type");
        String str19 = localJSONObject1.optString("feeds_name");
        String str20 = localJSONObject1.optString("feeds_sid");
        // Channel "128" or "256" goes to sendQZoneHb with the feeds fields; any other channel,
        // including an empty one, goes to sendHb. For example, channel "1" is sent through sendHb.
        if ((!"128".equals(str9)) && (!"256".equals(str9)))
          sendHb(context, uin, str7, str1, str2, str3, str4, str5, str6, str8, str9, str10, skey, skeyType, n, str11, str17, receiver);
        else
          sendQZoneHb(context, uin, str7, str9, str4, str1, skey, skeyType, str5, str19, str20, receiver);
      }
      catch (Exception localException15)
      {
        localException15.printStackTrace();
      }
      return;
    }
    // Confirmation after sending a red packet: channel and sp_data from extra_data go to
    // sendConfirm.
    if ("sendHbCallback".equals(viewTag))
    {
      try
      {
        JSONObject localJSONObject = new JSONObject(bundle.getString("extra_data"));
        String str16 = localJSONObject.optString("sp_data");
        sendConfirm(context, uin, localJSONObject.optString("channel"), str16, skey, skeyType, receiver);
      }
      catch (Exception localException14)
      {
        localException14.printStackTrace();
      }
      return;
    }
    // Unlike the tags above, extra_data is parsed inside sendQpayHbShare.
    if ("qpay_hb_share".equals(viewTag))
    {
      sendQpayHbShare(context, viewTag, uin, skey, skeyType, bundle, receiver);
      return;
    }
    if ("idCardVerify".equals(viewTag))
    {
      startIdCardVerify(context, uin, nickName, skey, skeyType, bundle, receiver);
      return;
    }
    // Matched by prefix, so every goldmsg_ tag reaches gotoGoldMsg, which answers -101 for a
    // suffix it does not know.
    if (viewTag.startsWith("goldmsg_"))
    {
      gotoGoldMsg(context, viewTag, uin, nickName, skey, skeyType, bundle, receiver);
      return;
    }
    Intent intent = new Intent();
    // pswManage and bindNewCard start without FLAG_ACTIVITY_NEW_TASK; every other screen is
    // started as a new task.
    if ((!"pswManage".equals(viewTag)) && (!"bindNewCard".equals(viewTag)))
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("uin", uin);
    intent.putExtra("nick_name", nickName);
    intent.putExtra("receiver", receiver);
    intent.putExtra("wallet_bind", 1);
    intent.putExtra("qq_skey", skey);
    intent.putExtra("qq_skey_type", skeyType);
    intent.putExtra("prossesId", System.currentTimeMillis());
    // These extras are shared by all screens below; with a null Bundle they are skipped, but
    // several branches below still read the Bundle directly.
    if (bundle != null)
    {
      intent.putExtra("extra_data", bundle.getString("extra_data"));
      intent.putExtra("appid", bundle.getString("appid"));
      intent.putExtra("guid", bundle.getByteArray("guid"));
      intent.putExtra("come_from", bundle.getInt("come_from"));
      intent.putExtra("app_info", bundle.getString("app_info"));
    }
    if ("balance".equals(viewTag))
    {
      intent.putExtra("from_out", true);
      intent.setClassName(context, "com.gardatec.android.qqplugin.activity.MyBalanceActivity");
      context.startActivity(intent);
    }
    else if ("redgiftRecord".equals(viewTag))
    {
      // tab_index is forwarded only when extra_data holds a non-empty value, so the record screen
      // can fall back to its own default tab.
      String str4 = bundle.getString("extra_data");
      if (!TextUtils.isEmpty(str4))
      {
        try
        {
          String str14 = new JSONObject(str4).optString("tab_index");
          if (!TextUtils.isEmpty(str14))
            intent.putExtra("tab_index", str14);
        }
        catch (Exception localException13)
        {
          localException13.printStackTrace();
        }
      }
      intent.putExtra("from_out", true);
      intent.setClassName(context, "com.gardatec.android.qqplugin.activity.HbListActivity");
      context.startActivity(intent);
    }
    else if ("payCode".equals(viewTag))
    {
      // payCode and transferqrcode open the same QR screen; transferqrcode also sets view_state 1,
      // and both copy entry from extra_data.
      intent.setClassName(context, "com.gardatec.android.qqplugin.activity.QrcodePayActivity");
      String str25 = bundle.getString("extra_data");
      if (str25 != null)
      {
        try
        {
          intent.putExtra("entry", new JSONObject(str25).optString("entry"));
        }
        catch (JSONException localException12)
        {
          localException12.printStackTrace();
        }
      }
      context.startActivity(intent);
    }
    else if ("transferqrcode".equals(viewTag))
    {
      intent.setClassName(context, "com.gardatec.android.qqplugin.activity.QrcodePayActivity");
      intent.putExtra("view_state", 1);
      String str22 = bundle.getString("extra_data");
      if (str22 != null)
      {
        try
        {
          intent.putExtra("entry", new JSONObject(str22).optString("entry"));
        }
        catch (JSONException localException11)
        {
          localException11.printStackTrace();
        }
      }
      context.startActivity(intent);
    }
    else if ("showCard".equals(viewTag))
    {
      // bind_serial names the card to show; it is read from the Bundle, not from extra_data.
      intent.setClassName(context, "com.gardatec.android.qqplugin.activity.MyBankcardActivity");
      if (bundle != null)
        intent.putExtra("bind_serial", bundle.getString("bind_serial"));
      context.startActivity(intent);
    }
    else if ("pswManage".equals(viewTag))
    {
      intent.setClassName(context, "com.gardatec.android.qqplugin.activity.PsdMgrActivity");
      context.startActivity(intent);
    }
    else if ("modifyPsw".equals(viewTag))
    {
      intent.setClassName(context, "com.gardatec.android.qqplugin.activity.ChangePassActivity");
      intent.putExtra("fromH5", true);
      context.startActivity(intent);
    }
    else if ("bindNewCard".equals(viewTag))
    {
      // bargainor_id comes straight from the Bundle, and prefillUserInfo from extra_data, which is
      // parsed only when present.
      intent.setClassName(context, "com.gardatec.android.qqplugin.activity.BindBankActivity");
      if (bundle != null)
      {
        intent.putExtra("bargainor_id", bundle.getString("bargainor_id"));
        if (bundle.getString("extra_data") != null)
        {
          try
          {
            intent.putExtra("prefillUserInfo", new JSONObject(bundle.getString("extra_data")).optString("prefillUserInfo"));
          }
          catch (JSONException localException10)
          {
            localException10.printStackTrace();
          }
        }
      }
      context.startActivity(intent);
    }
    else if ("bindCardVerify".equals(viewTag))
    {
      intent.setClassName(context, "com.gardatec.android.qqplugin.activity.BindBankActivity");
      intent.putExtra("IsShiMing", true);
      // IsIdVerifyValid is set only when extra_data has showIDCardVerify equal to "1".
      // parseLinkUrl's default is the reverse: there it is true unless the value is "0".
      if ((bundle != null) && (bundle.getString("extra_data") != null))
      {
        try
        {
          if ("1".equals(new JSONObject(bundle.getString("extra_data")).optString("showIDCardVerify")))
            intent.putExtra("IsIdVerifyValid", true);
        }
        catch (JSONException localException9)
        {
          localException9.printStackTrace();
        }
      }
      context.startActivity(intent);
    }
    else if ("checkPsw".equals(viewTag))
    {
      intent.setClassName(context, "com.gardatec.android.qqplugin.activity.PassVerifyActivity");
      context.startActivity(intent);
    }
    else if ("findPsw".equals(viewTag))
    {
      intent.setClassName(context, "com.gardatec.android.qqplugin.activity.ResetPassBridgeActivity");
      intent.putExtra("forget_pass", true);
      intent.putExtra("h5_find_pwd", true);
      context.startActivity(intent);
    }
    else if ("touchPayManage".equals(viewTag))
    {
      intent.setClassName(context, "com.gardatec.android.qqplugin.activity.FingerPaySettingActivity");
      context.startActivity(intent);
    }
    else if ("withdraw".equals(viewTag))
    {
      intent.setClassName(context, "com.gardatec.android.qqplugin.activity.WithdrawActivity");
      intent.putExtra("isH5Withdraw", true);
      context.startActivity(intent);
    }
    else if ("transferInfor".equals(viewTag))
    {
      // No screen is opened here: the fields of extra_data, including the amount under the key
      // Amout, go to getTransInfo, which answers the receiver.
      try
      {
        JSONObject localJSONObject15 = new JSONObject(bundle.getString("extra_data"));
        getTransInfo(context, uin, localJSONObject15.optString("PayeeUin"), localJSONObject15.optString("PayeeNick"), localJSONObject15.optString("Amout"), localJSONObject15.optString("Memo"), localJSONObject15.optString("source"), localJSONObject15.optString("group_type"), localJSONObject15.optString("group_uin"), localJSONObject15.optInt("ComeFrom"), localJSONObject15.optString("HistransSign"), skey, skeyType, receiver);
      }
      catch (Exception localException8)
      {
        localException8.printStackTrace();
      }
    }
    else if ("graphb".equals(viewTag))
    {
      intent.setClassName(context, "com.gardatec.android.qqplugin.activity.GrapHbActivity");
      String str13 = bundle.getString("extra_data");
      if (str13 != null)
      {
        try
        {
          JSONObject localJSONObject14 = new JSONObject(str13);
          Logger.info("CFT", "呼起抢红包传的extra_data为:" + str13);
          intent.putExtra("listid", localJSONObject14.optString("listid"));
          intent.putExtra("groupid", localJSONObject14.optString("groupid"));
          intent.putExtra("grouptype", localJSONObject14.optString("grouptype"));
          intent.putExtra("groupuin", localJSONObject14.optString("groupuin"));
          intent.putExtra("name", localJSONObject14.optString("name"));
          intent.putExtra("answer", localJSONObject14.optString("answer"));
          intent.putExtra("authkey", localJSONObject14.optString("authkey"));
          intent.putExtra("cftImageUrl", localJSONObject14.optString("cftImageUrl"));
          Logger.verbose("CFT", "theme hb image in TenpayInterface from AIO is " + localJSONObject14.optString("cftImageUrl"));
          intent.putExtra("vipBgImage", localJSONObject14.optString("vipBgImage"));
          Logger.verbose("CFT", "vip hb image in TenpayInterface from AIO is " + localJSONObject14.optString("vipBgImage"));
          intent.putExtra("channel", localJSONObject14.optInt("channel"));
          Logger.verbose("CFT", "channel from AIO is " + localJSONObject14.optInt("channel"));
          JSONObject localJSONObject17 = localJSONObject14.optJSONObject("detailinfo");
          Logger.verbose("CFT", "detail info received is " + localJSONObject17);
          if (localJSONObject17 != null)
          {
            intent.putExtra("detailinfo", localJSONObject17.toString());
            // For example, channel 4 opens the merchant screen, and so does 12 (bit 4 set and
            // above 8); 5 has bit 4 set but is not above 8, and 0 is the default, so both keep
            // GrapHbActivity.
            int i = localJSONObject17.optInt("channel", 0);
            // merchant red packets open a separate screen
            if ((i == 4) || (((i & 0x4) > 0) && (i > 8)))
              intent.setClassName(context, "com.gardatec.android.qqplugin.activity.GrapMchHbActivity");
          }
        }
        catch (Exception localException7)
        {
        }
      }
      context.startActivity(intent);
    }
    else if ("redgiftDetail".equals(viewTag))
    {
      intent.setClassName(context, "com.gardatec.android.qqplugin.activity.HbDetailActivity");
      String str3 = bundle.getString("extra_data");
      if (str3 != null)
      {
        try
        {
          JSONObject localJSONObject13 = new JSONObject(str3);
          Logger.info("CFT", "呼起红包详情传的extra_data为：" + str3);
          intent.putExtra("listid", localJSONObject13.optString("listid"));
          intent.putExtra("groupid", localJSONObject13.optString("groupid"));
          // Here grouptype is passed as an int defaulting to -1, while the graphb branch passes it
          // as a string.
          intent.putExtra("grouptype", localJSONObject13.optInt("grouptype", -1));
          intent.putExtra("name", localJSONObject13.optString("name"));
          intent.putExtra("answer", localJSONObject13.optString("answer"));
          intent.putExtra("authkey", localJSONObject13.optString("authkey"));
          intent.putExtra("from_out", true);
        }
        catch (Exception localException6)
        {
          Logger.error("CFT", localException6, new Object[] { "详情页呼起传入参数出错" });
        }
      }
      context.startActivity(intent);
    }
    else if ("showWearPayAuthor".equals(viewTag))
    {
      intent.setClassName(context, "com.gardatec.android.qqplugin.activity.WearVerifyActivity");
      // The screen gets the verifyJson currently held by the WearPayManager singleton; nothing
      // here fills it.
      intent.putExtra("json", WearPayManager.getInstance().verifyJson);
      context.startActivity(intent);
    }
    else if ("rewardTransferInput".equals(viewTag))
    {
      // Unlike the other tags, this one also tells the target screen which tag opened it, through
      // the viewTag extra.
      intent.setClassName(context, "com.gardatec.android.qqplugin.activity.TransferOrderActivity");
      intent.putExtra("viewTag", "rewardTransferInput");
      context.startActivity(intent);
    }
  }

  /**
   * Opens a link a dialog or screen shows, by its host: bindCardVerify and idCardVerify open
   * those screens, transferInput the host's transfer screen (answers true), any other link the
   * host's browser.
   */
  public static boolean parseLinkUrl(Context context, String url, String uin, String skey, String skeyType, ResultReceiver receiver)
  {
    // Returns false when there is nothing to open. Only the transferInput branch returns true;
    // every other branch starts its screen and then returns false.
    if ((context == null) || (TextUtils.isEmpty(url)))
      return false;
    Uri uri = Uri.parse(url);
    String host = uri.getHost();
    Intent intent = new Intent();
    if ("bindCardVerify".equals(host))
    {
      intent.setClassName(context, "com.gardatec.android.qqplugin.activity.BindBankActivity");
      intent.putExtra("IsShiMing", true);
      if (!TextUtils.isEmpty(uin))
        intent.putExtra("uin", uin);
      if ((!TextUtils.isEmpty(skey)) && (!TextUtils.isEmpty(skeyType)))
      {
        intent.putExtra("qq_skey", skey);
        intent.putExtra("qq_skey_type", skeyType);
      }
      // A missing showIDCardVerify parameter gives true; only the exact value "0" gives false.
      intent.putExtra("IsIdVerifyValid", !"0".equals(uri.getQueryParameter("showIDCardVerify")));
      if (receiver != null)
        intent.putExtra("receiver", receiver);
    }
    else if ("idCardVerify".equals(host))
    {
      intent.setClassName(context, "com.gardatec.android.qqplugin.activity.IdVerifyActivity");
    }
    else if ("transferInput".equals(host))
    {
      // targetUin is wrapped in a JSON string; if the parameter is absent, put removes the key and
      // extra_data becomes an empty object.
      intent.setClassName(context, "com.tencent.mobileqq.activity.dorrario.TransactionActivity");
      intent.putExtra("tag", "transferInput");
      JSONObject extraData = new JSONObject();
      try
      {
        extraData.put("targetUin", uri.getQueryParameter("targetUin"));
      }
      catch (JSONException exception)
      {
        exception.printStackTrace();
      }
      intent.putExtra("extra_data", extraData.toString());
      context.startActivity(intent);
      return true;
    }
    else
    {
      // Any other host, including a URL with no host, is opened in the host app's browser screen
      // with its operation bar and more button hidden.
      intent.setClassName(context, "com.tencent.mobileqq.activity.QQBrowserActivity");
      intent.putExtra("url", url);
      intent.putExtra("hide_operation_bar", true);
      intent.putExtra("hide_more_button", true);
    }
    context.startActivity(intent);
    return false;
  }

  public static void preNetLink(Context context, JSONObject json, ResultReceiver receiver)
  {
    Logger.debug("CFT", "in  preNetLink");
  }

  /**
   * paramString1 is the data type, paramString2 the uin, paramString3 the skey and paramString4
   * the skey type; all must be non-empty. The types handled are dorrario, touchPayCheck and
   * watchPayCode, and any other type gets only the 99999 report.
   */
  public static void requestData(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4, Bundle paramBundle, ResultReceiver paramResultReceiver)
  {
    boolean bool1 = TextUtils.isEmpty(paramString1);
    boolean bool2 = TextUtils.isEmpty(paramString3);
    boolean bool3 = TextUtils.isEmpty(paramString4);
    boolean bool4 = TextUtils.isEmpty(paramString2);
    if ((paramContext != null) && (!bool1) && (!bool2) && (!bool3) && (!bool4))
    {
      if (paramResultReceiver != null)
      {
        Bundle localBundle1 = new Bundle();
        localBundle1.putString("step", "requestData.start");
        localBundle1.putString("params", "uin=" + paramString2);
        localBundle1.putInt("result", 0);
        localBundle1.putString("failReason", "");
        paramResultReceiver.send(99999, localBundle1);
      }
      // The wallet domain is loaded from qb_tenpay_addr only when IpcBridge does not hold one yet;
      // it is read at most once per process until the field is cleared.
      if (TextUtils.isEmpty(IpcBridge.walletDomain))
      {
        SharedPreferences localSharedPreferences4 = paramContext.getSharedPreferences("qb_tenpay_addr", 0);
        if (localSharedPreferences4 != null)
          IpcBridge.walletDomain = localSharedPreferences4.getString("wallet_domain", null);
      }
      // Balance query: answered from BalanceCache when possible, otherwise fetched from the
      // network.
      if ("dorrario".equals(paramString1))
      {
        BalanceCache localBalanceCache = BalanceCache.getInstance();
        JSONObject localJSONObject2 = localBalanceCache.getCachedInfo(paramContext);
        // answer from the cache when it is valid and belongs to this uin
        if ((localJSONObject2 != null) && (localBalanceCache.isValid()) && (paramString2.equals(localBalanceCache.getUin())))
        {
          try
          {
            Bundle localBundle2 = new Bundle();
            JSONObject localJSONObject3 = new JSONObject();
            localJSONObject3.put("user_attr", localJSONObject2.optString("user_attr"));
            localJSONObject3.put("balance", localJSONObject2.optString("balance"));
            localJSONObject3.put("bind_banks", localJSONObject2.optJSONArray("bind_banks"));
            localJSONObject3.put("bind_ad_flag", localJSONObject2.optString("bind_ad_flag"));
            localJSONObject3.put("bind_ad_url", localJSONObject2.optString("bind_ad_url"));
            localJSONObject3.put("bind_ad_title", localJSONObject2.optString("bind_ad_title"));
            localJSONObject3.put("freeze_state", localJSONObject2.optString("freeze_state"));
            localJSONObject3.put("freeze_info", localJSONObject2.optString("freeze_info"));
            localJSONObject3.put("unfreeze_url", localJSONObject2.optString("unfreeze_url"));
            // Only these nine fields are copied into retmsg, as a JSON string; a missing field
            // becomes "" (or is dropped for bind_banks).
            localBundle2.putString("retmsg", localJSONObject3.toString());
            paramResultReceiver.send(0, localBundle2);
          }
          catch (JSONException localException2)
          {
            localException2.printStackTrace();
            paramResultReceiver.send(-100, null);
          }
        }
        else
        {
          // The cache decides whether the network request carries query_real_data; when it is
          // false the key is left out.
          boolean bool5 = localBalanceCache.isQueryRealData();
          JSONObject localJSONObject1 = new JSONObject();
          try
          {
            SharedPreferences localSharedPreferences3 = paramContext.getSharedPreferences("qb_tenpay_hb_" + paramString2, 0);
            long l = localSharedPreferences3.getLong("skey_expire_time", 0L);
            int i = Math.abs(new Random().nextInt()) % 16;
            if (l >= System.currentTimeMillis())
            {
              i = localSharedPreferences3.getInt("trans_seq", 0);
              String str4 = localSharedPreferences3.getString("skey", "");
              DesDecUtil localDesDecUtil = new DesDecUtil(paramContext);
              if (localDesDecUtil != null)
              {
                localDesDecUtil.decrypt(paramString2 + ErrorHandler.getKeySuffix(paramContext), str4);
                paramString3 = localDesDecUtil.getResult();
                paramString4 = "0";
              }
            }
            localJSONObject1.putOpt("skey", paramString3);
            localJSONObject1.putOpt("skey_type", paramString4);
            localJSONObject1.put("uin", paramString2);
            localJSONObject1.put("trans_seq", i);
            if (bool5)
              localJSONObject1.put("query_real_data", "1");
          }
          catch (Exception localException1)
          {
          }
          NetProgress localNetProgress = NetRequestFactory.create(BankActions.TYPE);
          localNetProgress.setCallback(new RequestDataCallback(paramString2, paramContext, paramResultReceiver));
          localNetProgress.sendRequest(paramContext, 6, localJSONObject1, "", "0", paramString2, paramResultReceiver);
        }
      }
      else if ("touchPayCheck".equals(paramString1))
      {
        // Reads the fingerprint settings from a separate per-uin file, qb_tenpay_fp_ plus the uin.
        SharedPreferences localSharedPreferences1 = paramContext.getSharedPreferences("qb_tenpay_fp_" + paramString2, 0);
        int l = localSharedPreferences1.getInt("fp_open_id", 0);
        String str13 = localSharedPreferences1.getString("fp_cid", null);
        // Reported as open only when fp_open_id is positive and fp_cid is stored; for example, id
        // 3 with no cid gives false.
        boolean bool6 = (l > 0) && (str13 != null);
        Bundle localBundle4 = new Bundle();
        localBundle4.putBoolean("touch_pay_open", bool6);
        paramResultReceiver.send(0, localBundle4);
      }
      else if ("watchPayCode".equals(paramString1))
      {
        // The whole request, tag and Bundle included, is handed over to WearPayManager, which
        // answers the receiver itself.
        WearPayManager.getInstance().requestPayCode(paramContext, paramString1, paramString2, paramString3, paramString4, paramBundle, paramResultReceiver);
      }
    }
    else if (paramResultReceiver != null)
      paramResultReceiver.send(-101, null);
  }

  /**
   * paramString1 is the uin, paramString2 the channel, paramString3 the sp_data, paramString4 the
   * skey and paramString5 the skey type. It uses the same cached-skey rule as getTenpayInfo before
   * sending.
   */
  public static void sendConfirm(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, ResultReceiver paramResultReceiver)
  {
    Logger.debug("CFT", paramString5 + paramString1);
    boolean bool1 = TextUtils.isEmpty(paramString4);
    boolean bool2 = TextUtils.isEmpty(paramString5);
    boolean bool3 = TextUtils.isEmpty(paramString1);
    if ((paramContext != null) && (!bool1) && (!bool2) && (!bool3))
    {
      JSONObject localJSONObject = null;
      try
      {
        localJSONObject = new JSONObject();
        // This 0 is overwritten below by the random or cached trans_seq, so the sent value is
        // never this placeholder unless the code in between throws.
        localJSONObject.putOpt("trans_seq", 0);
        localJSONObject.putOpt("uin", paramString1);
        localJSONObject.putOpt("channel", paramString2);
        localJSONObject.putOpt("sp_data", paramString3);
        SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("qb_tenpay_hb_" + paramString1, 0);
        long l = localSharedPreferences.getLong("skey_expire_time", 0L);
        int i = Math.abs(new Random().nextInt()) % 16;
        if (l >= System.currentTimeMillis())
        {
          i = localSharedPreferences.getInt("trans_seq", 0);
          String str3 = localSharedPreferences.getString("skey", "");
          DesDecUtil localDesDecUtil = new DesDecUtil(paramContext);
          if (localDesDecUtil != null)
          {
            localDesDecUtil.decrypt(paramString1 + ErrorHandler.getKeySuffix(paramContext), str3);
            paramString4 = localDesDecUtil.getResult();
            paramString5 = "0";
          }
        }
        localJSONObject.putOpt("skey_type", paramString5);
        localJSONObject.putOpt("skey", paramString4);
        localJSONObject.putOpt("trans_seq", i);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      // Sent on the HbRequestCmd channel with code 4; ConfirmCallback answers the receiver.
      NetProgress localNetProgress = NetRequestFactory.create(HbRequestCmd.TYPE);
      localNetProgress.setCallback(new ConfirmCallback(paramResultReceiver, paramContext, paramString1));
      localNetProgress.sendRequest(paramContext, 4, localJSONObject, "", "0", paramString1, paramResultReceiver);
    }
    else if (paramResultReceiver != null)
      paramResultReceiver.send(-101, null);
  }

  /**
   * Sends a red packet from the given fields on the HbRequestCmd channel with code 3. Only uin,
   * skey and skey type are checked; the caller's skey is used as given and the cache is not read.
   */
  public static void sendHb(Context context, String uin, String name, String totalAmount, String totalNum, String busType, String wishing, String recvUin, String recvType, String sessionToken, String channel, String naFromH5Data, String skey, String skeyType, int type, String groupId, String themeType, ResultReceiver receiver)
  {
    Logger.debug("CFT", skeyType + uin);
    boolean skeyEmpty = TextUtils.isEmpty(skey);
    boolean skeyTypeEmpty = TextUtils.isEmpty(skeyType);
    boolean uinEmpty = TextUtils.isEmpty(uin);
    if ((context != null) && (!skeyEmpty) && (!skeyTypeEmpty) && (!uinEmpty))
    {
      JSONObject request = null;
      try
      {
        request = new JSONObject();
        // The trans_seq 0 set here is replaced below by a random value from 0 to 15.
        request.putOpt("trans_seq", 0);
        request.putOpt("uin", uin);
        request.putOpt("name", name);
        request.putOpt("total_amount", totalAmount);
        request.putOpt("total_num", totalNum);
        request.putOpt("bus_type", busType);
        request.putOpt("type", type);
        request.putOpt("wishing", wishing);
        request.putOpt("recv_uin", recvUin);
        request.putOpt("recv_type", recvType);
        request.putOpt("channel", channel);
        request.putOpt("na_from_h5_data", naFromH5Data);
        request.putOpt("session_token", sessionToken);
        request.putOpt("theme_type", themeType);
        request.putOpt("group_id", groupId);
        int transSeq = Math.abs(new Random().nextInt()) % 16;
        request.putOpt("skey", skey);
        request.putOpt("skey_type", skeyType);
        request.putOpt("trans_seq", transSeq);
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
      }
      NetProgress netProgress = NetRequestFactory.create(HbRequestCmd.TYPE);
      netProgress.setCallback(new SendHbCallback(receiver, context, uin));
      netProgress.sendRequest(context, 3, request, "", "0", uin, receiver);
    }
    else if (receiver != null)
      receiver.send(-101, null);
  }

  /**
   * Variant of sendHb for channels "128" and "256", sent on the HbRequestCmd channel with code 9.
   * The trans_seq stays at 0, and the amount goes out under the key amount rather than
   * total_amount.
   */
  public static void sendQZoneHb(Context context, String uin, String name, String channel, String wishing, String amount, String skey, String skeyType, String feedsUin, String feedsName, String feedsId, ResultReceiver receiver)
  {
    Logger.debug("CFT", skeyType + uin);
    boolean skeyEmpty = TextUtils.isEmpty(skey);
    boolean skeyTypeEmpty = TextUtils.isEmpty(skeyType);
    boolean uinEmpty = TextUtils.isEmpty(uin);
    if ((context == null) || (skeyEmpty) || (skeyTypeEmpty) || (uinEmpty))
    {
      if (receiver != null)
        receiver.send(-101, null);
      return;
    }
    JSONObject request = new JSONObject();
    try
    {
      request.putOpt("trans_seq", 0);
      request.putOpt("uin", uin);
      request.putOpt("name", name);
      request.putOpt("feedsid", feedsId);
      request.putOpt("feeds_uin", feedsUin);
      request.putOpt("feeds_name", feedsName);
      request.putOpt("channel", channel);
      request.putOpt("wishing", wishing);
      request.putOpt("amount", amount);
      request.putOpt("skey", skey);
      request.putOpt("skey_type", skeyType);
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    NetProgress netProgress = NetRequestFactory.create(HbRequestCmd.TYPE);
    netProgress.setCallback(new QZoneHbCallback(receiver, context, uin));
    netProgress.sendRequest(context, 9, request, "", "0", uin, receiver);
  }

  /**
   * Sends the transfer-push request on the CashActions channel with code 6; the trans_seq is fixed
   * at 0 and the caller's skey is used as given.
   */
  public static void sendTransPush(Context context, String uin, String name, String toUin, String payStatus, int comeFrom, String skey, String skeyType, ResultReceiver receiver)
  {
    Logger.debug("CFT", skeyType + uin);
    boolean skeyEmpty = TextUtils.isEmpty(skey);
    boolean skeyTypeEmpty = TextUtils.isEmpty(skeyType);
    boolean uinEmpty = TextUtils.isEmpty(uin);
    if ((context != null) && (!skeyEmpty) && (!skeyTypeEmpty) && (!uinEmpty))
    {
      JSONObject request = null;
      try
      {
        request = new JSONObject();
        request.putOpt("trans_seq", 0);
        request.putOpt("uin", uin);
        request.putOpt("name", name);
        request.putOpt("to_uin", toUin);
        request.putOpt("pay_status", payStatus);
        request.putOpt("come_from", comeFrom);
        request.putOpt("skey_type", skeyType);
        request.putOpt("skey", skey);
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
      }
      NetProgress netProgress = NetRequestFactory.create(CashActions.TYPE);
      netProgress.setCallback(new TransPushCallback(receiver, context, uin));
      netProgress.sendRequest(context, 6, request, "", "0", uin, receiver);
    }
    else if (receiver != null)
      receiver.send(-101, null);
  }

  /**
   * Verifies a QR auth code on the ActionNames channel with code 4; the trans_seq is fixed at 0
   * and no cache is read.
   */
  public static void sendVerifyQrcode(Context context, String uin, String authCode, String skey, String skeyType, ResultReceiver receiver)
  {
    Logger.debug("CFT", skeyType + uin);
    boolean skeyEmpty = TextUtils.isEmpty(skey);
    boolean skeyTypeEmpty = TextUtils.isEmpty(skeyType);
    boolean uinEmpty = TextUtils.isEmpty(uin);
    if ((context != null) && (!skeyEmpty) && (!skeyTypeEmpty) && (!uinEmpty))
    {
      JSONObject request = null;
      try
      {
        request = new JSONObject();
        request.putOpt("trans_seq", 0);
        request.putOpt("uin", uin);
        request.putOpt("auth_code", authCode);
        request.putOpt("skey_type", skeyType);
        request.putOpt("skey", skey);
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
      }
      NetProgress netProgress = NetRequestFactory.create(ActionNames.TYPE);
      netProgress.setCallback(new VerifyQrcodeCallback(receiver, context, uin));
      netProgress.sendRequest(context, 4, request, "", "0", uin, receiver);
    }
    else if (receiver != null)
      receiver.send(-101, null);
  }

  // ---- gold message pay (paying for a paid message, with or without the pay password) ----

  static final String CGI_GOLDMSG_PAY = "/cgi-bin/gmpay/qpay_gm_pay.cgi?";
  /**
   * reqGoldMsgNoPass sends its orders to this path, and the goldmsg_close tag in gotoGoldMsg sends
   * its request to the close path below.
   */
  static final String CGI_GOLDMSG_NOPASS_PAY = "/cgi-bin/gmpay/qpay_gm_nopass_pay.cgi?";
  static final String CGI_GOLDMSG_NOPASS_CLOSE = "/cgi-bin/gmpay/qpay_gm_nopass_close.cgi?";

  /**
   * The gotoView tags of the gold message: goldmsg_open opens no-password pay (skip_confirm and
   * the skey may come in extra_data), goldmsg_close turns it off, goldmsg_is_nopass answers 0 with
   * gold_msg_nopass, goldmsg_pay pays the message (extra_data's fields are the order): without
   * the password where it is open, else with it.
   */
  private static void gotoGoldMsg(Context context, String viewTag, String uin, String nickName, String skey, String skeyType, Bundle bundle, ResultReceiver receiver)
  {
    // Malformed or missing extra_data leaves extraJson null; params then holds only uin,
    // nick_name, skey and skey_type, and skip_confirm is sent as "".
    JSONObject extraJson = null;
    String extraData = bundle != null ? bundle.getString("extra_data") : null;
    if (!TextUtils.isEmpty(extraData))
    {
      try
      {
        extraJson = new JSONObject(extraData);
      }
      catch (JSONException exception)
      {
        exception.printStackTrace();
      }
    }
    String orderSkey = skey;
    String orderSkeyType = skeyType;
    // The skey from extra_data wins only when it is non-empty, and then its skey_type is taken
    // even if that one is empty.
    if ((extraJson != null) && (!TextUtils.isEmpty(extraJson.optString("skey"))))
    {
      orderSkey = extraJson.optString("skey");
      orderSkeyType = extraJson.optString("skey_type");
    }
    HashMap<String, String> params = new HashMap<String, String>();
    if (extraJson != null)
    {
      Iterator keys = extraJson.keys();
      while (keys.hasNext())
      {
        String key = (String)keys.next();
        params.put(key, extraJson.optString(key));
      }
    }
    // These four are written after the extra_data keys, so they override any keys of the same
    // name; for example, a uin inside extra_data is replaced by the caller's uin.
    params.put("uin", uin);
    params.put("nick_name", nickName);
    params.put("skey", orderSkey);
    params.put("skey_type", orderSkeyType);
    if ("goldmsg_open".equals(viewTag))
    {
      Intent intent = new Intent();
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // FLAG_ACTIVITY_NEW_TASK is set because the Intent may be started from a context that is not
      // an activity.
      goldMsgOpen(intent, context, uin, orderSkey, orderSkeyType, receiver, extraJson != null ? extraJson.optString("skip_confirm") : "");
    }
    else if ("goldmsg_close".equals(viewTag))
    {
      sendGoldMsgRequest(context, CGI_GOLDMSG_NOPASS_CLOSE, params, uin, receiver, new CloseGoldMsgCallback(context, uin, receiver));
    }
    else if ("goldmsg_is_nopass".equals(viewTag))
    {
      Bundle result = new Bundle();
      result.putBoolean("gold_msg_nopass", judgeGoldMsgIsOpen(context, uin));
      receiver.send(0, result);
    }
    else if ("goldmsg_pay".equals(viewTag))
    {
      // The choice depends only on the stored gold_scene: 0 sends the password path, and any other
      // value sends the no-password path.
      if (judgeGoldMsgIsOpen(context, uin))
        reqGoldMsgNoPass(context, params, receiver, null);
      else
        reqGoldMsgWithPass(context, params, receiver, null);
    }
    else if (receiver != null)
      receiver.send(-101, null);
  }

  /** Opens the screen that turns no-password gold message pay on for uin (after the pay password). */
  public static void goldMsgOpen(Intent intent, Context context, String uin, String skey, String skeyType, ResultReceiver receiver, String skipConfirm)
  {
    // The caller supplies the Intent and its flags; a null skipConfirm is sent as "".
    intent.setClassName(context, "com.gardatec.android.qqplugin.pay.NoPassVerifyActivity");
    intent.putExtra("uin", uin);
    intent.putExtra("qq_skey", skey);
    intent.putExtra("qq_skey_type", skeyType);
    intent.putExtra("receiver", receiver);
    intent.putExtra("skip_confirm", skipConfirm == null ? "" : skipConfirm);
    context.startActivity(intent);
  }

  /** Whether uin opened no-password gold message pay (its certificate scene is kept). */
  public static boolean judgeGoldMsgIsOpen(Context context, String uin)
  {
    return Utils.getUserInt(context, uin, "gold_scene") != 0;
  }

  /** Pays the gold message order params without the password, with the kept scene. */
  public static void reqGoldMsgNoPass(Context context, HashMap params, ResultReceiver receiver, PluginService pluginService)
  {
    // params must hold uin; its stored gold_scene is sent as a string, so scene 7, for example,
    // goes out as "7".
    String uin = (String)params.get("uin");
    params.put("scene", String.valueOf(Utils.getUserInt(context, uin, "gold_scene")));
    // The newprice already in params, if any, is given to the callback along with the whole map.
    sendGoldMsgRequest(context, CGI_GOLDMSG_NOPASS_PAY, params, uin, receiver, new GoldMsgChangeCallback((String)params.get("newprice"), receiver, context, params, uin, pluginService));
  }

  /** Asks for the gold message order's token, paid then on the pay screen with the password. */
  public static void reqGoldMsgWithPass(Context context, HashMap params, ResultReceiver receiver, PluginService pluginService)
  {
    String uin = (String)params.get("uin");
    sendGoldMsgRequest(context, CGI_GOLDMSG_PAY, params, uin, receiver, new GoldMsgPayCallback((String)params.get("newprice"), receiver, context, params, pluginService));
  }

  /**
   * The server asks again about the order (returl goldmsg_pay, e.g. with a new price): the
   * dialog screen shows its message; confirming sends the order again the same way (without the
   * password when noPass), giving up hands the listid back.
   */
  static void handleGoldMsgPay(Context context, JSONObject response, HashMap<String, String> params, Uri returlUri, ResultReceiver receiver, PluginService pluginService, boolean noPass)
  {
    // listid comes from the server response and newprice from the returl query; params goes along
    // whole as netData, so a confirmation can resend the same order.
    Intent intent = new Intent(context, ErrorDialogActivity.class);
    intent.putExtra("uin", params.get("uin"));
    intent.putExtra("qq_skey", params.get("skey"));
    intent.putExtra("qq_skey_type", params.get("skey_type"));
    intent.putExtra("receiver", receiver);
    intent.putExtra("netData", params);
    intent.putExtra("isNopass", noPass);
    intent.putExtra("errorData", response.toString());
    intent.putExtra("gold_msg_listid", response.optString("listid"));
    intent.putExtra("newprice", returlUri.getQueryParameter("newprice"));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // Inside the host app the dialog is opened through the plugin proxy activity; without a
    // PluginService it is started directly on the context.
    if (pluginService != null)
      pluginService.openActivity(intent, "cooperation.dorrario.plugin.DorraRioPluginProxyActivity", ErrorDialogActivity.class.getName(), true);
    else
      context.startActivity(intent);
  }

  /**
   * Sends a gold message cgi. The request reports a good answer through onSuccess and an error
   * through onFailure; the gold message callbacks take them the other way round (as the pay
   * screens do, see BasePayActivity2), so each answer goes on to the other method.
   */
  private static void sendGoldMsgRequest(Context context, String cgi, HashMap params, String uin, ResultReceiver receiver, final PayCallback callback)
  {
    // trans_seq is drawn only when absent, so resending the same params map keeps its first value,
    // from 0 to 15.
    if (params.get("trans_seq") == null)
      params.put("trans_seq", String.valueOf(Math.abs(new Random().nextInt()) % 16));
    BaseRequest request = ChannelChecker.createRequest(SimplePayTask.class.getName());
    request.setListener(new PayCallback()
    {
      public void onSuccess(String handlerName, int requestCode, JSONObject response)
      {
        callback.onFailure(handlerName, requestCode, response);
      }

      public void onFailure(String handlerName, int requestCode, JSONObject response)
      {
        callback.onSuccess(handlerName, requestCode, response);
      }
    });
    // The application context is used so that the request does not depend on the calling screen
    // staying alive.
    request.prepare(context.getApplicationContext(), cgi, params, "", "0", uin, receiver);
  }

  /** Shows message as a short toast on the main thread; callbacks call it from request threads. */
  public static void showToastOnMain(final Context context, final String message)
  {
    // Posting to the main looper lets a Toast be shown even when this is called from a thread
    // without a looper.
    new Handler(Looper.getMainLooper()).post(new Runnable()
    {
      public void run()
      {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
      }
    });
  }

  /**
   * Stores the host's appid, guid and DorraRioCorpUtils values in IpcBridge globals for later
   * requests; the guid bytes are stored as uppercase hex.
   */
  public static void setQQInfo(Bundle bundle)
  {
    IpcBridge.appId = bundle.getString("appid");
    byte[] guid = bundle.getByteArray("guid");
    StringBuffer guidHex = new StringBuffer();
    // Each byte gives two hex digits: for example, bytes 0x0A and 0xFF become "0A" (padded) and
    // "FF", giving "0AFF".
    for (int i = 0; i < guid.length; i++)
    {
      String hex = Integer.toHexString(0xFF & guid[i]);
      if (hex.length() == 1)
        guidHex.append("0");
      guidHex.append(hex.toUpperCase());
    }
    IpcBridge.guid = guidHex.toString();
    IpcBridge.corpUtils = bundle.getString("DorraRioCorpUtils");
  }

  public static void setTestEnv(String testHost)
  {
    ApiConstants.isDebugEnabled = true;
    ApiConstants.host = "http://" + testHost;
    ApiConstants.secureHost = "https://" + testHost;
    ApiConstants.fallbackHost = ApiConstants.host;
    ApiConstants.secureFallbackHost = ApiConstants.secureHost;
  }
}
