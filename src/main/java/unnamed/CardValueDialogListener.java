/*
 * Dialog confirm handler for the card value screen that stores the recharge amount and channel id
 * in ReportParams, cancels the dialog and finishes the activity with result code 20001.
 */
package unnamed;

import android.content.DialogInterface;

import com.pay.ui.channel.APMCardValueActivity;

public final class CardValueDialogListener implements DialogInterface.OnClickListener {

    final APMCardValueActivity activity;
    final String channelId;

    public CardValueDialogListener(APMCardValueActivity activity, String channelId) {
        this.activity = activity;
        this.channelId = channelId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The amount is stored as its text form, so 30 is kept as "30".
        ReportParams.getInstance().setSandboxUrl(String.valueOf(this.activity.rechargeAmount));
        ReportParams.getInstance().setReturnUrl(this.channelId);
        dialog.cancel();
        APMCardValueActivity.finishWithResultFrom(this.activity, 20001);
    }
}
