/*
 * Account observer for the verify code activity. onVerifyPasswdImage handles a submitted code: on
 * success it moves on to pattern creation or finishes with RESULT_OK. Reason 1 shows a
 * wrong-password toast and cancels. Any other failure clears the input and shows the new code
 * image. onVerifyPasswdRefreshImage turns the controls back on after a refresh and shows either
 * the new image or a failure toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.dorrario.activity.patternlock.PatternLockActivity;
import com.dorrario.activity.patternlock.DorraRioVerifyCodeActivity;
import com.tencent.mobileqq.util.BitmapManager;
import com.tencent.mobileqq.widget.QQToast;

import mqq.observer.AccountObserver;

import oicq.wlogin_sdk.tools.ErrMsg;

/**
 * 密码二步验证账号观察者
 * 
 */
public class VerifyImageObserver extends AccountObserver {
	final DorraRioVerifyCodeActivity activity;

	public VerifyImageObserver(DorraRioVerifyCodeActivity activity) {
		this.activity = activity;
	}

	public void onVerifyPasswdImage(String uin, boolean isOK, String account,
			int ret, String retText, byte[] checkImage, int reasonID,
			ErrMsg errMsg, byte[] codeImage) {
		// Results that arrive after the activity has started finishing are dropped.
		if (!this.activity.isFinishing()) {
			if (isOK) {
				Intent intent;
				boolean needCreate = false;
				boolean isFirstCreate = false;
				// Both flags default to false, so a plain check just finishes with RESULT_OK and
				// no extras.
				if (this.activity.getIntent() != null) {
					needCreate = this.activity.getIntent().getBooleanExtra("isNeedCreatePatternLock",
							false);
					isFirstCreate = this.activity.getIntent().getBooleanExtra("is_first_create_patternlock",
							false);
				}
				if (needCreate) {
					intent = new Intent(this.activity, PatternLockActivity.class);
					// Same launch as in PwdVerifyObserver: action_mode 2, request code 601, with
					// is_first_create_patternlock added only when set.
					intent.putExtra("action_mode", 2);
					intent.putExtra("enable_act_anim", true);
					if (isFirstCreate) {
						intent.putExtra("is_first_create_patternlock", true);
					}
					intent.putExtra("is_from_create_patternlock", true);
					this.activity.startActivityForResult(intent, 601);
				} else {
					this.activity.setResult(Activity.RESULT_OK);
					this.activity.finish();
				}
			} else if (reasonID == 1) {
				QQToast.makeText(this.activity.getApplicationContext(), 1,
						this.activity.getString(com.dorrario.R.string.qwallet_pwd_wrong), 0).show();
				this.activity.setResult(Activity.RESULT_CANCELED);
				this.activity.finish();
			} else {
				// 清空验证码输入框
				DorraRioVerifyCodeActivity.getCodeEdit(this.activity)
						.setText("");
				QQToast.makeText(this.activity.getApplicationContext(), 1,
						this.activity.getString(com.dorrario.R.string.qwallet_verify_code_wrong), 0)
						.show();
				// Refresh is turned back on so the user can ask for another code.
				DorraRioVerifyCodeActivity.getRefreshView(this.activity).setEnabled(true);
				if (DorraRioVerifyCodeActivity.getCodeEdit(this.activity)
						.getText().toString() != null
						&& DorraRioVerifyCodeActivity
								.getCodeEdit(this.activity).getText()
								.toString().length() > 4) {
					DorraRioVerifyCodeActivity
							.getSubmitButton(this.activity).setEnabled(true);
				}
				// Loading ends only when a new image arrives; with a null image the loading state
				// is left as it was.
				if (codeImage != null) {
					DorraRioVerifyCodeActivity.getVerifyImageView(this.activity)
							.setImageBitmap(
									BitmapManager.decodeByteArray(codeImage, 0,
											codeImage.length));
					this.activity.showLoading(false);
				}
			}
		}
	}

	public void onVerifyPasswdRefreshImage(String uin, boolean isOK,
			String account, int ret, String retText, int reasonID,
			ErrMsg errMsg, byte[] image) {
		// The refreshing flag is cleared first, whatever the outcome, so another refresh can be
		// requested.
		DorraRioVerifyCodeActivity.setImageRefreshing(this.activity, false);
		DorraRioVerifyCodeActivity.getRefreshView(this.activity).setEnabled(true);
		if (DorraRioVerifyCodeActivity.getCodeEdit(this.activity)//输入长度超过4时启用按钮
				.getText().toString() != null
				&& DorraRioVerifyCodeActivity
						.getCodeEdit(this.activity).getText().toString()
						.length() > 4) {
			DorraRioVerifyCodeActivity.getConfirmButton(this.activity).setEnabled(true);
		}
		// With no image the failure toast uses duration 1, which is Toast.LENGTH_LONG.
		if (image != null) {
			DorraRioVerifyCodeActivity.getVerifyImageView(this.activity).setImageBitmap(
					BitmapManager.decodeByteArray(image, 0, image.length));
			this.activity.showLoading(false);
		} else {
			// 获取验证码失败
			Toast.makeText(this.activity.getApplicationContext(),
					this.activity.getString(com.dorrario.R.string.qwallet_verify_code_refresh_failed), 1).show();
		}
	}
}
