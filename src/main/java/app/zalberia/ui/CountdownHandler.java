/*
 * Drives the retry button of a result activity. On each message with what equal to 1, it shows the
 * remaining seconds and keeps the button disabled while time is left. Once the count reaches zero
 * or below, it restores the plain label, notifies the activity, and re-enables the button. This
 * handler only reads the count and never changes it.
 */
package app.zalberia.ui;

import android.os.Handler;
import android.os.Message;

import com.pay.ui.common.APInternalResultActivity;

public final class CountdownHandler extends Handler {
    final APInternalResultActivity activity;

    public CountdownHandler(APInternalResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // Message codes other than 1 are ignored.
            default:
                return;
            case 1:
                // Example: a count of 3 shows "重新查询(3秒后)" with the button disabled. A count of 0
                // shows "重新查询", calls onCountdownFinished, and then enables the button.
                if (APInternalResultActivity.remainingSecondsOf(activity) <= 0) {
                    APInternalResultActivity.retryButtonOf(activity).setText("重新查询");
                    APInternalResultActivity.onCountdownFinished(activity);
                    APInternalResultActivity.retryButtonOf(activity).setEnabled(true);
                    return;
                }
                APInternalResultActivity.retryButtonOf(activity).setText("重新查询(" + APInternalResultActivity.remainingSecondsOf(activity) + "秒后)");
                APInternalResultActivity.retryButtonOf(activity).setEnabled(false);
                return;
        }
    }
}
