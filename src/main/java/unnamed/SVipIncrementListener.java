/*
 * Raises the number in the activity's count field by one on each click, reading an empty field as
 * 0. The activity's isCountAllowed decides whether the new value is written or the plus button is
 * disabled instead.
 */
package unnamed;

import android.view.View;

import com.dorrario.activity.QvipPaySVipActivity;

public class SVipIncrementListener implements View.OnClickListener
{
	final QvipPaySVipActivity activity;

	public SVipIncrementListener(QvipPaySVipActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final String text = QvipPaySVipActivity.getCountEdit(this.activity).getText().toString().trim();
		int i = 0;
		if (text != null && text.length() > 0) {
			i = this.activity.parseCount(text);
		}
		// Minus is enabled even when the increment is refused. Example: an empty field becomes
		// "1".
		QvipPaySVipActivity.getMinusButton(this.activity).setEnabled(true);
		++i;
		if (QvipPaySVipActivity.isCountAllowed(this.activity, i)) {
			QvipPaySVipActivity.getCountEdit(this.activity).setText(String.valueOf(i));
		}
		else {
			QvipPaySVipActivity.getPlusButton(this.activity).setEnabled(false);
		}
		// The cursor moves to the end in both branches, including when the text did not change.
		QvipPaySVipActivity.getCountEdit(this.activity).setSelection(QvipPaySVipActivity.getCountEdit(this.activity).getText().toString().length());
	}
}
