/*
 * Handles cancellation of the bridge's pay dialog by reporting it and closing the bridge with an
 * error code.
 */
package unnamed;

import android.content.DialogInterface;

import com.dorrario.activity.QvipPayBridgeActivity;
import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;

public class PayDialogCancelListener implements DialogInterface.OnCancelListener {

    final QvipPayBridgeActivity activity;

    public PayDialogCancelListener(QvipPayBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Once the activity is finishing, nothing is reported or closed.
        if (activity.isFinishing()) {
            return;
        }

        // A zero sequence skips the report, but the bridge is still closed.
        if (com.dorrario.utils.DorraRioUtils.mReportSeq != 0L) {
            VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "cancelDialog", null, 0, null);
        }

        // Set before closeBridgeWithError so the code is already on the activity when that call
        // runs.
        activity.reportRetCode = 668813;
        QvipPayBridgeActivity.closeBridgeWithError(activity);
    }
}
