/*
 * Raises the amount by one, treating empty text as 0 so that a first click gives 1. The activity's
 * checkInputToast decides whether the new value is accepted.
 */
package unnamed;

import android.view.View;

import com.pay.tool.APTypeChange;
import com.dorrario.QvipPaySVipActivity;

public class SVipIncrementClickListener
	implements View.OnClickListener
{
	final QvipPaySVipActivity activity;

	public SVipIncrementClickListener(QvipPaySVipActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		String text = this.activity.amountEdit.getText().toString().trim();
		int i = 0;
		if ((text != null) && (text.length() > 0)) {
			i = APTypeChange.StringToInt(text);
		}
		this.activity.decrementButton.setEnabled(true);
		i++;
		// When checkInputToast rejects the value, the text keeps its old value and plus is
		// disabled. Minus is enabled in both cases, and the cursor is moved to the end either way.
		if (this.activity.checkInputToast(i)) {
			this.activity.amountEdit.setText(String.valueOf(i));
		} else{
			this.activity.incrementButton.setEnabled(false);
		}
		this.activity.amountEdit.setSelection(this.activity.amountEdit.getText().toString().length());
	}
}
