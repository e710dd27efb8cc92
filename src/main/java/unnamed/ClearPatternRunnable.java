/*
 * Clears the lock activity's pattern view, and does nothing once that activity is finishing.
 */
package unnamed;

import com.dorrario.activity.patternlock.PatternLockActivity;

/**
 * 清空手势密码绘制面板
 * 
 * 
 */
public class ClearPatternRunnable implements Runnable {
	final PatternLockActivity activity;

	public ClearPatternRunnable(PatternLockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!this.activity.isFinishing()) {
			this.activity.patternView.clearPattern();
		}
	}
}
