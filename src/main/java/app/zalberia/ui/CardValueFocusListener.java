/*
 * Focus listener for the card number field on the card-input screen: gaining focus points the
 * custom keyboard at the number text, and losing focus hides the number field's image button
 * (GONE).
 */
package app.zalberia.ui;

import android.view.View;

import com.pay.ui.channel.APMCardInputActivity;

public final class CardValueFocusListener implements View.OnFocusChangeListener {
	final APMCardInputActivity	activity;

	public CardValueFocusListener(APMCardInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// Precondition: the keyboard must already exist, because it is used here without a
			// null check.
			APMCardInputActivity.getKeyboard(this.activity).setInputEditText(APMCardInputActivity.getNumberEditText(this.activity));
		} else {
			APMCardInputActivity.getNumberInputView(this.activity).getImageButton().setVisibility(View.GONE);
		}
	}
}
