/*
 * Click handler on the pattern settings screen that opens the pattern lock screen with action_mode
 * 3, activity animation enabled and the change-pattern title.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorrario.activity.patternlock.PatternLockActivity;
import com.dorrario.activity.patternlock.PatternLockSetActivity;

/**
 * 开始更改手势密码
 * 
 */
public class ChangePatternClickListener implements View.OnClickListener {
	final PatternLockSetActivity activity;

	public ChangePatternClickListener(PatternLockSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, PatternLockActivity.class);
		intent.putExtra("action_mode", 3);
		intent.putExtra("enable_act_anim", true);
		intent.putExtra("title_text", this.activity.getString(com.dorrario.R.string.qwallet_pattern_change_title));
		// Started for a result, so the settings activity gets the outcome back under request code
		// 312.
		this.activity.startActivityForResult(intent, 312);
	}
}
