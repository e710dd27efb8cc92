/*
 * Manages the wallet pattern lock around the page. loadPatternLockState reads whether the lock is
 * on and whether the intent asks for it to be shown; if it is asked for, an intent extra disables
 * the plugin's own lock. openPatternLock then starts PatternLockActivity with request code 102 and
 * hides the window, and onActivityResult either finishes the page or shows it again.
 * syncPatternLock requests the password, and onSsoResult stores the hashed result.
 * restorePluginState and unregisterObserver undo the intent extra and the close receiver.
 */
package unnamed;

import Wallet.GetPasswordRsp;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.dorrario.activity.patternlock.PatternLockActivity;
import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;
import com.tencent.qphone.base.util.MD5;
import com.tencent.qphone.base.util.QLog;

import cooperation.qwallet.plugin.PatternLockUtils;
import cooperation.qwallet.plugin.QWalletHelper;
import cooperation.qwallet.plugin.ipc.TickReq;

public class PatternLockPresenter extends BasePresenter {
    private BroadcastReceiver unlockReceiver;
    public boolean needOpenPatternLock;
    public boolean pluginDisabled;
    public boolean patternLockOpened;
    /**
     * Lock flow stage: 1 once the lock screen is launched, 2 after a non-zero result on request
     * 102, 3 when a zero result finishes the page.
     */
    public int state;

    public PatternLockPresenter(WalletPageView walletPageView) {
        super(walletPageView);
    }

    public void loadPatternLockState() {
        if (isActivityValid()) {
            patternLockOpened = PatternLockUtils.isPatternLockOpened(activity.getOutActivity(), com.dorrario.utils.DorraRioUtils.getUin());
            needOpenPatternLock = activity.getIntent().getBooleanExtra("is_need_open_pattern_lock", false);
            // While this presenter shows the lock, the plugin's lock is switched off through the
            // intent, and pluginDisabled records that restorePluginState must switch it back on.
            if (needOpenPatternLock) {
                activity.getIntent().putExtra("pluginsdk_disable_PatternLock", true);
                pluginDisabled = true;
            }
        }
    }

    public void syncPatternLock() {
        // The password is requested only when the stored sync flag for this uin is set.
        if (isActivityValid() && PatternLockUtils.getSyncPatternLockState(activity.getOutActivity(), com.dorrario.utils.DorraRioUtils.getUin())) {
            helper.requestPassword(activity);
        }
    }

    @Override
    public void onSsoResult(int cmdId, boolean isFromCache, Object result) {
        // Command 8 carries the password reply; other commands and reply types are ignored.
        if (isActivityValid() && cmdId == 8 && (result instanceof GetPasswordRsp)) {
            GetPasswordRsp rsp = (GetPasswordRsp) result;
            if (rsp.ret == 0) {
                // An empty server password is stored as the empty string; otherwise the MD5 of the
                // device id followed by the password is stored.
                String password = "";
                if (!TextUtils.isEmpty(rsp.password)) {
                    password = MD5.toMD5(QWalletHelper.getQWDevId() + rsp.password);
                }
                // Clearing the sync flag makes later syncPatternLock calls skip the request.
                PatternLockUtils.setSyncPatternLockState(activity, com.dorrario.utils.DorraRioUtils.getUin(), false);
                PatternLockUtils.setPWD(activity, com.dorrario.utils.DorraRioUtils.getUin(), password);
                PatternLockUtils.setCheckIntervalTime(activity, com.dorrario.utils.DorraRioUtils.getUin(), rsp.checkInterval);
                PatternLockUtils.setForgroundIntervalTime(activity, com.dorrario.utils.DorraRioUtils.getUin(), rsp.passInterval);
            }
        }
    }

    public void sendTick() {
        TickReq tickReq = new TickReq();
        tickReq.tickType = 5;
        com.dorrario.utils.DorraRioUtils.sendToMQQ(tickReq);
    }

    public void openPatternLock() {
        // Does nothing unless loadPatternLockState found the intent flag set.
        if (needOpenPatternLock) {
            state = 1;
            if (QLog.isColorLevel()) {
                QLog.d(BasePresenter.TAG, 2, "Open PatternLock");
            }
            if (view != null) {
                Window window = activity.getWindow();
                // Animations are turned off, and alpha is set to zero after launch, so the page
                // stays invisible behind the lock until onActivityResult restores alpha 1.
                window.setWindowAnimations(0);
                VACDReportUtil.report(com.dorrario.utils.DorraRioUtils.mReportSeq, "qqwallet", "startShowPwdView", null, 0, null);
                Intent intent = new Intent(activity, PatternLockActivity.class);
                intent.putExtra("action_mode", 1);
                intent.putExtra("is_for_entrance", true);
                intent.putExtra("is_from_background", false);
                intent.putExtra("pluginsdk_disable_PatternLock", true);
                // Request code 102 is the one that onActivityResult matches for this launch.
                activity.startActivityForResult(intent, 102);
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 0.0f;
                window.setAttributes(params);
            }
        }
    }

    public void onActivityResult(boolean useDorraRioPatternLock, int requestCode, int resultCode) {
        if (isActivityValid()) {
            if (requestCode == 102) {
                // Result code 0 finishes the page; any other code makes the window visible again
                // and hands control back to the view.
                if (resultCode == 0) {
                    activity.finish();
                    state = 3;
                } else {
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    params.alpha = 1.0f;
                    activity.getWindow().setAttributes(params);
                    state = 2;
                    view.doAfterPatterLockClosed();
                    PatternLockUtils.setNewCreatePatternLock(activity, com.dorrario.utils.DorraRioUtils.getUin(), false);
                }
            } else if (requestCode == 103) {
                boolean lockOpened = PatternLockUtils.isPatternLockOpened(activity.getOutActivity(), com.dorrario.utils.DorraRioUtils.getUin());
                if (useDorraRioPatternLock && !lockOpened) {
                    patternLockOpened = false;
                    activity.getIntent().putExtra("pluginsdk_is_Use_DorraRio_PatternLock", false);
                } else if (!useDorraRioPatternLock && lockOpened) {
                    patternLockOpened = true;
                    activity.getIntent().putExtra("pluginsdk_is_Use_DorraRio_PatternLock", true);
                    try {
                        unlockReceiver = new PatternLockCloseReceiver(this);
                        activity.getApplicationContext().registerReceiver(unlockReceiver, new IntentFilter("pluginsdk_DorraRio_PatternLock_closeAll"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void restorePluginState() {
        // Only reverts the extra that loadPatternLockState set, and only once.
        if (pluginDisabled) {
            pluginDisabled = false;
            if (!(view == null || activity == null || activity.getIntent() == null)) {
                activity.getIntent().putExtra("pluginsdk_disable_PatternLock", false);
            }
        }
    }

    @Override
    public void unregisterObserver() {
        super.unregisterObserver();
        // The close receiver is unregistered from the same application context it was registered
        // on.
        if (isActivityValid() && unlockReceiver != null) {
            activity.getApplicationContext().unregisterReceiver(unlockReceiver);
        }
    }
}
