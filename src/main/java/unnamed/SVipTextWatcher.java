/*
 * Keeps the purchase count field consistent as the user types. It refreshes pay info, shows or
 * hides the clear button, and enables the pay button only for non-empty text. It also strips
 * leading zeros, clamps the count to the activity's maximum with a toast, and sets plus and minus
 * from the minimum and maximum. Several branches call setText on the count field, which runs this
 * watcher again, so each pass must settle on text that the next pass leaves unchanged.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.pay.ui.common.APUICommonMethod;
import com.dorrario.activity.QvipPaySVipActivity;

public class SVipTextWatcher implements TextWatcher
{
	final QvipPaySVipActivity activity;

	public SVipTextWatcher(QvipPaySVipActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(final Editable editable) {
		QvipPaySVipActivity.updatePayInfo(this.activity);
		if (editable.toString().length() > 0) {
			// Pay type 4 never shows the clear button, though the pay button is still enabled.
			if (QvipPaySVipActivity.getPayType(this.activity) != 4) {
				QvipPaySVipActivity.getClearButton(this.activity).setVisibility(View.VISIBLE);
			}
			if (!TextUtils.isEmpty(editable.toString())) {
				QvipPaySVipActivity.getPayButton(this.activity).setEnabled(true);
			}
		}
		else {
			// Empty text hides the clear button, disables pay and, further down, disables minus.
			QvipPaySVipActivity.getClearButton(this.activity).setVisibility(View.GONE);
			QvipPaySVipActivity.getPayButton(this.activity).setEnabled(false);
		}
		if (editable.toString().equals("")) {
			QvipPaySVipActivity.getMinusButton(this.activity).setEnabled(false);
		}
		else {
			final int count = this.activity.parseCount(editable.toString().trim());
			if (count == 0) {
				// When the text parses to 0, the field is cleared, and the nested pass then takes
				// the empty-text branch above.
				QvipPaySVipActivity.getCountEdit(this.activity).setText("");
				QvipPaySVipActivity.getMinusButton(this.activity).setEnabled(false);
			}
			else if (count > QvipPaySVipActivity.getMaxCount(this.activity)) {
				// clamp to the maximum and tell the user
				QvipPaySVipActivity.getPlusButton(this.activity).setEnabled(false);
				// Writing the maximum back runs the watcher again. On that pass the count equals
				// the maximum, so it takes the next branch without showing a second toast.
				QvipPaySVipActivity.getCountEdit(this.activity).setText(String.valueOf(QvipPaySVipActivity.getMaxCount(this.activity)));
				final int length = QvipPaySVipActivity.getCountEdit(this.activity).getText().toString().length();
				if (length > 0) {
					QvipPaySVipActivity.getCountEdit(this.activity).setSelection(length);
				}
				// The toast text is a string resource followed by the maximum count.
				APUICommonMethod.showToastAlert(this.activity, this.activity.getString(2131427430) + QvipPaySVipActivity.getMaxCount(this.activity), null, true);
			}
			else if (count == QvipPaySVipActivity.getMaxCount(this.activity)) {
				QvipPaySVipActivity.getPlusButton(this.activity).setEnabled(false);
				QvipPaySVipActivity.getCountEdit(this.activity).setSelection(QvipPaySVipActivity.getCountEdit(this.activity).getText().toString().length());
			}
			else {
				QvipPaySVipActivity.getPlusButton(this.activity).setEnabled(true);
			}
			// This check uses the count parsed from the typed text, not any value just written
			// back to the field.
			if (count <= QvipPaySVipActivity.getMinCount(this.activity)) {
				QvipPaySVipActivity.getMinusButton(this.activity).setEnabled(false);
			}
			else {
				QvipPaySVipActivity.getMinusButton(this.activity).setEnabled(true);
			}
		}
	}

	@Override
	public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
	}

	@Override
	public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
		// When one character is removed at position 0, pay info is refreshed here, before
		// afterTextChanged refreshes it again.
		if (start == 0 && before == 1 && count == 0) {
			QvipPaySVipActivity.updatePayInfo(this.activity);
		}
		// Text is read from the count field rather than from the charSequence argument. Each strip
		// runs the watcher again, so "007" becomes "07" and then "7". A lone "0" is left here for
		// afterTextChanged to handle.
		final String text = QvipPaySVipActivity.getCountEdit(this.activity).getText().toString().trim();
		switch (text.length()) {
			case 0:
			case 1: {
				break;
			}
			default: {
				// strip a leading zero
				if (text.substring(0, 1).equals("0")) {
					final String stripped = text.substring(1);
					QvipPaySVipActivity.getCountEdit(this.activity).setText(stripped);
					final String newText = QvipPaySVipActivity.getCountEdit(this.activity).getText().toString().trim();
					if (newText.length() > 0) {
						QvipPaySVipActivity.getCountEdit(this.activity).setSelection(newText.length());
					}
				}
				break;
			}
		}
	}
}
