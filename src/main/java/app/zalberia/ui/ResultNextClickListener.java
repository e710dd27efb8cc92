/*
 * Click handler that passes its APResultActivity to the static APResultActivity.goNext whenever
 * the attached view is tapped.
 */
package app.zalberia.ui;

import android.view.View;

import com.pay.ui.common.APResultActivity;

public final class ResultNextClickListener implements View.OnClickListener {

	final APResultActivity activity;
	
	public ResultNextClickListener(APResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		APResultActivity.goNext(activity);
	}
}
