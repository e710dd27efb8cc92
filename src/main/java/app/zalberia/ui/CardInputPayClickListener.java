/*
 * Pay-button handler: it records a pay-click event with the activity's report data, then calls the
 * activity's submit, the same call Enter makes.
 */
package app.zalberia.ui;

import android.view.View;

import com.pay.ui.channel.APMCardInputActivity;

public final class CardInputPayClickListener implements View.OnClickListener {
	final APMCardInputActivity	activity;

	public CardInputPayClickListener(APMCardInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		PayReporter.getInstance().addDetailedRecord("sdk.pcardinput.pay", this.activity.reportData, null, "5", null);
		this.activity.submit();
	}
}
