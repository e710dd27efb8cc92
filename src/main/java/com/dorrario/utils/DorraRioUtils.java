/*
 * Static helpers shared by the wallet plugin's screens, all tied to one account taken from the
 * launch intent. parseExtraFromaQvipPayWalletAct, or one of its aliases, must run first: it stores
 * the DorraRioAccountInfo whose uin and ResultReceiver the reporting, ticket, URL and storage
 * helpers read directly. setTenpayInfo separately hands the host's app id and guid to
 * TenpayInterface. Reports and host requests become TickReq objects, which sendToMQQ writes into a
 * Bundle and sends through that receiver. The remaining helpers build accessibility text,
 * drawables and URLs, open browser or jump screens, keep a per-account service-icon URL map behind
 * a lock and a dirty flag, and store XOR-mixed per-user values.
 */
package com.dorrario.utils;

import NearbyGroup.LBSInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pay.api.APAndroidPayAPI;
import com.dorrario.activity.BaseActivity;
import com.dorrario.data.DataManager;
import com.dorrario.data.DorraRioAccountInfo;
import com.dorrario.data.DorraRioConstants;
import com.dorrario.protocol.Wallet.Public.App;
import com.dorrario.protocol.Wallet.Public.DateRange;
import com.dorrario.protocol.Wallet.Public.Entry;
import com.dorrario.protocol.Wallet.Public.Folder;
import com.dorrario.view.SafeBitmapDrawable;
import com.tencent.biz.pubaccount.PublicAccountServlet;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.JumpActivity;
import com.tencent.mobileqq.activity.QQBrowserActivity;
import com.tencent.mobileqq.mp.mobileqq_mp;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.pluginsdk.PluginRuntime;
import com.tencent.mobileqq.util.DisplayUtil;
import com.tencent.mobileqq.util.Utils;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.qphone.base.util.QLog;
import com.gardatec.api.TenpayInterface;

import cooperation.qwallet.plugin.ipc.BaseReq;
import cooperation.qwallet.plugin.ipc.QWalletRedTouchInfo;
import cooperation.qwallet.plugin.ipc.TickReq;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import mqq.app.NewIntent;
import mqq.manager.TicketManager;
import mqq.observer.BusinessObserver;
import mqq.util.WeakReference;

import oicq.wlogin_sdk.request.Ticket;
import oicq.wlogin_sdk.request.WtTicketPromise;
import oicq.wlogin_sdk.tools.ErrMsg;

import org.json.JSONObject;

public class DorraRioUtils
{
  public static String DORRARIO_ACCOUNT_REQCONFIG;
  public static String DORRARIO_HOME_REQBINDCARDEVENT;
  public static String DORRARIO_HOME_REQRECOMMED;
  public static String DORRARIO_PERSONAL_REQPERSONALINFO;
  public static String DORRARIO_PERSONAL_REQPERSONALSCORE;
  /**
   * Set from the launch intent's plugin-loading extra, which defaults to true when the extra is
   * absent.
   */
  public static boolean isShowPluginLoading;
  /**
   * Dirty flag for serviceOldIconUrls. putServiceIconUrl sets it only when a URL actually changes,
   * and saveServiceOldIconUrls clears it after copying the map out.
   */
  protected static boolean isUpdateSericeOldUrls;
  /**
   * Read directly, without a null check, by most helpers in this class. getAccountInfo is the only
   * path that creates a placeholder when this is still null.
   */
  private static DorraRioAccountInfo mAccountInfo = null;
  /**
   * Sequence number passed in by the launcher through the "report_seq" extra; it stays 0 when the
   * extra is absent.
   */
  public static long mReportSeq = 0L;
  public static String payAppInfo;
  /**
   * Maps a service id to the last icon URL seen for it. The map is also the lock object for every
   * read and write, including those made on the background load and save threads.
   */
  protected static SparseArray serviceOldIconUrls;
  /**
   * Launch timestamp in milliseconds. When the intent carries none, it becomes the moment the
   * intent was parsed.
   */
  public static long dorraRioLoadBeginTime = 0L;
  
  static
  {
    DORRARIO_HOME_REQRECOMMED = "dorrario_reqRecommed";
    DORRARIO_HOME_REQBINDCARDEVENT = "dorrario_reqBindCardEvent";
    DORRARIO_ACCOUNT_REQCONFIG = "account_reqConfig";
    DORRARIO_PERSONAL_REQPERSONALINFO = "personal_reqPersonalInfo";
    DORRARIO_PERSONAL_REQPERSONALSCORE = "personal_reqPersonalScore";
    // 32 is only the starting capacity of the map; the map still grows past it.
    serviceOldIconUrls = new SparseArray(32);
  }
  
  public static void parseExtraFromaQvipPayWalletAct(Intent intent)
  {
    if (intent != null)
    {
      // The whole intent is handed to DorraRioAccountInfo, so each call replaces the account that
      // every other helper reads.
      mAccountInfo = new DorraRioAccountInfo(intent);
      dorraRioLoadBeginTime = intent.getLongExtra("DorraRio.load.beginTime", System.currentTimeMillis());
      mReportSeq = intent.getLongExtra("report_seq", 0L);
      isShowPluginLoading = intent.getBooleanExtra("DorraRioExtra.Plugin.isloading", true);
      // LBS data is forwarded only when the extra is present and deserializes to a non-null
      // LBSInfo. Its time defaults to 0 when missing.
      if (intent.hasExtra("DorraRioExtra.PayBridge.LBS"))
      {
        LBSInfo lbsInfo = (LBSInfo)intent.getSerializableExtra("DorraRioExtra.PayBridge.LBS");
        long lbsTime = intent.getLongExtra("DorraRioExtra.PayBridge.LBS.Time", 0L);
        if (lbsInfo != null) {
          LBSUtils.updateLBSInfo(lbsInfo, lbsTime);
        }
      }
    }
  }
  
  /** Same as setTenpayInfo: hands the host's app id and guid from the start intent to Tenpay. */
  public static void init(Context context, Intent intent)
  {
    setTenpayInfo(context, intent);
  }

  /**
   * Forwards unchanged to setTenpayInfo.
   */
  public static void a(Context context, Intent intent)
  {
    setTenpayInfo(context, intent);
  }

  /** Same as parseExtraFromaQvipPayWalletAct: the account and launch extras of the start intent. */
  public static void parseIntent(Intent intent)
  {
    parseExtraFromaQvipPayWalletAct(intent);
  }

  /**
   * Forwards unchanged to parseExtraFromaQvipPayWalletAct.
   */
  public static void a(Intent intent)
  {
    parseExtraFromaQvipPayWalletAct(intent);
  }

  /**
   * Forwards unchanged to reportClickEvent, with the arguments in the same order.
   */
  public static void a(String module, String action, String subModule, int entry, int result, String reserve1, String reserve2, String reserve3, String reserve4)
  {
    reportClickEvent(module, action, subModule, entry, result, reserve1, reserve2, reserve3, reserve4);
  }

  /**
   * Forwards unchanged to sendToMQQ.
   */
  public static void a(BaseReq req)
  {
    sendToMQQ(req);
  }

  /** The wallet's own preferences ("dorrario"), where its views and screens keep their state. */
  public static SharedPreferences getPreferences(Context context)
  {
    return context.getSharedPreferences("dorrario", Context.MODE_PRIVATE);
  }

  /** A per-account preference key: prefix, account, "_", item. */
  public static String buildKey(String prefix, String account, String item)
  {
    return prefix + account + "_" + item;
  }

  /** The account of the start intent (see getAccountInfo). */
  public static DorraRioAccountInfo getAccount()
  {
    return getAccountInfo();
  }

  /** The skey type every wallet request passes: "2", a plain skey. */
  public static String getSkeyType()
  {
    return "2";
  }

  /**
   * Never returns null. Before any intent has been parsed, it builds and keeps an account from a
   * null intent, so later calls and the direct readers of mAccountInfo see that same placeholder.
   */
  public static DorraRioAccountInfo getAccountInfo()
  {
    if (mAccountInfo == null) {
      mAccountInfo = new DorraRioAccountInfo(null);
    }
    return mAccountInfo;
  }
  
  public static void reportClickEvent(String module, String action, String subModule, int entry, int result, String reserve1, String reserve2, String reserve3, String reserve4)
  {
    StringBuilder builder = new StringBuilder();
    // Builds a pipe-separated line in which subModule comes before action, the reverse of the
    // parameter order, and a constant 1 sits between entry and result. For example, module "home",
    // action "click", subModule "card", entry 2 and result 0 give
    // "Vip_pay_mywallet|<uin>|home|card|click|2|1|0|r1|r2|r3|r4|".
    builder.append("Vip_pay_mywallet").append('|').append(mAccountInfo.uin).append('|').append(module).append('|').append(subModule).append('|').append(action).append('|').append(entry).append('|').append(1).append('|').append(result).append('|').append(reserve1).append('|').append(reserve2).append('|').append(reserve3).append('|').append(reserve4).append('|');
    ArrayList contents = new ArrayList(1);
    contents.add(builder.toString());
    if (QLog.isDevelopLevel()) {
      QLog.d("reportClickEvent", 4, "report content:" + builder.toString());
    }
    reportToPCliOper(contents);
  }
  
  /**
   * Sends nothing unless both dcId and dcDetail are non-null. Otherwise it becomes a type-6
   * TickReq carrying the id, the detail and the merge flag.
   */
  public static void reportToDc(String dcId, String dcDetail, boolean dcIsMerge)
  {
    if ((dcId != null) && (dcDetail != null))
    {
      TickReq tickReq = new TickReq();
      tickReq.tickType = 6;
      tickReq.dcId = dcId;
      tickReq.dcDetail = dcDetail;
      tickReq.dcIsMerge = dcIsMerge;
      sendToMQQ(tickReq);
    }
  }
  
  public static void reportToPCliOper(ArrayList reportContents)
  {
    // A null or empty list is only logged. A non-empty list goes out as one type-1 TickReq holding
    // the whole list.
    if ((reportContents == null) || (reportContents.size() <= 0))
    {
      if (QLog.isDevelopLevel()) {
        QLog.d("reportClickEvent", 4, "com.dorrario.DorraRioUtils content is empty.");
      }
      return;
    }
    if (mAccountInfo.receiver != null)
    {
      TickReq tickReq = new TickReq();
      tickReq.tickType = 1;
      tickReq.reportContents = reportContents;
      sendToMQQ(tickReq);
    }
  }
  
  /**
   * Every report and host request in this class ends here. The request serializes itself into a
   * fresh Bundle, which is sent with result code 0; without an account or a receiver, the request
   * is silently dropped.
   */
  public static void sendToMQQ(BaseReq req)
  {
    if ((req != null) && (mAccountInfo != null) && (mAccountInfo.receiver != null))
    {
      Bundle bundle = new Bundle();
      req.toBundle(bundle);
      mAccountInfo.receiver.send(0, bundle);
    }
  }
  
  public static String getSid()
  {
    return "";
  }
  
  /**
   * Returns "" for an empty domain or when the runtime has no ticket manager. Otherwise the answer
   * comes from the manager for the current uin and that domain.
   */
  public static String getPSKey(String domain)
  {
    String pskey = "";
    if (!TextUtils.isEmpty(domain))
    {
      TicketManager manager = (TicketManager)PluginRuntime.getRuntime().getManager(2);
      pskey = "";
      if (manager != null) {
        pskey = manager.getPskey(mAccountInfo.uin, domain);
      }
    }
    return pskey;
  }
  
  public static String getSKey()
  {
    return getSKey(null);
  }
  
  /**
   * Returns the cached skey, or an empty string while the ticket is still being fetched.
   */
  public static String getSKey(final Handler handler)
  {
    // With no ticket manager the method falls through to "", the same result as a ticket that is
    // still pending, so callers cannot tell the two cases apart.
    TicketManager manager = (TicketManager)PluginRuntime.getRuntime().getManager(2);
    if (manager != null)
    {
      // When the ticket is not cached, the promise fires later. Its result reaches the handler as
      // message what=10 (arg1 0) with the skey string as obj, and only if a handler was given.
      Ticket ticket = manager.GetSkey(mAccountInfo.uin, 16L, new WtTicketPromise()
      {
        public void Done(Ticket result)
        {
          if ((handler != null) && (result != null) && (result._sig != null)) {
            handler.obtainMessage(10, 0, 0, new String(result._sig)).sendToTarget();
          }
        }
        
        public void Failed(ErrMsg errMsg)
        {
          onReportLog("get skey failed.");
        }
        
        public void Timeout(ErrMsg errMsg)
        {
          onReportLog("get skey timeout.");
        }
      });
      // A cached ticket is returned at once. In that case the handler receives no message of its
      // own, because the promise is meant for the fetch that has not finished yet.
      if ((ticket != null) && (ticket._sig != null))
      {
        String skey = new String(ticket._sig);
        if (QLog.isColorLevel()) {
          QLog.i("WalletActivity", 2, "get skey sucess.");
        }
        return skey;
      }
      if (QLog.isColorLevel()) {
        QLog.i("WalletActivity", 2, "wait get skey callback.");
      }
    }
    return "";
  }
  
  public static String getUin()
  {
    // Unlike most readers of mAccountInfo, this one tolerates a missing account or uin and returns
    // "" for either.
    if ((mAccountInfo != null) && (mAccountInfo.uin != null)) {
      return mAccountInfo.uin;
    }
    return "";
  }
  
  public static void onReportLog(String log)
  {
    if (QLog.isColorLevel()) {
      QLog.i("WalletActivity", 2, log);
    }
  }
  
  /**
   * Returns null for null or empty text. The bytes come from the platform default charset, and the
   * MD5 digest is turned into a string by Utils.a. An unavailable MD5 algorithm also ends in null.
   */
  public static String md5Encode(String text)
  {
    String result = null;
    if (!TextUtils.isEmpty(text)) {
      try
      {
        result = Utils.a(MessageDigest.getInstance("MD5").digest(text.getBytes()));
      }
      catch (NoSuchAlgorithmException e)
      {
        e.printStackTrace();
      }
    }
    return result;
  }
  
  public static void reportFlowData(Context context, long flowSize)
  {
    // Sizes of zero or less are only logged and never reported.
    if (flowSize <= 0L)
    {
      onReportLog("reportFlowData is Empty flowSize = " + flowSize);
      return;
    }
    String[] tags;
    // The tag set depends on NetworkUtil.b(context) returning 1, the branch logged as wifi; any
    // other value counts as the mobile tags. The shared "param_Flow" total appears in both sets.
    if (NetworkUtil.b(context) == 1)
    {
      onReportLog("reportFlowData int wifi state");
      tags = new String[] { "param_WIFIWalletDownloadFlow", "param_WIFIFlow", "param_Flow" };
    }
    else
    {
      onReportLog("reportFlowData int 2G/3G state");
      tags = new String[] { "param_XGWalletDownloadFlow", "param_XGFlow", "param_Flow" };
    }
    onReportLog("sendAppDataIncerment flowSize = " + flowSize);
    PluginRuntime runtime = PluginRuntime.getRuntime();
    if (runtime != null) {
      runtime.sendAppDataIncerment(mAccountInfo.getCurrentAccountUin(), tags, flowSize);
    }
  }
  
  public static void setViewContentDescription(View view, String description)
  {
    if ((view == null) || (description == null)) {
      return;
    }
    view.setContentDescription(description);
  }
  
  /**
   * Returns "" when the view, the app, its basic info or its name is missing, so callers can pass
   * the result straight to setViewContentDescription.
   */
  public static String getAppDescription(View view, App app)
  {
    if ((view == null) || (app == null) || (app.basic == null)) {
      return "";
    }
    StringBuilder builder = new StringBuilder();
    if (TextUtils.isEmpty(app.basic.name)) {
      return "";
    }
    // Each run of characters that are neither CJK ideographs (the range 一 to 龥) nor ASCII letters
    // becomes a single comma. For example, "Card 2.0" becomes "Card," because " 2.0" is one run.
    builder.append(app.basic.name.replaceAll("[^一-龥a-zA-Z]+", ","));
    boolean hasUpdate = false;
    View updateView = view.findViewById(2131303754);
    if ((updateView != null) && (updateView.getVisibility() == View.VISIBLE))
    {
      builder.append(",有更新");
      hasUpdate = true;
    }
    View hotView = view.findViewById(2131303755);
    // The update label and the hot label exclude each other: when updateView is showing, the hot
    // label is skipped even if hotView is also visible.
    if ((!hasUpdate) && (hotView != null) && (hotView.getVisibility() == View.VISIBLE)) {
      builder.append(",热门");
    }
    View descView = view.findViewById(2131303752);
    // The app's description is added only while its view is visible and the text is non-empty, so
    // the spoken text matches what is on screen.
    if ((descView != null) && (descView.getVisibility() == View.VISIBLE) && (app.text != null) && (!TextUtils.isEmpty(app.text.desc)))
    {
      builder.append(",");
      builder.append(app.text.desc);
    }
    return builder.toString();
  }
  
  public static String getFolderDescription(View view, Folder folder)
  {
    if ((view == null) || (folder == null) || (folder.basic == null)) {
      return "";
    }
    StringBuilder builder = new StringBuilder();
    if (TextUtils.isEmpty(folder.basic.name)) {
      return "";
    }
    // Gives the name, the folder label, a comma, then the number of apps in vecApp followed by its
    // label. The update and hot labels are then added under the same exclusive rule as
    // getAppDescription.
    builder.append(folder.basic.name);
    builder.append("文件夹");
    builder.append(",");
    builder.append(folder.vecApp.size());
    builder.append("个应用");
    boolean hasUpdate = false;
    View updateView = view.findViewById(2131303754);
    if ((updateView != null) && (updateView.getVisibility() == View.VISIBLE))
    {
      builder.append(",有更新");
      hasUpdate = true;
    }
    View hotView = view.findViewById(2131303755);
    if ((!hasUpdate) && (hotView != null) && (hotView.getVisibility() == View.VISIBLE)) {
      builder.append(",热门");
    }
    return builder.toString();
  }
  
  /**
   * Compares dotted numeric versions; falls back to plain string comparison when a part is not numeric.
   */
  public static int compareVersion(String version1, String version2)
  {
    int result = 0;
    // Two empty versions compare as 0. A non-empty version beats an empty one: "1.0" against ""
    // gives 1.
    if ((!TextUtils.isEmpty(version1)) || (!TextUtils.isEmpty(version2)))
    {
      if ((!TextUtils.isEmpty(version1)) && (TextUtils.isEmpty(version2)))
      {
        result = 1;
      }
      else if ((TextUtils.isEmpty(version1)) && (!TextUtils.isEmpty(version2)))
      {
        result = -1;
      }
      else
      {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        int index = 0;
        try
        {
          // Compares parts numerically, so "1.2.10" against "1.2.9" gives 1 at the third part (10
          // > 9), where a plain string comparison would give the reverse.
          for (; (index < parts1.length) && (index < parts2.length); index++)
          {
            int value1 = Integer.parseInt(parts1[index]);
            int value2 = Integer.parseInt(parts2[index]);
            if (value1 < value2) {
              return -1;
            }
            if (value1 > value2) {
              return 1;
            }
          }
          // With equal common parts, the longer version wins: "1.2" against "1.2.0" leaves parts2
          // with a part past index 2, so the result is -1.
          if (parts1.length > index) {
            return 1;
          }
          if (parts2.length > index) {
            result = -1;
          }
          return result;
        }
        catch (NumberFormatException e)
        {
          e.printStackTrace();
          // On a non-numeric part such as "1.a", the result is String.compareTo, which can be any
          // negative or positive number rather than just -1 or 1.
          result = version1.compareTo(version2);
        }
      }
    }
    return result;
  }
  
  /**
   * Bounds come from getLocationOnScreen, so x and y must be screen coordinates rather than
   * coordinates relative to the view.
   */
  public static boolean isOnView(View view, float x, float y)
  {
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    int top = location[1];
    int bottom = location[1] + view.getHeight();
    int left = location[0];
    int right = location[0] + view.getWidth();
    return (y >= top) && (y < bottom) && (x > left) && (x < right);
  }
  
  public static void initMidas(Activity activity, String env, boolean logEnable)
  {
    if (activity == null) {
      return;
    }
    // Any env other than exactly "release" or "test" (case-sensitive, so "Test" too) is forced to
    // "release". Initialize runs before setEnv and setLogEnable are applied.
    if (TextUtils.isEmpty(env)) {
      env = "release";
    } else if ((env.compareTo("release") != 0) && (env.compareTo("test") != 0)) {
      env = "release";
    }
    APAndroidPayAPI.Initialize(activity);
    APAndroidPayAPI.setEnv(env);
    APAndroidPayAPI.setLogEnable(logEnable);
  }
  
  public static String getPubAccLogoPath(Context context)
  {
    if (context == null) {
      return null;
    }
    boolean sdcardMounted = false;
    try
    {
      // Failure to query storage state counts as not mounted, so the method falls back to the
      // app's internal files directory.
      sdcardMounted = Environment.getExternalStorageState().equals("mounted");
    }
    catch (Exception e) {}
    String path;
    if (sdcardMounted) {
      path = DorraRioConstants.SDCARD_PATH_DORRARIO_PUBACC_LOGO;
    } else {
      path = context.getApplicationContext().getFilesDir() + "/DorraRio/.pubacc/";
    }
    // The directory is created on demand, and the result of mkdirs is not checked, so the returned
    // path may not exist if creation fails.
    File file = new File(path);
    if (!file.exists()) {
      file.mkdirs();
    }
    return path;
  }
  
  public static String getDorraRioTmpPath(Context context)
  {
    if (context == null) {
      return null;
    }
    boolean sdcardMounted = false;
    try
    {
      // Same storage choice as getPubAccLogoPath, but for the temporary directory.
      sdcardMounted = Environment.getExternalStorageState().equals("mounted");
    }
    catch (Exception e) {}
    String path;
    if (sdcardMounted) {
      path = DorraRioConstants.SDCARD_PATH_DORRARIO_TMP;
    } else {
      path = context.getApplicationContext().getFilesDir() + "/DorraRio/.tmp/";
    }
    File file = new File(path);
    if (!file.exists()) {
      file.mkdirs();
    }
    return path;
  }
  
  /**
   * Substitutes placeholders in order: [uin] with the current account uin, [sid] only when getSid
   * is non-empty, and [updateTime] with the current time in whole seconds. A null url returns
   * null.
   */
  public static String wrapperUrl(String url)
  {
    String result = null;
    if (url == null) {
      return result;
    }
    result = url;
    if (url.contains("[uin]")) {
      result = url.replaceAll("\\[uin\\]", mAccountInfo.getCurrentAccountUin());
    }
    url = result;
    if (result.contains("[sid]"))
    {
      url = result;
      if (!TextUtils.isEmpty(getSid())) {
        url = result.replaceAll("\\[sid\\]", getSid());
      }
    }
    result = url;
    if (url.contains("[updateTime]")) {
      result = url.replaceAll("\\[updateTime\\]", System.currentTimeMillis() / 1000L + "");
    }
    return result;
  }
  
  public static void setTenpayInfo(Context context, Intent intent)
  {
    if (intent != null)
    {
      int appId = intent.getIntExtra("DorraRioExtra.MQQ.APPID", 0);
      byte[] guid = intent.getByteArrayExtra("DorraRioExtra.MQQ.GUID");
      // Tenpay is configured only when both an app id other than 0 and a guid are present. The
      // bundle also names DorraRioCorpUtils by class name for the library to use.
      if ((appId != 0) && (guid != null))
      {
        Bundle bundle = new Bundle();
        bundle.putString("appid", String.valueOf(appId));
        bundle.putByteArray("guid", guid);
        bundle.putString("DorraRioCorpUtils", DorraRioCorpUtils.class.getName());
        TenpayInterface.setQQInfo(context, bundle);
      }
    }
  }
  
  public static void destroyDrawable(ImageView imageView)
  {
    if (imageView != null)
    {
      if (QLog.isColorLevel()) {
        QLog.i("DorrarioMainPageController", 2, "DorraRioUtils destroyDrawable id:" + imageView.getId());
      }
      // The drawable is taken before being cleared from the view, so the view stops drawing it
      // before its bitmap is recycled.
      Drawable drawable = imageView.getDrawable();
      if (imageView.getDrawable() != null) {
        imageView.setImageDrawable(null);
      }
      destroyDrawable(drawable);
    }
  }
  
  public static void destroyDrawable(Drawable drawable)
  {
    if (drawable != null)
    {
      if (QLog.isColorLevel()) {
        QLog.i("DorrarioMainPageController", 2, "DorraRioUtils destroyDrawable");
      }
      try
      {
        // SafeBitmapDrawable is tested first and recycled through its own method. Plain
        // BitmapDrawables have their bitmap recycled only when it is not already recycled. Other
        // drawable types are left untouched, and any exception is swallowed.
        if ((drawable instanceof SafeBitmapDrawable))
        {
          // Clearing the callback detaches the drawable from whatever view still holds it as a
          // callback.
          drawable.setCallback(null);
          ((SafeBitmapDrawable)drawable).recycle();
        }
        else if ((drawable instanceof BitmapDrawable))
        {
          drawable.setCallback(null);
          Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
          if ((bitmap != null) && (!bitmap.isRecycled())) {
            bitmap.recycle();
          }
        }
      }
      catch (Exception e)
      {
        if (QLog.isDevelopLevel()) {
          e.printStackTrace();
        }
      }
    }
  }
  
  /**
   * Decodes the frame images of a folder in file name order; null when the folder holds none or
   * one of them can't be decoded (those decoded so far are released).
   */
  public static Drawable[] decodeDrawablesFromPath(String folder)
  {
    File[] files = new File(folder).listFiles();
    if ((files == null) || (files.length <= 0)) {
      return null;
    }
    // File sorts by path string, so "f10.png" comes before "f2.png"; frame names need equal-width
    // numbers to play in the intended order.
    java.util.Arrays.sort(files);
    ArrayList<Drawable> frames = new ArrayList<Drawable>();
    for (File file : files)
    {
      // Subfolders and non-image files are skipped and do not count as failures.
      if ((!file.isFile()) || (!unnamed.CacheFileUtil.isImageFile(file.getAbsolutePath()))) {
        continue;
      }
      SafeBitmapDrawable frame = null;
      try
      {
        frame = new SafeBitmapDrawable(file.getAbsolutePath());
      }
      catch (OutOfMemoryError e)
      {
        e.printStackTrace();
      }
      if ((frame == null) || (frame.getBitmap() == null))
      {
        for (Drawable d : frames) {
          destroyDrawable(d);
        }
        return null;
      }
      frames.add(frame);
    }
    return frames.isEmpty() ? null : frames.toArray(new Drawable[frames.size()]);
  }
  
  /**
   * A copy of the drawable's picture painted in one colour where the picture is not transparent
   * (a card's white mark in the card's text colour); null when it holds no bitmap.
   */
  public static Drawable createColoredDrawable(BitmapDrawable source, int color)
  {
    Bitmap bitmap = source == null ? null : source.getBitmap();
    if ((bitmap == null) || (bitmap.isRecycled())) {
      return null;
    }
    // The source bitmap is drawn unchanged into a new ARGB_8888 bitmap. SRC_IN then keeps each
    // pixel's alpha but replaces its colour, so transparent pixels stay transparent and the source
    // stays untouched.
    Bitmap colored = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    android.graphics.Canvas canvas = new android.graphics.Canvas(colored);
    canvas.drawBitmap(bitmap, 0, 0, null);
    canvas.drawColor(color, android.graphics.PorterDuff.Mode.SRC_IN);
    return new SafeBitmapDrawable(BaseApplicationImpl.getContext().getResources(), colored);
  }
  
  /**
   * Appends key=value to the query part of the url, keeping any fragment at the end.
   */
  public static String addParameterToUrl(String url, String key, String value)
  {
    // An empty url or key returns the url unchanged. The value is appended as given, without URL
    // encoding.
    if ((TextUtils.isEmpty(url)) || (TextUtils.isEmpty(key))) {
      return url;
    }
    int fragmentIndex = url.indexOf('#');
    if (url.indexOf('?') == -1)
    {
      if (fragmentIndex == -1) {
        url = url + "?" + key + "=" + value;
      } else {
        // Inserts before the fragment: "p#top" with a=1 becomes "p?a=1#top", and "p?b=2#top"
        // becomes "p?b=2&a=1#top".
        url = url.substring(0, fragmentIndex) + "?" + key + "=" + value + url.substring(fragmentIndex);
      }
    }
    else if (fragmentIndex == -1)
    {
      url = url + "&" + key + "=" + value;
    }
    else
    {
      url = url.substring(0, fragmentIndex) + "&" + key + "=" + value + url.substring(fragmentIndex);
    }
    return url;
  }
  
  public static void gotoWebViewFromURL(BasePluginActivity activity, String url)
  {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    // A url with no colon, or with nothing before the first colon, is ignored. The scheme is
    // compared in lower case, so "HTTPS:" also opens the browser.
    int colonIndex = url.indexOf(':');
    if ((colonIndex == -1) || (TextUtils.isEmpty(url.substring(0, colonIndex)))) {
      return;
    }
    String scheme = url.substring(0, colonIndex).toLowerCase();
    Intent intent;
    if ((scheme.compareTo("http") == 0) || (scheme.compareTo("https") == 0))
    {
      String wrappedUrl = wrapperUrl(url);
      intent = new Intent(activity.getOutActivity(), QQBrowserActivity.class);
      intent.putExtra("url", wrappedUrl);
      intent.putExtra("startOpenPageTime", System.currentTimeMillis());
      // A negative request code makes startActivityForResult behave like startActivity, so no
      // result is delivered back.
      activity.getOutActivity().startActivityForResult(intent, -1);
      return;
    }
    // Schemes other than http, https and mqqapi do nothing.
    if (scheme.compareTo("mqqapi") == 0)
    {
      intent = new Intent(activity.getOutActivity(), JumpActivity.class);
      intent.setData(Uri.parse(wrapperUrl(url)));
      activity.getOutActivity().startActivityForResult(intent, -1);
    }
  }
  
  public static void gotoWebViewFromBundle(BasePluginActivity activity, Class activityClass, Bundle bundle)
  {
    if (bundle == null) {
      return;
    }
    String url = bundle.getString("url");
    String leftViewText = bundle.getString("leftViewText");
    // Nothing is started for an empty url. The optional leftViewText and hide_operation_bar extras
    // are copied only when the bundle has them.
    if (!TextUtils.isEmpty(url))
    {
      url = wrapperUrl(url);
      Intent intent = new Intent(activity.getOutActivity(), activityClass);
      intent.putExtra("url", url);
      if (!TextUtils.isEmpty(leftViewText)) {
        intent.putExtra("leftViewText", leftViewText);
      }
      if (bundle.containsKey("hide_operation_bar")) {
        intent.putExtra("hide_operation_bar", bundle.getBoolean("hide_operation_bar"));
      }
      intent.putExtra("startOpenPageTime", System.currentTimeMillis());
      activity.getOutActivity().startActivityForResult(intent, -1);
    }
  }
  
  public static Drawable createGradientDrawable(Context context, int startColor, int centerColor, int endColor, float topRadiusDp, float bottomRadiusDp)
  {
    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { startColor, centerColor, endColor });
    int topRadius = DisplayUtil.a(context, topRadiusDp);
    int bottomRadius = DisplayUtil.a(context, bottomRadiusDp);
    // setCornerRadii takes x/y pairs clockwise from top-left, so the first four values round both
    // top corners and the last four round both bottom corners.
    drawable.setCornerRadii(new float[] { topRadius, topRadius, topRadius, topRadius, bottomRadius, bottomRadius, bottomRadius, bottomRadius });
    return drawable;
  }
  
  /** A filled oval of the given size in dp (a card's indicator dot). */
  public static Drawable createCircleDrawable(Context context, float widthDp, float heightDp, int color)
  {
    // The oval is sized through setSize, so its intrinsic width and height are the values returned
    // by DisplayUtil.a for the two sizes.
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.OVAL);
    drawable.setColor(color);
    drawable.setSize(DisplayUtil.a(context, widthDp), DisplayUtil.a(context, heightDp));
    return drawable;
  }
  
  public static Drawable createCornerRectDrawable(Context context, float cornerRadiusDp, int color, float strokeWidthDp, int strokeColor)
  {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setColor(color);
    // A single radius for all four corners, plus an outline whose width comes from DisplayUtil.a
    // of strokeWidthDp.
    drawable.setCornerRadius(DisplayUtil.a(context, cornerRadiusDp));
    drawable.setStroke(DisplayUtil.a(context, strokeWidthDp), strokeColor);
    return drawable;
  }
  
  public static void gotoManagerPwd(BasePluginActivity activity, Handler handler)
  {
    // getAccountInfo never returns null, so this check never stops the call. What can stop it is
    // an empty skey.
    DorraRioAccountInfo accountInfo = getAccountInfo();
    if (accountInfo == null) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("appid", String.valueOf(accountInfo.appId));
    bundle.putByteArray("guid", accountInfo.guid);
    // The skey must already be cached: getSKey is called without a handler, so if the ticket is
    // still being fetched the screen is simply not opened. The "2" passed below is the same skey
    // type getSkeyType returns.
    String skey = getSKey();
    if (TextUtils.isEmpty(skey)) {
      return;
    }
    ResultReceiver receiver = new ResultReceiver(handler)
    {
      protected void onReceiveResult(int resultCode, Bundle resultData)
      {
        if (QLog.isColorLevel()) {
          QLog.i("DorraRio", 2, "pswManage result:" + resultCode);
        }
      }
    };
    TenpayInterface.gotoView(activity, "pswManage", accountInfo.getCurrentAccountUin(), accountInfo.getAccountNickName(), skey, "2", bundle, receiver);
  }
  
  public static void scroll2Top(final Activity activity, final View view)
  {
    if (view != null) {
      // Posting defers the scroll until after pending layout. It is skipped if the activity has
      // started finishing by then; a null activity does not stop it.
      view.post(new Runnable()
      {
        public void run()
        {
          if ((activity != null) && (activity.isFinishing())) {
            return;
          }
          view.scrollTo(0, 0);
        }
      });
    }
  }
  
  public static void handleTenpayPubAccData(int resultCode, Bundle bundle)
  {
    // Acts only on result code 0 with a "retmsg" JSON whose is_subscribe is true and whose
    // service_id is non-empty. It then asks the host, through a type-3 TickReq, about that public
    // account. JSON errors are logged and swallowed.
    if ((resultCode == 0) && (bundle != null)) {
      try
      {
        String retMsg = bundle.getString("retmsg");
        if (!TextUtils.isEmpty(retMsg))
        {
          JSONObject json = new JSONObject(retMsg);
          if (json.optBoolean("is_subscribe", false))
          {
            String serviceId = json.optString("service_id", null);
            if (!TextUtils.isEmpty(serviceId))
            {
              TickReq tickReq = new TickReq();
              tickReq.tickType = 3;
              tickReq.pubAccUin = serviceId;
              sendToMQQ(tickReq);
            }
          }
        }
      }
      catch (Exception e)
      {
        if (QLog.isColorLevel()) {
          QLog.i("DorraRio", 2, "tenpay result json exception:" + e.getMessage());
        }
        e.printStackTrace();
      }
    }
  }
  
  public static void setViewHeight(View view, int height)
  {
    if (view != null)
    {
      // Assumes the view already has layout params, meaning it has been added to a parent or given
      // params earlier.
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      layoutParams.height = height;
      view.setLayoutParams(layoutParams);
    }
  }
  
  public static boolean isIntervalLongEnough(long time1, long time2, long interval)
  {
    // The order of the two times does not matter. For example, 1000 and 1400 with an interval of
    // 500 give false, while 1000 and 1500 give true.
    return Math.abs(time2 - time1) >= interval;
  }
  
  /** The shortest time between two clicks the wallet screens act on (a double tap counts once). */
  public static final long CLICK_INTERVAL = 500L;
  
  public static boolean isClickAllowed(long lastClickTime, long now)
  {
    return isIntervalLongEnough(lastClickTime, now, CLICK_INTERVAL);
  }
  
  /** The colour fraction of the way from one colour to the other (each ARGB channel, 0 gives from, 1 gives to). */
  public static int blendColor(int from, int to, float fraction)
  {
    // Each channel is truncated toward zero. Black to white at 0.5 gives 0 + 255 * 0.5 = 127.5,
    // which becomes 127 for red, green and blue.
    int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
    int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
    int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
    int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
    return Color.argb(a, r, g, b);
  }
  
  public static boolean isInValidPeriod(DateRange range)
  {
    if (range != null)
    {
      long serverTime = NetConnInfoCenter.getServerTime();
      // Both ends of the range count as valid, and a null range is never valid. The range values
      // are compared directly with NetConnInfoCenter.getServerTime, so they must use its unit.
      if ((serverTime >= range.begin) && (serverTime <= range.end)) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * A red point counts when it has an id and is in its date range, and the flag stored under
   * buildKey(prefix, uin, id) has not been cleared (an unseen red point is valid), as for the head red point.
   */
  public static boolean isRedPointValid(SharedPreferences preferences, String prefix, String uin, com.dorrario.protocol.Wallet.Public.RedPoint redPoint)
  {
    if ((redPoint == null) || (redPoint.id == 0L) || (!isInValidPeriod(redPoint.range))) {
      return false;
    }
    if (preferences == null) {
      return true;
    }
    // With prefix "rp_", uin "123" and red point id 9, the flag key is "rp_123_9".
    return preferences.getBoolean(buildKey(prefix, uin, "" + redPoint.id), true);
  }
  
  /** The same for the red point of one item (app) of a list: the flag is keyed by item id and red point id. */
  public static boolean isRedPointValid(SharedPreferences preferences, String prefix, String uin, int itemId, com.dorrario.protocol.Wallet.Public.RedPoint redPoint)
  {
    if ((redPoint == null) || (redPoint.id == 0L) || (!isInValidPeriod(redPoint.range))) {
      return false;
    }
    if (preferences == null) {
      return true;
    }
    // With itemId 4 and the same values, the key becomes "rp_123_4_9", so one red point id can be
    // cleared separately for each item.
    return preferences.getBoolean(buildKey(prefix, uin, itemId + "_" + redPoint.id), true);
  }
  
  private static com.dorrario.data.ImageManager imageManager;

  /** The wallet's one image loader (memory cache and downloads), made on first use. */
  public static synchronized com.dorrario.data.ImageManager getImageManager(Context context)
  {
    // Synchronized so that concurrent first calls create only one manager. The context passed by
    // whichever caller comes first is the one the manager keeps.
    if (imageManager == null) {
      imageManager = new com.dorrario.data.ImageManager(context);
    }
    return imageManager;
  }
  
  /**
   * Stores a value of the signed-in user: under prefix + uin, the value's bytes mixed with the MD5
   * of the uin and Base64-encoded, so the file holds no plain amounts.
   */
  public static void putEncryptUserValue(String prefix, SharedPreferences preferences, String value)
  {
    if ((preferences == null) || (value == null)) {
      return;
    }
    String uin = getUin();
    // The key is the current getUin, so a value written under one account reads back only under
    // that same account.
    byte[] data = mixWithUin(value.getBytes(java.nio.charset.StandardCharsets.UTF_8), uin);
    // apply() writes asynchronously. A getEncryptUserValue right after still sees the new value,
    // because the in-memory preferences change at once.
    preferences.edit().putString(prefix + uin, android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP)).apply();
  }
  
  /** Reads back what putEncryptUserValue stored for the signed-in user, or null when none. */
  public static String getEncryptUserValue(String prefix, SharedPreferences preferences)
  {
    if (preferences == null) {
      return null;
    }
    String uin = getUin();
    String stored = preferences.getString(prefix + uin, null);
    if (stored == null) {
      return null;
    }
    // The same mixWithUin call undoes the mixing, because XOR-ing twice with the same key bytes
    // restores the original bytes.
    byte[] data = mixWithUin(android.util.Base64.decode(stored, android.util.Base64.NO_WRAP), uin);
    return new String(data, java.nio.charset.StandardCharsets.UTF_8);
  }
  
  private static byte[] mixWithUin(byte[] data, String uin)
  {
    // The key is the string from md5Encode of "dorrario" plus the uin. Byte i of the data is
    // XOR-ed with key byte i modulo the key length, so the key repeats over longer values.
    String key = md5Encode("dorrario" + uin);
    byte[] keyBytes = key.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    byte[] out = new byte[data.length];
    for (int i = 0; i < data.length; i++) {
      out[i] = (byte) (data[i] ^ keyBytes[i % keyBytes.length]);
    }
    return out;
  }
  
  public static boolean preloadWebProcess(ExecutorService executorService, BasePluginActivity activity)
  {
    // Returns false, and queues nothing, for a missing activity, a missing executor or an executor
    // already shut down. True only means the task was queued.
    if ((activity == null) || (executorService == null) || (executorService.isShutdown())) {
      return false;
    }
    if (QLog.isColorLevel()) {
      QLog.d("DorraRio", 2, "startWebProcess");
    }
    // The weak reference keeps the queued task from holding a finished activity in memory. If the
    // activity is gone by the time the task runs, no broadcast is sent.
    final WeakReference activityRef = new WeakReference(activity);
    executorService.execute(new Runnable()
    {
      public void run()
      {
        BasePluginActivity pluginActivity = (BasePluginActivity)activityRef.get();
        if ((pluginActivity != null) && (pluginActivity.getOutActivity() != null)) {
          pluginActivity.getOutActivity().sendBroadcast(new Intent("com.tencent.mobileqq.webprocess.preload_web_process"));
        }
      }
    });
    return true;
  }
  
  /** Asks the host to preload its web process for the wallet's web pages, on a worker thread. */
  public static void preloadPlugins(BasePluginActivity activity)
  {
    com.tencent.mobileqq.app.ThreadManager.post(new PreloadWebProcessTask(new WeakReference(activity)), 5, null, true);
  }

  /** Before Android 4.2 (API 17) there is no real (whole display) height, only the screen's. */
  public static boolean useFullScreenHeight()
  {
    return android.os.Build.VERSION.SDK_INT < 17;
  }

  public static void setLastExitDorraRioTime()
  {
    TickReq tickReq = new TickReq();
    tickReq.tickType = 4;
    // Server time in milliseconds, cut to whole seconds, is reported in a type-4 TickReq.
    tickReq.exitDorraRioTime = NetConnInfoCenter.getServerTimeMillis() / 1000L;
    sendToMQQ(tickReq);
  }
  
  public static void loadServiceOldIconUrls()
  {
    synchronized (serviceOldIconUrls)
    {
      // The map is emptied at once, while the reload runs on a new thread, so getServiceOldIconUrl
      // returns null until that thread has filled it.
      serviceOldIconUrls.clear();
    }
    new Thread(new Runnable()
    {
      public void run()
      {
        PluginRuntime runtime = PluginRuntime.getRuntime();
        if (runtime == null) {
          return;
        }
        // Each account has its own preferences file, named with the uin as read when the thread
        // runs.
        SharedPreferences preferences = runtime.getApplication().getSharedPreferences("DorraRioServiceOldIconUrls_" + getUin(), Context.MODE_PRIVATE);
        synchronized (serviceOldIconUrls)
        {
          for (Map.Entry<String, ?> item : preferences.getAll().entrySet()) {
            try
            {
              // Entries whose key is not an integer are skipped. Values are stored as their
              // String.valueOf text.
              serviceOldIconUrls.put(Integer.parseInt(item.getKey()), String.valueOf(item.getValue()));
            }
            catch (NumberFormatException e) {}
          }
        }
      }
    }).start();
  }
  
  public static void saveServiceOldIconUrls()
  {
    // Writes only when a URL has changed since the last save and the map is not empty. Entries
    // already in the file are overwritten or kept, but never removed.
    if ((isUpdateSericeOldUrls) && (serviceOldIconUrls.size() > 0)) {
      new Thread(new Runnable()
      {
        public void run()
        {
          PluginRuntime runtime = PluginRuntime.getRuntime();
          if (runtime == null) {
            return;
          }
          SharedPreferences.Editor editor = runtime.getApplication().getSharedPreferences("DorraRioServiceOldIconUrls_" + getUin(), Context.MODE_PRIVATE).edit();
          synchronized (serviceOldIconUrls)
          {
            for (int i = 0; i < serviceOldIconUrls.size(); i++) {
              editor.putString(String.valueOf(serviceOldIconUrls.keyAt(i)), (String)serviceOldIconUrls.valueAt(i));
            }
            // The dirty flag is cleared inside the lock, together with the copy, so a
            // putServiceIconUrl made after the copy sets it again. commit() then writes
            // synchronously on this background thread.
            isUpdateSericeOldUrls = false;
          }
          editor.commit();
        }
      }).start();
    }
  }
  
  public static String getServiceOldIconUrl(int serviceId)
  {
    if (serviceOldIconUrls != null) {
      synchronized (serviceOldIconUrls)
      {
        // An empty map, for example while loadServiceOldIconUrls is still running, gives null for
        // every id.
        if (serviceOldIconUrls.size() > 0) {
          return (String)serviceOldIconUrls.get(serviceId);
        }
      }
    }
    return null;
  }
  
  public static void putServiceIconUrl(int serviceId, String iconUrl)
  {
    // An empty URL and service id 0 are both ignored, and storing the same URL again does not mark
    // the map as dirty.
    if ((TextUtils.isEmpty(iconUrl)) || (serviceId == 0)) {
      return;
    }
    synchronized (serviceOldIconUrls)
    {
      String oldUrl = (String)serviceOldIconUrls.get(serviceId);
      if ((oldUrl == null) || (!oldUrl.equals(iconUrl)))
      {
        serviceOldIconUrls.put(serviceId, iconUrl);
        isUpdateSericeOldUrls = true;
      }
      return;
    }
  }
  
  public static void followUin(final BaseActivity activity, final String uin)
  {
    if ((activity == null) || (TextUtils.isEmpty(uin))) {
      return;
    }
    NewIntent newIntent = new NewIntent(activity.getApplicationContext(), PublicAccountServlet.class);
    newIntent.putExtra("cmd", "follow");
    mobileqq_mp.FollowRequest followRequest = new mobileqq_mp.FollowRequest();
    try
    {
      // A uin that does not parse as a long aborts the follow before anything is sent. A parsed
      // value is narrowed to int for the request field.
      followRequest.uin.set((int)Long.parseLong(uin));
    }
    catch (NumberFormatException e)
    {
      if (QLog.isColorLevel()) {
        QLog.w("DorraRioFollowUin", 2, "Follow Request got wrong uin:" + uin);
      }
      return;
    }
    newIntent.setObserver(new BusinessObserver()
    {
      public void onReceive(int type, boolean isSuccess, Bundle bundle)
      {
        // A successful follow is chained to a request for the account's details. A failed follow
        // ends silently.
        if (isSuccess) {
          sendDetailInfoRequest(activity, uin);
        }
      }
    });
    newIntent.putExtra("data", followRequest.toByteArray());
    // Both requests go out only while the activity has an app interface; without one, nothing is
    // sent and no observer fires.
    if (activity.getDorraRioAppInterface() != null) {
      activity.getDorraRioAppInterface().startServlet(newIntent);
    }
  }
  
  static void sendDetailInfoRequest(BaseActivity activity, String uin)
  {
    if (QLog.isColorLevel()) {
      QLog.d("DorraRioFollowUin", 2, "sendDetailInfoRequest");
    }
    NewIntent newIntent = new NewIntent(activity.getApplicationContext(), PublicAccountServlet.class);
    newIntent.putExtra("cmd", "get_detail_info");
    mobileqq_mp.GetPublicAccountDetailInfoRequest detailInfoRequest = new mobileqq_mp.GetPublicAccountDetailInfoRequest();
    detailInfoRequest.versionInfo.set("6.6.5,3,2972");
    detailInfoRequest.seqno.set(0);
    detailInfoRequest.version.set(1);
    try
    {
      detailInfoRequest.uin.set((int)Long.parseLong(uin));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    newIntent.putExtra("data", detailInfoRequest.toByteArray());
    newIntent.setObserver(new BusinessObserver()
    {
      public void onReceive(int type, boolean isSuccess, Bundle bundle)
      {
        if (QLog.isColorLevel()) {
          QLog.d("DorraRioFollowUin", 2, "get_detail_info isSuccess:" + isSuccess);
        }
      }
    });
    if (activity.getDorraRioAppInterface() != null) {
      activity.getDorraRioAppInterface().startServlet(newIntent);
    }
    if (QLog.isColorLevel()) {
      QLog.d("DorraRioFollowUin", 2, "sendDetailInfoRequest exit");
    }
  }
  
  public static QWalletRedTouchInfo getEntryRedTouch(Entry entry)
  {
    String path = null;
    // Only entry types 3, 4 and 5 have a red-touch path. Any other type passes a null path to
    // DataManager.findTouchInfo.
    if (3L == entry.type) {
      path = "100007.100016.100017";
    } else if (4L == entry.type) {
      path = "100007.100016.100061";
    } else if (5L == entry.type) {
      path = "100007.100016.100062";
    }
    return DataManager.findTouchInfo(path);
  }
}
