/*
 * Click handler that calls close() on the held APInternalResultActivity, not finish(), whenever
 * the attached view is tapped; the clicked view itself is ignored.
 */
package app.zalberia.ui;

import android.view.View;

import com.pay.ui.common.APInternalResultActivity;

public final class ActivityFinishClickListener implements View.OnClickListener {

	final APInternalResultActivity activity;
	
	public ActivityFinishClickListener(APInternalResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.close();
	}
}
