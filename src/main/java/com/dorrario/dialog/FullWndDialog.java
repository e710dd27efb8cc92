/*
 * Checks, prepares and opens a full-screen web window for the wallet home page, and callers use
 * checkFullWnd, then download, then showFullWnd, as DorraRioDialogCtr does. The URL must carry a
 * non-empty "_bid" query parameter. download uses that bid to check an offline package directory
 * on external storage and falls back to the list of allowed network types. It also requests an
 * update of the package when the current network value is 1 or more. showFullWnd holds the
 * activity only weakly, and after a successful open it records the display time and id in
 * preferences under "fullwnd_home_" keys.
 */
package com.dorrario.dialog;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.dorrario.activity.BaseActivity;
import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.activity.QvipPayFullWindowActivity;
import com.dorrario.utils.DorraRioUtils;
import com.dorrario.utils.RecommendUtils;
import com.tencent.biz.common.offline.AsyncBack;
import com.tencent.biz.common.offline.HtmlOffline;
import com.tencent.biz.common.util.OfflineSecurity;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.lang.ref.WeakReference;

public class FullWndDialog
{
  private final String TAG = "fullWndManager";
  /**
   * Held weakly so this helper does not keep the activity alive; showFullWnd returns false once
   * the activity has been collected.
   */
  WeakReference activityRef;
  private DorraRioAppInterface mQwAppInterface;
  private BroadcastReceiver touchEventBroadcastReceiver;
  
  public FullWndDialog(DorraRioAppInterface qwAppInterface, BaseActivity activity, BroadcastReceiver receiver)
  {
    this.activityRef = new WeakReference(activity);
    this.mQwAppInterface = qwAppInterface;
    this.touchEventBroadcastReceiver = receiver;
  }
  
  public boolean checkFullWnd(String url)
  {
    boolean result = false;
    if (QLog.isColorLevel()) {
      QLog.i("fullWndManager", 2, "FullWndManager checkFullWnd url:" + url);
    }
    if (!TextUtils.isEmpty(url)) {
      try
      {
        Uri uri = Uri.parse(url);
        // Non-hierarchical URIs such as mailto: are rejected, since getQueryParameter throws on
        // them; any parse exception is swallowed and the method returns false.
        if ((uri != null) && (uri.isHierarchical()) && (!TextUtils.isEmpty(uri.getQueryParameter("_bid")))) {
          result = true;
        }
      }
      catch (Exception e) {}
    }
    return result;
  }
  
  public boolean download(String url, String networkType)
  {
    boolean result = false;
    if (!TextUtils.isEmpty(url))
    {
      String bid = null;
      try
      {
        Uri uri = Uri.parse(url);
        if ((uri != null) && (uri.isHierarchical())) {
          bid = uri.getQueryParameter("_bid");
        }
      }
      catch (Exception e) {}
      if (!TextUtils.isEmpty(bid))
      {
        int netType = NetworkUtil.a(BaseApplicationImpl.getContext());
        // usable when the offline package is valid or the current network is allowed to load it directly
        result = (veryfyBid(bid)) || (isNeedLoadIfDownloadFaild(networkType));
        // The update request is made whether result ended up true or false.
        updateFullWnd(netType, bid);
      }
    }
    return result;
  }
  
  public void updateFullWnd(int netType, String bid)
  {
    // Network values below 1 skip the update request entirely.
    if (netType >= 1) {
      HtmlOffline.b(bid, this.mQwAppInterface, true, new AsyncBack()
      {
        public void loaded(String result, int code) {}
        
        public void progress(int percent) {}
      });
    }
  }
  
  public boolean veryfyBid(String bid)
  {
    boolean result = false;
    if ((!TextUtils.isEmpty(bid)) && (HtmlOffline.d(bid) != null))
    {
      String root = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
      // The package directory is the external storage root, then a fixed relative path, then the
      // bid; that path and the bid go to OfflineSecurity.a, whose answer is returned.
      result = OfflineSecurity.a(root + "tencent/MobileQQ/qbiz/html5/" + bid, bid);
    }
    return result;
  }
  
  public boolean showFullWnd(String url, int penetrationSwitch, int penetrationCloseWay, int id, SharedPreferences preferences)
  {
    boolean result = false;
    BaseActivity activity = (BaseActivity)this.activityRef.get();
    // Refuses to open a second window while one from the same main-page source already exists.
    if ((activity != null) && (!QvipPayFullWindowActivity.isFullWindowExist(QvipPayFullWindowActivity.FROM_DORRARIO_MAIN_PAGE)))
    {
      if (this.touchEventBroadcastReceiver != null) {
        // re-register the touch event receiver
        try
        {
          // Unregistering first prevents a double registration; if the receiver was never
          // registered, the exception is caught and the finally block still registers it.
          activity.unregisterReceiver(this.touchEventBroadcastReceiver);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        finally
        {
          try
          {
            activity.registerReceiver(this.touchEventBroadcastReceiver, new IntentFilter("action_touch_event"));
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
      }
      // A penetrationSwitch of exactly 1 maps to true; any other value maps to false.
      QvipPayFullWindowActivity.openUrl(activity, url, penetrationSwitch == 1, penetrationCloseWay, QvipPayFullWindowActivity.FROM_DORRARIO_MAIN_PAGE);
      if (preferences != null)
      {
        String accountUin = DorraRioUtils.getAccountInfo().uin;
        // Stores the server time and the id under per-account, per-id keys. These use the same
        // "fullwnd_home_" prefix that DorraRioDialogCtr passes to PopupHelper.shouldShowWndPop.
        // commit writes synchronously.
        preferences.edit().putLong(RecommendUtils.buildTimeKey("fullwnd_home_", accountUin, id), NetConnInfoCenter.getServerTime()).putLong(RecommendUtils.buildIdKey("fullwnd_home_", accountUin, id), id).commit();
      }
      DorraRioUtils.reportClickEvent("", "index_fullscreen.show", "wallet", 0, 0, "", "", "", "");
      result = true;
    }
    return result;
  }
  
  /**
   * Names are matched case-insensitively: "WiFi" gives 1, "4G" gives 4, "3G" gives 3 and "2G"
   * gives 2. Empty or unknown names give 0.
   */
  private int transType2Int(String type)
  {
    int netType = 0;
    if (!TextUtils.isEmpty(type)) {
      if (type.equalsIgnoreCase("WiFi")) {
        netType = 1;
      } else if (type.equalsIgnoreCase("4G")) {
        netType = 4;
      } else if (type.equalsIgnoreCase("3G")) {
        netType = 3;
      } else if (type.equalsIgnoreCase("2G")) {
        netType = 2;
      }
    }
    return netType;
  }
  
  private boolean isNeedLoadIfDownloadFaild(String networkTypes)
  {
    if (!TextUtils.isEmpty(networkTypes))
    {
      // network types are separated by '|'
      String[] types = networkTypes.split("\\|");
      // For example, "WiFi|4G" with a current value of 4 returns true, while a current value of 3
      // returns false.
      int netType = NetworkUtil.a(this.mQwAppInterface.getApplication());
      for (String type : types) {
        if (transType2Int(type) == netType) {
          return true;
        }
      }
    }
    return false;
  }
}
