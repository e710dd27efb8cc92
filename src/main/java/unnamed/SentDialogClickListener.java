/*
 * Cancels the dialog, records sdk.hfpop.sent with the activity's pay type, and then leaves the
 * page through exitPage.
 */
package unnamed;

import android.content.DialogInterface;

import com.pay.ui.channel.APHFPayActivity;

public final class SentDialogClickListener implements DialogInterface.OnClickListener {
	final APHFPayActivity activity;

    public SentDialogClickListener(APHFPayActivity activity) {
    	this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int itemIndex) {
        dialogInterface.cancel();
        DataReportManager.getInstance().addRecord("sdk.hfpop.sent", this.activity.payType);
        APHFPayActivity.exitPage(activity);
    }
}
