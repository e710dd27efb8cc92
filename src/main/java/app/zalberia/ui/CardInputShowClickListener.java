/*
 * Click handler that shows the custom keyboard again when it is hidden.
 */
package app.zalberia.ui;

import android.view.View;

import com.pay.ui.channel.APMCardInputActivity;

/**
 * 键盘隐藏时将其显示
 */
public final class CardInputShowClickListener implements View.OnClickListener {
	final APMCardInputActivity	activity;

	public CardInputShowClickListener(APMCardInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// INVISIBLE and GONE both count as hidden; a missing keyboard or one that is already
		// VISIBLE is left alone, so repeated taps change nothing.
		if (APMCardInputActivity.getKeyboard(this.activity) != null
				&& (APMCardInputActivity.getKeyboard(this.activity).getVisibility() == View.INVISIBLE || APMCardInputActivity.getKeyboard(
						this.activity).getVisibility() == View.GONE)) {
			APMCardInputActivity.getKeyboard(this.activity).setVisibility(View.VISIBLE);
		}
	}
}
