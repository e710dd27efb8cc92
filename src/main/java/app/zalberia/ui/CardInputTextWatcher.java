/*
 * Text watcher for the card number field: after each edit, it shows the number field's image
 * button if the field holds text and hides it if the field is empty. Only afterTextChanged does
 * any work.
 */
package app.zalberia.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.pay.ui.channel.APMCardInputActivity;

public final class CardInputTextWatcher implements TextWatcher {
	final APMCardInputActivity	activity;

	public CardInputTextWatcher(APMCardInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// INVISIBLE keeps the button's space in the layout, so the row does not shift as text is
		// typed and cleared.
		if (s.length() != 0) {
			APMCardInputActivity.getNumberInputView(this.activity).getImageButton().setVisibility(View.VISIBLE);
		} else {
			APMCardInputActivity.getNumberInputView(this.activity).getImageButton().setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
