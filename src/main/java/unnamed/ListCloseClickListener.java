/*
 * Close handler for the list screen: it logs a gamelist close record with the activity's close
 * type, then exits the activity.
 */
package unnamed;

import android.view.View;

import com.pay.ui.payCenter.APBuyListNumActivity;

public final class ListCloseClickListener implements View.OnClickListener {
	final APBuyListNumActivity activity;

public ListCloseClickListener(APBuyListNumActivity hostActivity) {
	this.activity = hostActivity;
}

	@Override
	public void onClick(View view) {
		DataReportManager.getInstance().addRecord("sdk.gamelist.close", APBuyListNumActivity.getCloseType(this.activity));
		// Runs only after the record has been added.
		APBuyListNumActivity.exitActivity(this.activity);
	}
}
