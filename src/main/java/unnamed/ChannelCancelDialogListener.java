/*
 * Dialog click handler that cancels the dialog, resets the payment selection values held in
 * ReportParams and PayConfig, and cancels any pending PayTask callback.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.pay.ui.channel.APChannelActivity;

public final class ChannelCancelDialogListener implements DialogInterface.OnClickListener {

    /**
     * Index given at construction and written through ReportParams.setAmount on click.
     */
    final int channelIndex;

    public ChannelCancelDialogListener(APChannelActivity activity, int index) {
        this.channelIndex = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        ReportParams.getInstance().setAmount(channelIndex);
        String mobile = PayConfig.getInstance().getMobile();
        // With a non-empty mobile, setBank receives the mobile and setCardNumber the mobile
        // location; with none, both keep their earlier values.
        if (!TextUtils.isEmpty(mobile)) {
            String mobileLoc = PayConfig.getInstance().getMobileLoc();
            PayConfig.getInstance().setBank(mobile);
            PayConfig.getInstance().setCardNumber(mobileLoc);
        }

        ReportParams.getInstance().setSignature("");
        ReportParams.getInstance().setAuthCode("");
        ReportParams.getInstance().setSandboxUrl(ReportParams.getInstance().getServerUrl());
        // The shared static callback is cancelled and then nulled, so a later click finds nothing
        // left to cancel.
        if (PayTask.pendingCallback != null) {
            PayTask.pendingCallback.cancel();
            PayTask.pendingCallback = null;
        }

    }
}
