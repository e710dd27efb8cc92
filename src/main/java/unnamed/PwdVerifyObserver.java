/*
 * Account observer that handles the password check result for the check-password activity. The
 * first callback of a pending check consumes it and hides the progress view. On success the flow
 * either moves on to pattern creation or finishes with RESULT_OK and isPwdPass. When a verify
 * image comes back, the user is sent to the verify code screen with the same creation flags. In
 * other cases a wrong-password toast is shown, but only when an account is given.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.dorrario.activity.patternlock.PatternLockActivity;
import com.dorrario.activity.patternlock.DorraRioCheckPwdActivity;
import com.dorrario.activity.patternlock.DorraRioVerifyCodeActivity;
import com.tencent.mobileqq.widget.QQToast;

import cooperation.qwallet.plugin.PropertyUtils;

import mqq.observer.AccountObserver;

/**
 * 密码验证观察者
 * 
 */
public class PwdVerifyObserver extends AccountObserver {
	final DorraRioCheckPwdActivity activity;

	public PwdVerifyObserver(DorraRioCheckPwdActivity activity) {
		this.activity = activity;
	}

	public void onVerifyPasswd(String uin, boolean verifyAuth, String account,
			int ret, int reasonID, String reasonText, byte[] image) {
		// The callback is dropped when no check is pending or the activity is finishing.
		if ((!DorraRioCheckPwdActivity.isVerifying(activity)) || (this.activity.isFinishing())) {
			return;
		}
		// The flag is cleared first, so a duplicate callback for the same check is ignored.
		DorraRioCheckPwdActivity.setVerifying(activity, false);
		DorraRioCheckPwdActivity.setProgressVisible(activity, false);
		if (verifyAuth) {
			boolean needCreate = false;
			boolean isFirstCreate = false;
			// Without a launching intent both flags stay false, so success just finishes with the
			// pass result.
			if (this.activity.getIntent() != null) {
				needCreate = this.activity.getIntent().getBooleanExtra("isNeedCreatePatternLock",
						false);
				isFirstCreate = this.activity.getIntent().getBooleanExtra("is_first_create_patternlock",
						false);
			}
			if (needCreate) {
				Intent intent = new Intent(this.activity, PatternLockActivity.class);
				// Sets action_mode 2 and is_from_create_patternlock. is_first_create_patternlock
				// is added only when true, so an absent extra still reads as false downstream.
				intent.putExtra("action_mode", 2);
				intent.putExtra("enable_act_anim", true);
				if (isFirstCreate) {
					intent.putExtra("is_first_create_patternlock", true);
				}
				intent.putExtra("is_from_create_patternlock", true);
				this.activity.startActivityForResult(intent, 601);
			} else {
				Intent origin = new Intent();
				origin.putExtra("isPwdPass", true);
				this.activity.setResult(Activity.RESULT_OK, origin);
				this.activity.finish();
			}
		} else if (image != null) {
			Intent intent = new Intent(this.activity,
					DorraRioVerifyCodeActivity.class);
			boolean create = false;
			boolean isFirstCreate = false;
			if (this.activity.getIntent() != null) {
				create = this.activity.getIntent().getBooleanExtra("isNeedCreatePatternLock",
						false);
				isFirstCreate = this.activity.getIntent().getBooleanExtra("is_first_create_patternlock",
						false);
			}
			intent.putExtra("image", image);
			intent.putExtra("note", reasonText);
			intent.putExtra("isNeedCreatePatternLock", create);
			intent.putExtra("is_first_create_patternlock", isFirstCreate);
			this.activity.startActivityForResult(intent, 602);
		} else if (account != null) {
			QQToast.makeText(this.activity, 1, com.dorrario.R.string.qwallet_pwd_wrong, 0)
					.show(PropertyUtils.getToastOffset(this.activity));
		}
	}
}
