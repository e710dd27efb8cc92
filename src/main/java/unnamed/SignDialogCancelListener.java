/*
 * Cancel handler for the sign dialog: records the 'sdk.sign.dialog.cancel' event, cancels the
 * dialog, clears the SDK activities and has the owner send result 8 with -1.
 */
package unnamed;

import android.content.DialogInterface;

final class SignDialogCancelListener implements DialogInterface.OnClickListener {
    final WechatPaySdk owner;

    SignDialogCancelListener(WechatPaySdk sdk) {
        this.owner = sdk;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DataReportManager.getInstance().addRecordWithExtra(
            "sdk.sign.dialog.cancel",
            ReportParams.getInstance().getAmount(),
            null,
            null,
            null
        );
        dialog.cancel();
        UiCommonMethod.clearActivities();
        owner.sendResult(8, -1);
    }
}
