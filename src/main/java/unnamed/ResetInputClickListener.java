/*
 * Click handler that empties the quantity field and re-enables the plus button; with the field
 * empty, the plus handler counts from 0.
 */
package unnamed;

import android.view.View;

import com.pay.ui.payCenter.APBuyInputNumActivity;

public final class ResetInputClickListener implements View.OnClickListener {
	final APBuyInputNumActivity activity;

public ResetInputClickListener(APBuyInputNumActivity hostActivity) {
	this.activity = hostActivity;
}

	@Override
	public void onClick(View view) {
		APBuyInputNumActivity.getAmountInput(this.activity).setText("");
		APBuyInputNumActivity.getIncreaseButton(this.activity).setEnabled(true);
	}
}
