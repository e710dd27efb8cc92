/*
 * Picks at most one home-page popup from a GetHomePageRsp and records in isShowing which kind
 * succeeded. showDorrarioDialog tries the video popup first, then the ad popup, then the
 * full-screen window. Each attempt runs only while isShowing is still 0, so once one succeeds the
 * later ones are skipped. Each show method first asks PopupHelper whether its popup is due, using
 * its own preference key prefix. The full-screen path hands URL checking, download and display to
 * FullWndDialog.
 */
package com.dorrario.dialog;

import android.content.SharedPreferences;

import com.dorrario.activity.BaseActivity;
import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.activity.QvipPayWalletActivity;
import com.dorrario.data.ImageManager;
import com.dorrario.protocol.Wallet.GetHomePageRsp;
import com.dorrario.protocol.Wallet.Public.PopVideoInfo;
import com.dorrario.protocol.Wallet.Public.PopWndInfo;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.qphone.base.util.QLog;

import unnamed.PopAdDialog;
import unnamed.PopVideoDialog;
import unnamed.PopupHelper;

public class DorraRioDialogCtr
{
  public static final String TAG = DorraRioDialogCtr.class.getSimpleName();
  /**
   * Code of the popup that was shown: 0 for none, 1 for video, 2 for full screen, 3 for ad. It
   * stays 0 when no attempt succeeded.
   */
  private int isShowing;
  protected BaseActivity mActivity;
  DorraRioAppInterface mQwAppInterface = null;
  private QvipPayWalletActivity.TouchEventBroadcastReceiver touchEventBroadcastReceiver;
  
  public DorraRioDialogCtr(BaseActivity activity, DorraRioAppInterface qwAppInterface, QvipPayWalletActivity.TouchEventBroadcastReceiver receiver)
  {
    this.mActivity = activity;
    this.mQwAppInterface = qwAppInterface;
    this.touchEventBroadcastReceiver = receiver;
  }
  
  public int getIsShowing()
  {
    return this.isShowing;
  }
  
  public void showPopAdDialog(PopWndInfo info, SharedPreferences preferences, ImageManager manager)
  {
    boolean valid = PopupHelper.shouldShowWndPop(false, info, preferences, "popad_home_");
    // Because of &&, the dialog is only built when valid is true, and isShowing becomes 3 only if
    // loadAdImage returns true.
    if ((valid) && (new PopAdDialog(this.mActivity, info, preferences).loadAdImage())) {
      this.isShowing = 3;
    }
  }
  
  public void showPopScreen(PopWndInfo info, SharedPreferences preferences)
  {
    long serverTime = NetConnInfoCenter.getServerTime();
    // Nothing is shown once the window's range has ended by server time; for example, range.end
    // 1000 with serverTime 1200 skips the whole block.
    if ((info != null) && (info.basic != null) && (info.range != null) && (serverTime < info.range.end))
    {
      FullWndDialog dialog = new FullWndDialog(this.mQwAppInterface, this.mActivity, this.touchEventBroadcastReceiver);
      if (dialog.checkFullWnd(info.basic.url))
      {
        // download runs before the shouldShowWndPop check on the next line, so its side effects
        // happen even when the popup is not due.
        boolean downloaded = dialog.download(info.basic.url, info.networkType);
        // All three conditions must hold; showFullWnd is evaluated last, so the window opens only
        // after the other two have passed.
        if ((PopupHelper.shouldShowWndPop(true, info, preferences, "fullwnd_home_")) && (downloaded) && (dialog.showFullWnd(info.basic.url, info.penetrationSwtich, info.penetrationCloseWay, info.basic.id, preferences))) {
          this.isShowing = 2;
        }
      }
    }
  }
  
  public void showDorrarioDialog(GetHomePageRsp rsp, SharedPreferences preferences, ImageManager manager)
  {
    if (rsp != null)
    {
      // isShowing is read again before each later attempt, so a success here makes the two checks
      // below fail.
      if ((rsp.popVideo != null) && (rsp.popVideo.basic != null) && (this.isShowing == 0)) {
        showVideoPopDialog(rsp.popVideo, preferences, manager);
      }
      if ((rsp.popupWindow != null) && (rsp.popupWindow.basic != null) && (this.isShowing == 0)) {
        showPopAdDialog(rsp.popupWindow, preferences, manager);
      }
      if ((rsp.popScreen != null) && (rsp.popScreen.basic != null) && (this.isShowing == 0)) {
        showPopScreen(rsp.popScreen, preferences);
      }
    }
  }
  
  public void showVideoPopDialog(PopVideoInfo info, SharedPreferences preferences, ImageManager manager)
  {
    boolean valid = PopupHelper.shouldShowVideoPop(info, preferences, "popvideo_home_");
    if (QLog.isColorLevel()) {
      QLog.i(TAG, 2, "doAfterPatterLockClosed isPopVideoValid=" + valid + ", mRspRecommend.popVideo=" + info);
    }
    try
    {
      // If building or showing the video dialog throws, the exception is logged at color level and
      // isShowing stays unchanged.
      if ((valid) && (new PopVideoDialog(this.mActivity, 2131559112).show2(info, preferences))) {
        this.isShowing = 1;
      }
    }
    catch (Exception e)
    {
      if (QLog.isColorLevel()) {
        QLog.e(TAG, 2, "doAfterPatterLockClosed videoPopDialog show exception", e);
      }
    }
  }
}
