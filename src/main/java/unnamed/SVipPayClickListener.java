/*
 * Starts a payment through submitPay only when isInputValid returns true; any other click does
 * nothing here.
 */
package unnamed;

import android.view.View;

import com.dorrario.QvipPaySVipActivity;

public class SVipPayClickListener
	implements View.OnClickListener
{
	final QvipPaySVipActivity activity;

	public SVipPayClickListener(QvipPaySVipActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		if (this.activity.isInputValid()) {
			this.activity.submitPay();
		}
	}
}
