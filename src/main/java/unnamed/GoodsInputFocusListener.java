/*
 * Focus handler for the field returned by getQqInput. When that field gains focus, it binds the
 * custom keyboard to it, shows the keyboard, switches it to mode 2 and moves the cursor to the
 * end. When the field loses focus, it hides the clear button.
 */
package unnamed;

import android.view.View;

import com.pay.ui.payCenter.APBuyInputNumActivity;

public final class GoodsInputFocusListener implements View.OnFocusChangeListener {
	final APBuyInputNumActivity activity;

public GoodsInputFocusListener(APBuyInputNumActivity hostActivity) {
	this.activity = hostActivity;
}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// With no keyboard, a focus gain falls through to the else branch, so the clear button is
		// hidden just as on focus loss.
		if(hasFocus && APBuyInputNumActivity.getKeyboard(this.activity) != null) {
			APBuyInputNumActivity.getKeyboard(this.activity).setInputEditText(APBuyInputNumActivity.getQqInput(this.activity));
			if(APBuyInputNumActivity.getKeyboard(this.activity) != null && (APBuyInputNumActivity.getKeyboard(this.activity).getVisibility() == View.INVISIBLE || APBuyInputNumActivity.getKeyboard(this.activity).getVisibility() == View.GONE)) {
				APBuyInputNumActivity.getKeyboard(this.activity).setVisibility(View.VISIBLE);
			}

			APBuyInputNumActivity.getKeyboard(this.activity).setXMode(2);
			APBuyInputNumActivity.getQqInput(this.activity).setSelection(APBuyInputNumActivity.getQqInput(this.activity).getText().toString().length());
			// The clear button is shown only when the field already holds text.
			if(APBuyInputNumActivity.getQqInput(this.activity).getText().toString().length() > 0) {
				APBuyInputNumActivity.getClearButton(this.activity).setVisibility(View.VISIBLE);
			}
		} else {
			APBuyInputNumActivity.getClearButton(this.activity).setVisibility(View.GONE);
		}

	}
}
