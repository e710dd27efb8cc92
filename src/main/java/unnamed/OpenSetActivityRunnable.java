/*
 * Unless the lock activity is finishing, it opens the pattern settings screen with request code 0
 * and then finishes the lock activity, so the settings screen takes its place.
 */
package unnamed;

import android.content.Intent;

import com.dorrario.activity.patternlock.PatternLockActivity;
import com.dorrario.activity.patternlock.PatternLockSetActivity;

/**
 * 打开手势密码设置页并关闭当前页
 * 
 */
public class OpenSetActivityRunnable implements Runnable {
	final PatternLockActivity activity;

	public OpenSetActivityRunnable(PatternLockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!this.activity.isFinishing()) {
			Intent intent = new Intent(this.activity.getActivity(),
					PatternLockSetActivity.class);
			this.activity.startActivityForResult(intent, 0);
			// finish comes after the start call, so the settings screen is launched before the
			// lock screen closes.
			this.activity.finish();
		}
	}
}
