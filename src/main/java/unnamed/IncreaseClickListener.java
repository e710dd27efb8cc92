/*
 * Plus-button handler for the quantity field. It logs the click and adds one to the current number
 * if isAmountValid accepts the result; otherwise it disables the plus button.
 */
package unnamed;

import android.view.View;

import com.pay.ui.payCenter.APBuyInputNumActivity;

public final class IncreaseClickListener implements View.OnClickListener {
	final APBuyInputNumActivity activity;

public IncreaseClickListener(APBuyInputNumActivity hostActivity) {
	this.activity = hostActivity;
}

	@Override
	public void onClick(View view) {
		DataReportManager.getInstance().addRecord("sdk.goods.add", APBuyInputNumActivity.getGoodsAddType(this.activity));
		String input = APBuyInputNumActivity.getAmountInput(this.activity).getText().toString().trim();
		int count = 0;
		// An empty field counts as 0, so the first click proposes 1.
		if(input != null && input.length() > 0) {
			count = PayBuyController.parseIntSafe(input);
		}

		// Minus is enabled on every click, whether or not the new count is accepted.
		APBuyInputNumActivity.getDecreaseButton(this.activity).setEnabled(true);
		int next = count + 1;
		// For example, if the field holds 9 and 10 is rejected, 9 stays in the field and plus
		// becomes disabled.
		if(APBuyInputNumActivity.isAmountValid(this.activity, next)) {
			APBuyInputNumActivity.getAmountInput(this.activity).setText(String.valueOf(next));
		} else {
			APBuyInputNumActivity.getIncreaseButton(this.activity).setEnabled(false);
		}

		APBuyInputNumActivity.getAmountInput(this.activity).setSelection(APBuyInputNumActivity.getAmountInput(this.activity).getText().toString().length());
	}
}
