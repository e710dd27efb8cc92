/*
 * Click handler that cancels the dialog, records the 'sdk.sign.finishDialog.finish' event with
 * ReportParams' amount, then has the owning WechatPaySdk finish signing.
 */
package unnamed;

import android.content.DialogInterface;

final class FinishDialogOkListener implements DialogInterface.OnClickListener {
    final WechatPaySdk owner;

    FinishDialogOkListener(WechatPaySdk sdk) {
        this.owner = sdk;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        DataReportManager.getInstance().addRecordWithExtra(
            "sdk.sign.finishDialog.finish",
            ReportParams.getInstance().getAmount(),
            null,
            null,
            null
        );
        owner.finishSign();
    }
}
