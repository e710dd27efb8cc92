/*
 * On click, starts the activity's submitPay only when the activity's checkInput returns true;
 * otherwise the click does nothing here.
 */
package unnamed;

import android.view.View;

import com.dorrario.activity.QvipPaySVipActivity;

public class SVipSubmitListener implements View.OnClickListener
{
	final QvipPaySVipActivity activity;

	public SVipSubmitListener(QvipPaySVipActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (QvipPaySVipActivity.checkInput(this.activity)) {
			QvipPaySVipActivity.submitPay(this.activity);
		}
	}
}
