/*
 * Close-button handler for the input screen. It hides the custom keyboard if it is showing, logs a
 * close record whose event name depends on the activity's close-check type, and then exits the
 * activity.
 */
package unnamed;

import android.view.View;

import com.pay.ui.payCenter.APBuyInputNumActivity;

public final class CloseClickListener implements View.OnClickListener {
	final APBuyInputNumActivity activity;

public CloseClickListener(APBuyInputNumActivity hostActivity) {
	this.activity = hostActivity;
}

	@Override
	public void onClick(View view) {
		if(APBuyInputNumActivity.getKeyboard(this.activity) != null && APBuyInputNumActivity.getKeyboard(this.activity).getVisibility() == View.VISIBLE) {
			APBuyInputNumActivity.getKeyboard(this.activity).setVisibility(View.GONE);
		}

		// A close-check type of 0 logs the game-input close event; any other value logs the goods
		// close event, each with its own type value.
		if(APBuyInputNumActivity.getCloseCheckType(this.activity) == 0) {
			DataReportManager.getInstance().addRecord("sdk.gameinput.close", APBuyInputNumActivity.getGameInputCloseType(this.activity));
		} else {
			DataReportManager.getInstance().addRecord("sdk.goods.close", APBuyInputNumActivity.getGoodsCloseType(this.activity));
		}

		// Exit runs last, after the keyboard is hidden and the record is added.
		APBuyInputNumActivity.exitActivity(this.activity);
	}
}
