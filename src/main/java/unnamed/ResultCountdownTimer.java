/*
 * Countdown on the internal result screen. Each tick stores and shows the whole seconds left and
 * polls the order status every tenth second. onFinish stops the loading animation and triggers the
 * timeout path.
 */
package unnamed;

import com.dorrario.qres.MR;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.pay.ui.common.APInternalResultActivity;

public final class ResultCountdownTimer extends CountDownTimer {
    final APInternalResultActivity activity;
    
    public ResultCountdownTimer(APInternalResultActivity activity, long duration, long interval) {
        super(duration, interval);
        this.activity = activity;
    }
    
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 25,999 ms gives 25; the Math.round call therefore doesn't
        // change the value.
        APInternalResultActivity.setTimeRemaining(activity, Math.round(millisUntilFinished / 1000L));
        
        if (APInternalResultActivity.getStatusText(activity) == null) {
            // The countdown TextView is looked up once and then cached on the activity.
            APInternalResultActivity.setStatusText(activity, (TextView) activity.findViewById(MR.id.countdown_text));
        }
        APInternalResultActivity.getStatusText(activity).setText(String.valueOf(APInternalResultActivity.getTimeRemaining(activity)));
        // Queries fire when the shown value is a multiple of 10, such as 30, 20 or 10; zero is
        // excluded.
        if (APInternalResultActivity.getTimeRemaining(activity) > 0 && APInternalResultActivity.getTimeRemaining(activity) % 10 == 0) {
            APInternalResultActivity.callQueryOrderStatus(activity);
        }
    }
    
    public void onFinish() {
        APInternalResultActivity.getLoadingIcon(activity).clearAnimation();
        APInternalResultActivity.callOnTimeout(activity);
    }
}
