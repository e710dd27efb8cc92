/*
 * Handles the pattern-lock screen after failed unlock attempts. While failCount stays below five,
 * resetUi restores the title. On lockout, the stored and cached state is cleared and the page
 * either closes offline or opens a new pattern-setting screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorrario.activity.patternlock.PatternLockActivity;
import com.tencent.qphone.base.util.QLog;

import cooperation.qwallet.plugin.PatternLockUtils;
import cooperation.qwallet.plugin.PropertyUtils;

public class PatternLockFailHandler extends PatternLockBaseHandler {
    
    final PatternLockActivity activity;
    
    public PatternLockFailHandler(PatternLockActivity activity) {
        super(activity);
        this.activity = activity;
    }
    
    @Override
    public void init() {
        super.init();
    }
    
    @Override
    public void resetUi() {
        super.resetUi();
        // At five or more failures the title is not changed here.
        if (failCount < 5) {
            activity.titleText.setText(2131497400);
        }
    }
    
    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
    }
    
    /**
     * Sets lockoutCount to 5, then resets the stored fail count to 0 and clears the cached pattern
     * before choosing an exit. Offline, a toast shows and the page closes with RESULT_CANCELED.
     * Online, the activity stops observing the app interface and starts another
     * PatternLockActivity with action_mode 2 for revising the password, under request code 302.
     */
    @Override
    protected void onLockedOut() {
        lockoutCount = 5;
        PatternLockUtils.setUnlockFailedTimes(activity, com.dorrario.utils.DorraRioUtils.getUin(), 0);
        activity.patternCache.clear();
        if (!com.tencent.mobileqq.utils.NetworkUtil.isNetworkAvailable(activity.getOutActivity())) {
            WalletToast.makeText(activity.getOutActivity(), 2131498387, 0).show(PropertyUtils.getToastOffset(activity.getOutActivity()));
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finishPage();
        } else {
            activity.getDorraRioAppInterface().removeObserver(activity);
            Intent intent = new Intent(activity, PatternLockActivity.class);
            intent.putExtra("action_mode", 2);
            intent.putExtra("enable_act_anim", true);
            intent.putExtra("title_text", activity.getString(2131501577));
            intent.putExtra("is_for_revising_pwd", true);
            activity.startActivityForResult(intent, 302);
            if (QLog.isColorLevel()) {
                QLog.d("Q.dorrario.pay.unlock", 2, "unlock success.");
            }
        }
    }
}
