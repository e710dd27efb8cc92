/*
 * Pay-button handler for the card input screen: records sdk.pcardinput.pay with the activity's
 * saveType, sets the ReportParams return URL to "0", then calls submitRecharge, the same steps the
 * Enter-key listener takes.
 */
package unnamed;

import android.view.View;

import com.pay.ui.channel.APMCardInputActivity;

public final class CardInputPayListener implements View.OnClickListener {

    final APMCardInputActivity activity;

    public CardInputPayListener(APMCardInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DataReportManager.getInstance().addRecordWithExtra("sdk.pcardinput.pay", this.activity.saveType, null, String.valueOf(5), null);
        ReportParams.getInstance().setReturnUrl("0");
        this.activity.submitRecharge();
    }
}
