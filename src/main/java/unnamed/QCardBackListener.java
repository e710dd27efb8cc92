/*
 * Back-button handler for the card pay screen: records sdk.qcard.back with the activity's
 * channelId, then closes the activity through UiCommonMethod.
 */
package unnamed;

import android.view.View;

import com.pay.ui.channel.APQCardPayActivity;

public final class QCardBackListener implements View.OnClickListener {

    final APQCardPayActivity activity;

    public QCardBackListener(APQCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DataReportManager.getInstance().addRecord("sdk.qcard.back", this.activity.channelId);
        UiCommonMethod.closeActivity(this.activity);
    }
}
