/*
 * On tap, reports a picture-change event with the buy type and report source, clears the typed
 * code and asks the activity to load a new code image.
 */
package app.zalberia.ui;

import android.view.View;

import com.pay.ui.common.APPayVerifyCodeActivity;

public final class VerifyCodeRefreshClickListener implements View.OnClickListener {

	final APPayVerifyCodeActivity activity;
	
	public VerifyCodeRefreshClickListener(APPayVerifyCodeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		PayReporter.getInstance().addDetailedRecord("sdk.vc.picchange", SdkConfig.getInstance().getBuyType(), null, String.valueOf(APPayVerifyCodeActivity.getReportSource(activity)), null);
		// If VerifyCodeTextWatcher is attached to this input, clearing it hides the clear icon and
		// disables confirm.
		APPayVerifyCodeActivity.getCodeInput(activity).setText("");	//清空验证码
		APPayVerifyCodeActivity.refreshCode(activity);	//刷新验证码图片
	}
}
