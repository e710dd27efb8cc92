/*
 * Records sdk.hfpop.nonsent with the activity's pay type and cancels the dialog, leaving the
 * activity on its page.
 */
package unnamed;

import android.content.DialogInterface;

import com.pay.ui.channel.APHFPayActivity;

public final class NonSentDialogClickListener implements DialogInterface.OnClickListener {
	final APHFPayActivity activity;

	public NonSentDialogClickListener(APHFPayActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(DialogInterface dialogInterface, int itemIndex) {
    	DataReportManager.getInstance().addRecord("sdk.hfpop.nonsent", this.activity.payType);
        dialogInterface.cancel();
    }
}
