/*
 * Cancel listener for the progress dialog: it drops NetClient's pending requests, and if no
 * payment request is busy it logs and reports error 2.
 */
package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import android.content.DialogInterface;

public final class ProgressCancelListener implements DialogInterface.OnCancelListener {

	@Override
	public final void onCancel(DialogInterface dialog) {
		NetClient.cancelRequests();
		
		if (PayRequestHolder.getInstance().busy == false) {
			PayLog.log("APCommonMethod", "progressdialog onCancel");
			APCommMethod.payErrorCallBack(2, "");
		}
	}
}
