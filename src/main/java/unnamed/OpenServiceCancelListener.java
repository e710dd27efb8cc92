/*
 * On a cancel click, logs the back event, forces the activity stack clear and reports failure code
 * 2 with a fixed message.
 */
package unnamed;

import android.view.View;

import com.pay.ui.payCenter.APOpenServiceWebActivity;

public final class OpenServiceCancelListener implements View.OnClickListener {
    public OpenServiceCancelListener(APOpenServiceWebActivity activity) {
    }

    @Override
    public void onClick(View v) {
        DataReportManager.getInstance().addRecord("sdk.webmonthlist.back", ReportParams.getInstance().getAmount());
        UiCommonMethod.setClearForced();
        PayBuyController.reportFailure(2, "openservice cancel");
    }
}
