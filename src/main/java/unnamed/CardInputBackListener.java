/*
 * Back-button handler for the card input screen: records sdk.pcardinput.back with the activity's
 * saveType and extra value "5", then closes the activity through UiCommonMethod.
 */
package unnamed;

import android.view.View;

import com.pay.ui.channel.APMCardInputActivity;

public final class CardInputBackListener implements View.OnClickListener {

    final APMCardInputActivity activity;

    public CardInputBackListener(APMCardInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DataReportManager.getInstance().addRecordWithExtra("sdk.pcardinput.back", this.activity.saveType, null, String.valueOf(5), null);
        UiCommonMethod.closeActivity(this.activity);
    }
}
