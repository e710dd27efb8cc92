package app.pay.callback;

import android.content.DialogInterface;

import com.pay.tool.APDataReportManager;
import com.pay.ui.channel.APHFPayActivity;

/**
 * The "成功发送" button of the did-you-send question after the system SMS screen: reports the tap
 * and asks for the pay result (direct charge goes straight to the result page).
 */
public final class SmsSentClickListener implements DialogInterface.OnClickListener {
	final APHFPayActivity activity;

	public SmsSentClickListener(APHFPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		APDataReportManager.getInstance().insertData("sdk.hfpop.sent", activity.payMode);
		dialog.cancel();
		APHFPayActivity.queryPayResult(activity);
	}
}
