/*
 * Focus listener for the card-input password field: gaining focus scrolls the form to the input
 * and points the custom keyboard at the password text; losing focus hides the password field's
 * image button (GONE).
 */
package app.zalberia.ui;

import android.view.View;

import com.pay.ui.channel.APMCardInputActivity;

public final class CardInputFocusListener implements View.OnFocusChangeListener {
	final APMCardInputActivity	activity;

	public CardInputFocusListener(APMCardInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			APMCardInputActivity.scrollToInput(this.activity);
			// The keyboard may not exist yet, so it is only retargeted when present.
			if (APMCardInputActivity.getKeyboard(this.activity) != null) {
				APMCardInputActivity.getKeyboard(this.activity).setInputEditText(APMCardInputActivity.getPasswordEditText(this.activity));
			}
		} else {
			APMCardInputActivity.getPasswordInputView(this.activity).getImageButton().setVisibility(View.GONE);
		}
	}
}
