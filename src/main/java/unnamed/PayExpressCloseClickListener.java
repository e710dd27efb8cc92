/*
 * Close handler for the pay-express screen. It logs a close record with the activity's channel id,
 * empties the signature held in ReportParams, and then exits the activity.
 */
package unnamed;

import android.view.View;

import com.pay.ui.payExpress.APPayExpressActivity;

public final class PayExpressCloseClickListener implements View.OnClickListener {
	final APPayExpressActivity activity;

public PayExpressCloseClickListener(APPayExpressActivity hostActivity) {
	this.activity = hostActivity;
}

	@Override
	public void onClick(View view) {
		DataReportManager.getInstance().addRecord("sdk.payexpress.close", APPayExpressActivity.getChannelId(this.activity));
		// The signature is emptied before exitActivity runs.
		ReportParams.getInstance().setSignature("");
		APPayExpressActivity.exitActivity(this.activity);
	}
}
