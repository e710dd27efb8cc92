/*
 * Text watcher for the password field: after each edit, it shows the password field's image button
 * while the field holds text and sets it INVISIBLE when the field is empty. The before and
 * on-change hooks do nothing.
 */
package app.zalberia.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.pay.ui.channel.APMCardInputActivity;

public final class CardValueTextWatcher implements TextWatcher {
	final APMCardInputActivity	activity;

	public CardValueTextWatcher(APMCardInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Runs after every edit, so the button also follows deletes and setText calls that empty
		// the field.
		if (s.length() != 0) {
			APMCardInputActivity.getPasswordInputView(this.activity).getImageButton().setVisibility(View.VISIBLE);
		} else {
			APMCardInputActivity.getPasswordInputView(this.activity).getImageButton().setVisibility(View.INVISIBLE);
		}
	}
}
