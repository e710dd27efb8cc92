/*
 * Back-button handler for the channel screen that either finishes with a cancelled result or
 * leaves through the activity's reportBackAndExit path.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pay.ui.channel.APChannelActivity;

public final class ChannelBackListener implements View.OnClickListener {

    final APChannelActivity activity;

    public ChannelBackListener(APChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only with a non-empty auth code and caching enabled does the screen finish with
        // RESULT_CANCELED and an empty selectedChannelId extra; otherwise reportBackAndExit
        // handles the exit.
        if (!TextUtils.isEmpty(ReportParams.getInstance().getAuthCode()) && ReportParams.getInstance().isCacheEnabled()) {
            Intent intent = new Intent();
            intent.putExtra("selectedChannelId", "");
            this.activity.setResult(Activity.RESULT_CANCELED, intent);
            UiCommonMethod.closeActivity(this.activity);
        } else {
            APChannelActivity.reportBackAndExit(this.activity);
        }
    }
}
