/*
 * Confirm-button handler that records "sdk.notenough.sure" with the pay type. It stores the pay
 * URL and an amount code in the shared report parameters and clears the bank. It then opens
 * APSaveAccountActivity in mode 0 and cancels the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.pay.ui.saveAccount.APSaveAccountActivity;

final class NotEnoughSureListener implements DialogInterface.OnClickListener {
    final PayProcessor processor;
    final int payType;

    NotEnoughSureListener(PayProcessor processor, int payType) {
        this.processor = processor;
        this.payType = payType;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DataReportManager instance = DataReportManager.getInstance();
        instance.addRecordWithExtra("sdk.notenough.sure", this.processor.reportType, null, String.valueOf(this.payType), null);
        String payUrl = UiCommonMethod.getRemainingAmount(this.payType);
        // An empty result from the lookup leaves any previously stored pay URL in place.
        if (!TextUtils.isEmpty(payUrl)) {
            ReportParams.getInstance().setPayUrl(payUrl);
        }
        ReportParams reportParams;
        // Pay type 0 stores amount code 2, and every other pay type stores 3.
        // PayController.startOrderQuery later reads this value back through getAmount.
        if (this.payType == 0) {
            reportParams = ReportParams.getInstance();
            reportParams.setAmount(2);
        } else {
            reportParams = ReportParams.getInstance();
            reportParams.setAmount(3);
        }
        APSaveAccountActivity.mode = 0;
        PayConfig.getInstance().setBank("");
        Intent intent = new Intent();
        intent.setClass(this.processor.context, APSaveAccountActivity.class);
        UiCommonMethod.startActivityWithAnim(this.processor.context, intent);
        dialogInterface.cancel();
    }
}
