package com.gardatec.sdk.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/** The pay password field of the sdk screens: its text, and a listener told of each change. */
public class PasswdEditText extends EditText {

	public PasswdEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public String getInputText() {
		return getText().toString();
	}

	public void setOnPasswdInputListener(final OnPasswdInputListener listener) {
		addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				listener.onPasswdInput();
			}
		});
	}
}
