/*
 * Fetches a new verify-code picture on request, logging the change with the verify type.
 */
package unnamed;

import android.view.View;

import com.pay.ui.common.APPayVerifyCodeActivity;

public final class VerifyCodeRefreshListener implements View.OnClickListener {
    final APPayVerifyCodeActivity activity;

    public VerifyCodeRefreshListener(APPayVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DataReportManager.getInstance().addRecordWithExtra("sdk.vc.picchange", ReportParams.getInstance().getAmount(), null, String.valueOf(APPayVerifyCodeActivity.getVerifyType(this.activity)), null);
        // The old input is cleared first so it is not submitted against the new code.
        APPayVerifyCodeActivity.getCodeInput(this.activity).setText("");
        APPayVerifyCodeActivity.requestVerifyCode(this.activity);
    }
}
