/*
 * Pattern view listener that passes each completed pattern to the lock activity's pattern handler.
 * Start, clear and cell-added events are ignored.
 */
package unnamed;

import com.dorrario.activity.patternlock.PatternLockActivity;
import com.tencent.mobileqq.gesturelock.LockPatternView;

import java.util.List;

/**
 * 手势密码绘制监听，实现 OnPatternListener 接口
 * 
 */
public class PatternLockListener implements LockPatternView.OnPatternListener {
	final PatternLockActivity activity;

	public PatternLockListener(PatternLockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPatternStart() {
	}

	public void onPatternDetected(List pattern) {
		// The raw list is passed on unchanged, and handlePattern does any checking of it.
		PatternLockActivity.getPatternHandler(this.activity).handlePattern(pattern);
	}

	public void onPatternCleared() {
	}

	public void onPatternCellAdded(List paramList) {
	}
}
