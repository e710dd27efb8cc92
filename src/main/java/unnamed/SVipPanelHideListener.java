/*
 * Hides the activity's panelView if it is visible, then calls refreshView in every case, so a
 * click while the panel is already hidden still refreshes the screen.
 */
package unnamed;

import android.view.View;

import com.dorrario.QvipPaySVipActivity;

public class SVipPanelHideListener
	implements View.OnClickListener
{
	final QvipPaySVipActivity activity;

	public SVipPanelHideListener(QvipPaySVipActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		if (this.activity.panelView.getVisibility() == View.VISIBLE) {
			this.activity.panelView.setVisibility(View.GONE);
		}
		this.activity.refreshView();
	}
}
