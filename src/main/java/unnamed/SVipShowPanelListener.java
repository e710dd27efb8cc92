/*
 * Makes the activity's input panel visible on click. A null panel, or one that is already visible,
 * is left alone, so repeated clicks have no further effect.
 */
package unnamed;

import android.view.View;

import com.dorrario.activity.QvipPaySVipActivity;

public class SVipShowPanelListener implements View.OnClickListener
{
	final QvipPaySVipActivity activity;

	public SVipShowPanelListener(QvipPaySVipActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (QvipPaySVipActivity.getInputPanel(this.activity) != null && QvipPaySVipActivity.getInputPanel(this.activity).getVisibility() != View.VISIBLE) {
			QvipPaySVipActivity.getInputPanel(this.activity).setVisibility(View.VISIBLE);
		}
	}
}
