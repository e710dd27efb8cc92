/*
 * Copies the agreement checkbox state into the activity's agreementChecked field on every change,
 * so the activity can read the current choice without querying the view.
 */
package unnamed;

import android.widget.CompoundButton;

import com.dorrario.QvipPaySVipActivity;

public class SVipAgreementCheckListener
	implements CompoundButton.OnCheckedChangeListener
{
	final QvipPaySVipActivity activity;

	public SVipAgreementCheckListener(QvipPaySVipActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked)
	{
		this.activity.agreementChecked = isChecked;
	}
}
