/*
 * Broadcast receiver that cancels and closes the pattern lock activity when a broadcast carries a
 * "timeid" later than the activity's startTimeId.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrario.activity.patternlock.PatternLockActivity;

/**
 * 利用接收广播的方式来执行，通过检测时间 ID
 *
 * 
 */
public class FinishOnTimeoutReceiver extends BroadcastReceiver {
	final PatternLockActivity activity;

	public FinishOnTimeoutReceiver(PatternLockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			// A missing extra reads as 0L. The strict greater-than means a broadcast stamped with
			// exactly startTimeId does not close the screen.
			long timeID = intent.getLongExtra("timeid", 0L);
			if ((timeID > this.activity.startTimeId) && (!this.activity.isFinishing())) {
				this.activity.setResult(Activity.RESULT_CANCELED);
				this.activity.finish();
			}
		}
	}
}
