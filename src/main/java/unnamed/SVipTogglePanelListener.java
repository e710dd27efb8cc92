/*
 * On click, hides the activity's input panel when it exists and is visible. It then always calls
 * the activity's onInputPanelHidden, even when the panel was null or already hidden.
 */
package unnamed;

import android.view.View;

import com.dorrario.activity.QvipPaySVipActivity;

public class SVipTogglePanelListener implements View.OnClickListener
{
	final QvipPaySVipActivity activity;

	public SVipTogglePanelListener(QvipPaySVipActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (QvipPaySVipActivity.getInputPanel(this.activity) != null && QvipPaySVipActivity.getInputPanel(this.activity).getVisibility() == View.VISIBLE) {
			QvipPaySVipActivity.getInputPanel(this.activity).setVisibility(View.GONE);
		}
		QvipPaySVipActivity.onInputPanelHidden(this.activity);
	}
}
