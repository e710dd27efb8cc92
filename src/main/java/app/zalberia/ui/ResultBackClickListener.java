/*
 * Click handler that passes its APResultActivity to the static APResultActivity.goBack whenever
 * the attached view is tapped.
 */
package app.zalberia.ui;

import android.view.View;

import com.pay.ui.common.APResultActivity;

public final class ResultBackClickListener implements View.OnClickListener {

	final APResultActivity activity;
	
	public ResultBackClickListener(APResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		APResultActivity.goBack(activity);
	}
}
