package app.pay.callback;

import android.view.View;

import com.gardatec.android.qqplugin.control.MyKeyboardWindow;
import com.pay.ui.channel.APHFPayActivity;

/** A tap on an input field brings the screen's own keyboard back when it is hidden. */
public final class EditClickListener implements View.OnClickListener {
	final APHFPayActivity activity;
	final MyKeyboardWindow keyboardWindow;

	public EditClickListener(APHFPayActivity activity, MyKeyboardWindow keyboardWindow) {
		this.activity = activity;
		this.keyboardWindow = keyboardWindow;
	}

	@Override
	public final void onClick(View v) {
		if (keyboardWindow != null && (keyboardWindow.getVisibility() == View.INVISIBLE
				|| keyboardWindow.getVisibility() == View.GONE)) {
			keyboardWindow.setVisibility(View.VISIBLE);
			APHFPayActivity.showKeyboardDelayed(activity);
		}
	}
}
