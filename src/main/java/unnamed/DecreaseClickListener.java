/*
 * Minus-button handler for the quantity field. It logs the click, lowers the number by one while
 * it stays at least 1, and updates the plus and minus buttons.
 */
package unnamed;

import android.view.View;

import com.pay.ui.payCenter.APBuyInputNumActivity;

public final class DecreaseClickListener implements View.OnClickListener {
	final APBuyInputNumActivity activity;

public DecreaseClickListener(APBuyInputNumActivity hostActivity) {
	this.activity = hostActivity;
}

	@Override
	public void onClick(View view) {
		DataReportManager.getInstance().addRecord("sdk.goods.del", APBuyInputNumActivity.getGoodsDelType(this.activity));
		String input = APBuyInputNumActivity.getAmountInput(this.activity).getText().toString().trim();
		// An empty field gets only the report, and neither button changes.
		if(input != null && input.length() > 0) {
			APBuyInputNumActivity.getIncreaseButton(this.activity).setEnabled(true);
			int count = PayBuyController.parseIntSafe(input);
			// Only counts above 1 are lowered, so the field never drops below 1. For example, 2
			// becomes 1, while 1 leaves the text as it is and disables the minus button.
			if(count > 1) {
				APBuyInputNumActivity.getDecreaseButton(this.activity).setEnabled(true);
				--count;
				APBuyInputNumActivity.getAmountInput(this.activity).setText(String.valueOf(count));
				// Puts the cursor after the new text.
				APBuyInputNumActivity.getAmountInput(this.activity).setSelection(APBuyInputNumActivity.getAmountInput(this.activity).getText().toString().length());
			} else {
				APBuyInputNumActivity.getDecreaseButton(this.activity).setEnabled(false);
			}

		}
	}
}
