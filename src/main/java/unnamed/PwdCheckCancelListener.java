/*
 * Clears the verifying flag when the password check dialog is cancelled, so PwdVerifyObserver
 * ignores any later result for that attempt.
 */
package unnamed;

import android.content.DialogInterface;

import com.dorrario.activity.patternlock.DorraRioCheckPwdActivity;

public class PwdCheckCancelListener implements DialogInterface.OnCancelListener {
	final DorraRioCheckPwdActivity activity;

	public PwdCheckCancelListener(DorraRioCheckPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		DorraRioCheckPwdActivity.setVerifying(this.activity, false);
	}
}
