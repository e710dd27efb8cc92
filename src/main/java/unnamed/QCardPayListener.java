/*
 * Pay-button handler for the card pay screen: records sdk.qcard.pay with the activity's channelId
 * before calling submitRecharge.
 */
package unnamed;

import android.view.View;

import com.pay.ui.channel.APQCardPayActivity;

public final class QCardPayListener implements View.OnClickListener {

    final APQCardPayActivity activity;

    public QCardPayListener(APQCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DataReportManager.getInstance().addRecord("sdk.qcard.pay", this.activity.channelId);
        this.activity.submitRecharge();
    }
}
