package app.pay.callback;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.gardatec.android.qqplugin.control.MyKeyboardWindow;
import com.pay.ui.channel.APHFPayActivity;

/**
 * A field that gains focus gets the keyboard's input and shows its clear icon when it has text;
 * one that loses focus hides the icon.
 */
public final class EditFocusChangeListener implements View.OnFocusChangeListener {
	final APHFPayActivity activity;
	final MyKeyboardWindow keyboardWindow;
	final EditText editText;
	final ImageButton clearButton;

	public EditFocusChangeListener(APHFPayActivity activity, MyKeyboardWindow keyboardWindow, EditText editText,
			ImageButton clearButton) {
		this.activity = activity;
		this.keyboardWindow = keyboardWindow;
		this.editText = editText;
		this.clearButton = clearButton;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			keyboardWindow.setInputEditText(editText);
			if (editText.getText().length() > 0) {
				clearButton.setVisibility(View.VISIBLE);
			}
			APHFPayActivity.showKeyboardDelayed(activity);
			return;
		}
		clearButton.setVisibility(View.INVISIBLE);
	}
}
