/*
 * Runs the set-a-new-pattern flow as a two-step state machine. The first drawing of at least four
 * dots is stored as firstPattern, and a matching second drawing is encoded and sent to the server.
 * onRequestResult handles operation 6: on ret 0 it stores a locally encoded copy, clears the
 * first-create flag and the fail count, and then either enters the wallet or closes the page. The
 * launch flags read in init decide the success toast and that exit path.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.dorrario.activity.patternlock.PatternLockActivity;
import com.dorrario.protocol.Wallet.PatternLock.SetPasswordRsp;
import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;

import cooperation.qwallet.plugin.PatternLockUtils;
import cooperation.qwallet.plugin.PropertyUtils;

import java.util.List;

public class PatternLockSetupHandler extends PatternLockHandler {
    
    /**
     * 1 while waiting for the first drawing and 2 while waiting for the confirmation. Nothing sets
     * it back to 1, so a mismatch only asks for the confirmation again.
     */
    private int step = 1;
    
    /**
     * Read from the launch intent in init; true makes success open the wallet instead of only
     * closing the page.
     */
    private boolean isFirstCreate;
    /**
     * Read in init; true adds an extra action report on success.
     */
    private boolean isFromCreate;
    /**
     * Serialized first drawing. The confirmation is compared against it, and both the server and
     * the local passwords are encoded from it.
     */
    private String firstPattern;
    /**
     * Message resource for the success toast; init switches it when the screen was opened to
     * revise the password.
     */
    protected int titleResId = 2131497410;
    
    final PatternLockActivity activity;
    
    public PatternLockSetupHandler(PatternLockActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void init() {
        // Absent extras read as false, which gives the plain create path.
        isFirstCreate = activity.getIntent().getBooleanExtra("is_first_create_patternlock", false);
        isFromCreate = activity.getIntent().getBooleanExtra("is_from_create_patternlock", false);
        if (activity.getIntent().getBooleanExtra("is_for_revising_pwd", false)) {
            this.titleResId = 2131497409;
        }
    }
    
    @Override
    public void resetUi() {
        // Resets the title and hides the hint without touching step, so a reset during
        // confirmation still expects the second drawing.
        activity.titleText.setText(2131497403);
        activity.hintView.setVisibility(View.GONE);
    }
    
    @Override
    public void onPatternDrawn(List<PatternDot> patternDots) {
        // Marks that the tip text must be refreshed. It is set on every path except a successful
        // send and the offline exit.
        boolean flag = false;
        if (step == 1) {
            // Example: a three-dot drawing or a null list gets a toast and step stays 1; a
            // four-dot drawing is stored and step moves to 2.
            if (patternDots != null && patternDots.size() >= 4) {
                step = 2;
                firstPattern = PatternLockUtils.patternToString(patternDots);
                activity.titleText.setText(2131497404);
                flag = true;
            } else {
                WalletToast.makeText(activity, 2131497399, 0).show(PropertyUtils.getTitleBarHeight(activity.getOutActivity()));
                flag = true;
            }
        } else if (step == 2) {
            // A null list, fewer than four dots, a null serialization or a null firstPattern all
            // count as a mismatch.
            boolean ok = false;
            String secondPattern;
            // the second drawing must match the first one
            if (patternDots != null && patternDots.size() >= 4 && (secondPattern = PatternLockUtils.patternToString(patternDots)) != null && firstPattern != null
                    && secondPattern.equals(firstPattern)) {
                ok = true;
            } else {
                ok = false;
            }
            if (!ok) {
                WalletToast.makeText(activity, 2131501571, 0).show(PropertyUtils.getTitleBarHeight(activity.getOutActivity()));
                flag = true;
            } else {
                // Checked before anything is sent; when offline the page closes with
                // RESULT_CANCELED and the drawn pattern is discarded.
                if (!com.tencent.mobileqq.utils.NetworkUtil.isNetworkAvailable(activity.getOutActivity())) {
                    WalletToast.makeText(activity.getOutActivity(), 2131498387, 0).show(PropertyUtils.getToastOffset(activity.getOutActivity()));
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finishPage();
                    return;
                }
                // Only the server-encoded form is sent here. The locally encoded copy is stored
                // later, in onRequestResult, once the response carries ret 0.
                activity.sendPassword(PatternLockUtils.encodeToServerPWD(activity, com.dorrario.utils.DorraRioUtils.getUin(), firstPattern));
                if (PatternLockActivity.isReportEnabled(activity)) {
                    VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, "qqwallet", "sendPwdToServer", null, 0, null);
                }
            }
        }
        if (flag) {
            activity.updateTipText();
        }
    }
    
    @Override
    public void onViewClick(View view) {
    }
    
    @Override
    public void onRequestResult(int operation, boolean isSuccess, boolean ok, Object result) {
        int accountStatus = 0;
        // Stays -1000 as the reported code when the request failed or the result was not a
        // SetPasswordRsp.
        int result2 = -1000;
        if (operation == 6) {
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            if (isSuccess && result != null && result instanceof SetPasswordRsp) {
                SetPasswordRsp setRsp = (SetPasswordRsp)result;
                result2 = setRsp.ret;
                if (setRsp.ret == 0) {
                    accountStatus = 1;
                }
            }
            if (accountStatus != 0) {
                if (PatternLockActivity.isReportEnabled(activity)) {
                    VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, "qqwallet", "resetPwdFinish", null, 0, null);
                }
                WalletToast.makeText(activity, titleResId, 0).show(PropertyUtils.getTitleBarHeight(activity.getOutActivity()));
                // Encoded from the same firstPattern that was sent, so the local copy corresponds
                // to the password the server took.
                String pwd = PatternLockUtils.encodeToLocalPWD(activity, com.dorrario.utils.DorraRioUtils.getUin(), this.firstPattern);
                PatternLockUtils.setPWD(activity, com.dorrario.utils.DorraRioUtils.getUin(), pwd);
                PatternLockUtils.setFirstCreatePatternLock(activity, com.dorrario.utils.DorraRioUtils.getUin(), false);
                PatternLockUtils.setUnlockFailedTimes(activity, com.dorrario.utils.DorraRioUtils.getUin(), 0);
                // Set before both enterWallet and finishPage, so success is the result on either
                // exit.
                activity.setResult(Activity.RESULT_OK);
                if (isFromCreate) {
                    WalletHostUtils.reportAction("", "shousipwd.open", "wallet", 0, 0, "", "", "", "");
                }
                if (isFirstCreate) {
                    activity.enterWallet();
                } else {
                    activity.finishPage();
                }
                if (PatternLockActivity.isReportEnabled(activity)) {
                    VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, "qqwallet", "enterWallet", null, 0, null);
                }
            } else {
                if (PatternLockActivity.isReportEnabled(activity)) {
                    VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, "qqwallet", "resetPwdFinish", null, result2, null);
                }
                WalletToast.makeText(activity, 2131497413, 0).show(PropertyUtils.getTitleBarHeight(activity.getOutActivity()));
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finishPage();
                if (PatternLockActivity.isReportEnabled(activity)) {
                    VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, "qqwallet", "backToHomeView", null, 0, null);
                }
            }
        }
    }
}
