/*
 * Lowers the number in the activity's count field by one on each click, never going below 1. It
 * keeps the plus and minus buttons enabled to match. The field's text is turned into a number by
 * the activity's parseCount.
 */
package unnamed;

import android.view.View;

import com.dorrario.activity.QvipPaySVipActivity;

public class SVipDecrementListener implements View.OnClickListener
{
	final QvipPaySVipActivity activity;

	public SVipDecrementListener(QvipPaySVipActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final String text = QvipPaySVipActivity.getCountEdit(this.activity).getText().toString().trim();
		if (text != null && text.length() > 0) {
			QvipPaySVipActivity.getPlusButton(this.activity).setEnabled(true);
			// Plus is re-enabled whenever the field has text, because stepping down always leaves
			// room to grow. Example: "3" becomes "2" with the cursor at the end. "1" stays as it
			// is and only disables minus.
			final int i = this.activity.parseCount(text);
			if (i > 1) {
				QvipPaySVipActivity.getMinusButton(this.activity).setEnabled(true);
				QvipPaySVipActivity.getCountEdit(this.activity).setText(String.valueOf(i - 1));
				QvipPaySVipActivity.getCountEdit(this.activity).setSelection(QvipPaySVipActivity.getCountEdit(this.activity).getText().toString().length());
			}else {
				QvipPaySVipActivity.getMinusButton(this.activity).setEnabled(false);
			}
		}
	}
}
