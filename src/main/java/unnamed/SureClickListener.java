/*
 * Confirm-button handler. It logs a sure record carrying the trimmed quantity text, then starts
 * payment if validateInput passes.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.pay.ui.payCenter.APBuyInputNumActivity;
import com.dorrario.qres.MR;

public final class SureClickListener implements View.OnClickListener {
	final APBuyInputNumActivity activity;

public SureClickListener(APBuyInputNumActivity hostActivity) {
	this.activity = hostActivity;
}

	@Override
	public void onClick(View view) {
		String input = APBuyInputNumActivity.getAmountInput(this.activity).getText().toString().trim();
		// A sure-check type of 0 logs the game-input event with the input prefixed by b. Any other
		// value logs the goods event prefixed by c, so an input of 5 is sent as c5.
		if(APBuyInputNumActivity.getSureCheckType(this.activity) == 0) {
			DataReportManager.getInstance().addRecordWithExtra("sdk.gameinput.sure", APBuyInputNumActivity.getGameInputSureType(this.activity), null, "b" + input, null);
		} else {
			DataReportManager.getInstance().addRecordWithExtra("sdk.goods.sure", APBuyInputNumActivity.getGoodsSureType(this.activity), null, "c" + input, null);
		}

		// The click is logged even when validation then stops the payment.
		if(this.activity.validateInput()) {
			APBuyInputNumActivity.prepareDoPay(this.activity);
		}

	}
}
