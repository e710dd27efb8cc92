/*
 * Click handler that shows the custom keyboard when it exists but is invisible or gone. A keyboard
 * that is already visible, or no keyboard at all, leaves nothing to do, and the keyboard is not
 * rebound to any field.
 */
package unnamed;

import android.view.View;

import com.pay.ui.payCenter.APBuyInputNumActivity;

public final class ShowInputClickListener implements View.OnClickListener {
	final APBuyInputNumActivity activity;

public ShowInputClickListener(APBuyInputNumActivity hostActivity) {
	this.activity = hostActivity;
}

	@Override
	public void onClick(View view) {
		if(APBuyInputNumActivity.getKeyboard(this.activity) != null && (APBuyInputNumActivity.getKeyboard(this.activity).getVisibility() == View.INVISIBLE || APBuyInputNumActivity.getKeyboard(this.activity).getVisibility() == View.GONE)) {
			APBuyInputNumActivity.getKeyboard(this.activity).setVisibility(View.VISIBLE);
		}

	}
}
