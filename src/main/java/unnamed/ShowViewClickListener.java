/*
 * Click handler that makes the custom keyboard visible when it exists and is hidden or gone. It
 * does nothing when the keyboard is absent or already visible, and it leaves the keyboard's bound
 * field and mode unchanged.
 */
package unnamed;

import android.view.View;

import com.pay.ui.payCenter.APBuyInputNumActivity;

public final class ShowViewClickListener implements View.OnClickListener {
	final APBuyInputNumActivity activity;

public ShowViewClickListener(APBuyInputNumActivity hostActivity) {
	this.activity = hostActivity;
}

	@Override
	public void onClick(View view) {
		if(APBuyInputNumActivity.getKeyboard(this.activity) != null && (APBuyInputNumActivity.getKeyboard(this.activity).getVisibility() == View.INVISIBLE || APBuyInputNumActivity.getKeyboard(this.activity).getVisibility() == View.GONE)) {
			APBuyInputNumActivity.getKeyboard(this.activity).setVisibility(View.VISIBLE);
		}

	}
}
