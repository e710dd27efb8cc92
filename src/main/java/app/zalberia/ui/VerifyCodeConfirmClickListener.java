/*
 * Confirms the entered verification code. It reports the tap, and shows a toast if no verify
 * session was obtained. Otherwise, once the activity's input check passes, it returns the session
 * and the trimmed code as result 10002 and finishes.
 */
package app.zalberia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pay.ui.common.APPayVerifyCodeActivity;
import com.pay.ui.common.APUICommonMethod;

public final class VerifyCodeConfirmClickListener implements View.OnClickListener {

	final APPayVerifyCodeActivity activity;
	
	public VerifyCodeConfirmClickListener(APPayVerifyCodeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		PayReporter.getInstance().addDetailedRecord("sdk.vc.sure", SdkConfig.getInstance().getBuyType(), null, String.valueOf(APPayVerifyCodeActivity.getReportSource(activity)), null);
		if (APPayVerifyCodeActivity.getVerifySession(activity) == null) {
			APUICommonMethod.showToastAlert(activity, "验证码获取失败", null, true);
		} else {
			// When checkInput fails, nothing is returned and the screen stays open.
			if (APPayVerifyCodeActivity.checkInput(activity)) {
				String strCode = APPayVerifyCodeActivity.getCodeInput(activity).getText().toString().trim();
				// The extras are merged into the intent that launched this activity, so its launch
				// extras also travel back with the result.
				Intent intent = activity.getIntent();
				Bundle extras = new Bundle();
				extras.putInt("ret", 0);
				extras.putString("vs", APPayVerifyCodeActivity.getVerifySession(activity));
				extras.putString("vc", strCode);
				intent.putExtras(extras);
				activity.setResult(10002, intent);
				activity.finish();
			}
		}
	}
}
