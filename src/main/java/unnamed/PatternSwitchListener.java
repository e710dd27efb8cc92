/*
 * Switch listener on the pattern settings screen. Turning the switch off opens the lock screen
 * with action_mode 1 and is_close_pwd (request 311). Turning it on opens the password check with
 * isNeedCreatePatternLock set (request 313).
 */
package unnamed;

import android.content.Intent;
import android.widget.CompoundButton;

import com.dorrario.activity.patternlock.PatternLockActivity;
import com.dorrario.activity.patternlock.PatternLockSetActivity;
import com.dorrario.activity.patternlock.DorraRioCheckPwdActivity;

/**
 * 手势密码开关，触发创建新的手势密码
 * 
 */
public class PatternSwitchListener implements
		CompoundButton.OnCheckedChangeListener {
	final PatternLockSetActivity activity;

	public PatternSwitchListener(PatternLockSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// While checkListenerEnabled is false, changes to the checked state, including ones made
		// in code, start no screen.
		if (!this.activity.checkListenerEnabled) {
			return;
		}
		// Both intents are started for a result, so the settings activity tells the outcomes apart
		// by request codes 311 and 313.
		if (!isChecked) {
			Intent intent = new Intent(this.activity, PatternLockActivity.class);
			intent.putExtra("action_mode", 1);
			intent.putExtra("enable_act_anim", true);
			intent.putExtra("is_close_pwd", true);
			this.activity.startActivityForResult(intent, 311);
		} else {
			Intent intent = new Intent(this.activity,
					DorraRioCheckPwdActivity.class);
			intent.putExtra("isNeedCreatePatternLock", true);
			this.activity.startActivityForResult(intent, 313);
		}
	}
}
