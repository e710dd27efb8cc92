/*
 * Shows at most one home-page popup per manager, trying the pop video, then the pop ad, then the
 * full-screen window from a GetHomePageRsp. shownType starts at 0, and each show path sets it to a
 * non-zero code only on success. Nothing resets it, so a success blocks every later candidate,
 * including those from later handleHomePage calls. The full-window path goes through
 * FullWndManager and the ad path hands off to PopAdDialog.
 */
package unnamed;

import android.content.SharedPreferences;

import com.dorrario.activity.BaseActivity;
import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.protocol.Wallet.GetHomePageRsp;
import com.dorrario.protocol.Wallet.Public.PopVideoInfo;
import com.dorrario.protocol.Wallet.Public.PopWndInfo;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.qphone.base.util.QLog;

import cooperation.qwallet.plugin.QWalletHelper;

public class HomePopManager {
    DorraRioAppInterface appInterface = null;
    protected BaseActivity activity;
    // 0: nothing shown, 1: pop video, 2: full window, 3: pop ad
    private int shownType;

    public HomePopManager(BaseActivity activity, DorraRioAppInterface appInterface) {
        this.activity = activity;
        this.appInterface = appInterface;
    }

    public void handleHomePage(GetHomePageRsp rsp, SharedPreferences preferences) {
        if (rsp == null) {
            return;
        }
        // Each candidate needs its basic info and a shownType still at 0, so a failed video still
        // lets the ad or the full window be tried.
        if (!(rsp.popVideo == null || rsp.popVideo.basic == null || this.shownType != 0)) {
            showPopVideo(rsp.popVideo, preferences);
        }
        if (!(rsp.popupWindow == null || rsp.popupWindow.basic == null || this.shownType != 0)) {
            showPopAd(rsp.popupWindow, preferences);
        }
        if (rsp.popScreen != null && rsp.popScreen.basic != null && this.shownType == 0) {
            showFullWndPopup(rsp.popScreen, preferences);
        }
    }

    public void showPopVideo(PopVideoInfo video, SharedPreferences preferences) {
        boolean isPopVideoValid = PopupHelper.shouldShowVideoPop(video, preferences, "popvideo_home_");
        if (QLog.isColorLevel()) {
            QLog.i("DorraRioDialogCtr", 2, "doAfterPatterLockClosed isPopVideoValid=" + isPopVideoValid + ", mRspRecommend.popVideo=" + video);
        }
        try {
            // If show2 returns false or anything here throws, shownType stays 0 and handleHomePage
            // goes on to the ad and the full window.
            if (isPopVideoValid && new PopVideoDialog(this.activity, 2131624680).show2(video, preferences)) {
                this.shownType = 1;
            }
        } catch (Exception e) {
            if (QLog.isColorLevel()) {
                QLog.e("DorraRioDialogCtr", 2, "doAfterPatterLockClosed videoPopDialog show exception", e);
            }
        }
    }

    public void showFullWndPopup(PopWndInfo wnd, SharedPreferences preferences) {
        long servertime = NetConnInfoCenter.getServerTime();
        // The window is skipped when range is missing or once server time reaches range.end.
        if (wnd != null && wnd.basic != null && wnd.range != null && servertime < wnd.range.end) {
            FullWndManager fullWndManager = new FullWndManager(this.appInterface, this.activity);
            if (fullWndManager.isFullWndUrl(wnd.basic.url)) {
                // checkUrlAndNetwork runs before the PopupHelper check, so its HtmlOffline.b calls
                // start even when the popup is then rejected.
                boolean checkValidity = fullWndManager.checkUrlAndNetwork(wnd.basic.url, wnd.networkType);
                boolean isPopFullWndValid = PopupHelper.shouldShowWndPop(true, wnd, preferences, "fullwnd_home_");
                if (isPopFullWndValid && checkValidity) {
                    if (fullWndManager.showFullWnd(wnd.basic.url, wnd.penetrationSwtich, wnd.penetrationCloseWay, wnd.basic.id, preferences, QWalletHelper.FULL_WND_TYPE_NORMAL)) {
                        this.shownType = 2;
                    }
                }
            }
        }
    }

    public void showPopAd(PopWndInfo adpopup, SharedPreferences preferences) {
        if (PopupHelper.shouldShowWndPop(false, adpopup, preferences, "popad_home_")) {
            PopAdDialog popAdDialog = new PopAdDialog(this.activity, adpopup, preferences);
            // shownType becomes 3 as soon as the image load is queued; the dialog itself opens
            // later from PopAdImageCallback when the image arrives.
            if (popAdDialog.loadAdImage()) {
                this.shownType = 3;
            }
        }
    }

    public int getShownType() {
        return this.shownType;
    }
}
