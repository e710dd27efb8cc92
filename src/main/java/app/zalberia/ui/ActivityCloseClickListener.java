/*
 * Click handler that calls finish() on the APPayVerifyCodeActivity passed to its constructor
 * whenever the attached view is tapped.
 */
package app.zalberia.ui;

import android.view.View;

import com.pay.ui.common.APPayVerifyCodeActivity;

public final class ActivityCloseClickListener implements View.OnClickListener {

	final APPayVerifyCodeActivity activity;
	
	public ActivityCloseClickListener(APPayVerifyCodeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
