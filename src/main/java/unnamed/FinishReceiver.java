/*
 * Closes the pattern-lock screen with RESULT_CANCELED when a broadcast's "timeid" extra is greater
 * than this activity's activityTimeId. Smaller or equal stamps, a missing extra (read as 0) and an
 * activity already finishing are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrario.activity.patternlock.PatternLockActivity;

public class FinishReceiver extends BroadcastReceiver {
    
    final PatternLockActivity activity;
    
    public FinishReceiver(PatternLockActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (intent.getLongExtra("timeid", 0) > activity.activityTimeId && !this.activity.isFinishing()) {
                this.activity.setResult(Activity.RESULT_CANCELED);
                this.activity.finish();
            }
        }
    }
}
