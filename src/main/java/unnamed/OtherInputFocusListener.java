/*
 * Focus handler for the quantity field. When the field gains focus and a keyboard is present, it
 * binds the keyboard to that field, shows it, sets mode 3 and moves the cursor to the end.
 */
package unnamed;

import android.view.View;

import com.pay.ui.payCenter.APBuyInputNumActivity;

public final class OtherInputFocusListener implements View.OnFocusChangeListener {
	final APBuyInputNumActivity activity;

public OtherInputFocusListener(APBuyInputNumActivity hostActivity) {
	this.activity = hostActivity;
}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Losing focus, or having no keyboard, does nothing here. The getQqInput field's focus
		// handler differs: it hides the clear button in those cases.
		if(hasFocus && APBuyInputNumActivity.getKeyboard(this.activity) != null) {
			APBuyInputNumActivity.getKeyboard(this.activity).setInputEditText(APBuyInputNumActivity.getAmountInput(this.activity));
			if(APBuyInputNumActivity.getKeyboard(this.activity) != null && (APBuyInputNumActivity.getKeyboard(this.activity).getVisibility() == View.INVISIBLE || APBuyInputNumActivity.getKeyboard(this.activity).getVisibility() == View.GONE)) {
				APBuyInputNumActivity.getKeyboard(this.activity).setVisibility(View.VISIBLE);
			}

			// Mode 3 is used for this field, while the getQqInput field uses mode 2.
			APBuyInputNumActivity.getKeyboard(this.activity).setXMode(3);
			APBuyInputNumActivity.getAmountInput(this.activity).setSelection(APBuyInputNumActivity.getAmountInput(this.activity).getText().toString().length());
		}

	}
}
