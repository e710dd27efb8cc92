/*
 * Lowers the amount in the activity's amountEdit by one, never going below 1, and keeps the
 * enabled state of the plus and minus buttons in step with the value.
 */
package unnamed;

import android.view.View;

import com.pay.tool.APTypeChange;
import com.dorrario.QvipPaySVipActivity;

public class SVipDecrementClickListener
	implements View.OnClickListener
{
	final QvipPaySVipActivity activity;

	public SVipDecrementClickListener(QvipPaySVipActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		String text = this.activity.amountEdit.getText().toString().trim();
		// Empty text changes nothing. Otherwise plus is re-enabled, since a lower value leaves
		// room to rise. A value of 3 becomes 2 and minus stays enabled, while a value of 1 or less
		// is left as it is and minus is disabled.
		if ((text != null) && (text.length() > 0))
		{
			this.activity.incrementButton.setEnabled(true);
			int i = APTypeChange.StringToInt(text);
			if (i > 1)
			{
				this.activity.decrementButton.setEnabled(true);
				i--;
				this.activity.amountEdit.setText(String.valueOf(i));
				// Puts the cursor at the end of the new text, so further typing appends to the
				// number.
				this.activity.amountEdit.setSelection(this.activity.amountEdit.getText().toString().length());
				return;
			}
			this.activity.decrementButton.setEnabled(false);
		}
	}
}
