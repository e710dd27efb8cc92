/*
 * Back-button handler for the card value screen: records sdk.pcard.back, then cancels the screen
 * through APMCardValueActivity.cancelFromOutside.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.pay.ui.channel.APMCardValueActivity;

public final class CardValueBackListener implements View.OnClickListener {

    final APMCardValueActivity activity;

    public CardValueBackListener(APMCardValueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DataReportManager.getInstance().addRecordWithExtra("sdk.pcard.back", this.activity.saveType, null, String.valueOf(5), null);
        String referrer = ReportParams.getInstance().getReferrer();
        // A non-empty referrer is copied into the sandbox URL field before cancelling; a null or
        // empty referrer leaves that field unchanged.
        if (!TextUtils.isEmpty(referrer)) {
            ReportParams.getInstance().setSandboxUrl(referrer);
        }

        APMCardValueActivity.cancelFromOutside(this.activity);
    }
}
