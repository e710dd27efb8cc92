/*
 * Finishes the pattern lock activity unless it is already finishing, so repeated runs do not call
 * finish again.
 */
package unnamed;

import com.dorrario.activity.patternlock.PatternLockActivity;

/**
 * 关闭 Activity
 * 
 * 
 */
public class FinishActivityRunnable implements Runnable {
	final PatternLockActivity activity;

	public FinishActivityRunnable(PatternLockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!this.activity.isFinishing())
			this.activity.finish();
	}
}
