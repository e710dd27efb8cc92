/*
 * Dialog click handler that cancels the dialog and opens APResultActivity from the channel screen
 * with an animated transition.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.pay.ui.channel.APChannelActivity;
import com.pay.ui.common.APResultActivity;

public final class ChannelResultDialogListener implements DialogInterface.OnClickListener {

    final APChannelActivity activity;

    public ChannelResultDialogListener(APChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        dialog.cancel();
        Bundle bundle = new Bundle();
        // The result screen receives the current ReportParams status code under the extra key
        // channel.
        bundle.putInt("channel", ReportParams.getInstance().getStatusCode());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this.activity, APResultActivity.class);
        UiCommonMethod.startActivityWithAnim(this.activity, intent);
    }
}
