/*
 * Handles the cancel click on APHFPayActivity. It stores the phone number in ReportParams, records
 * one back event, then finishes the pay and closes the activity. When picking the event key, pay
 * type 4 takes precedence over the info page.
 */
package unnamed;

import android.view.View;

import com.pay.ui.channel.APHFPayActivity;

public final class CancelClickListener implements View.OnClickListener {
	final APHFPayActivity activity;

	public CancelClickListener(APHFPayActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View view) {
        ReportParams.getInstance().setSandboxUrl(APHFPayActivity.getPhoneNum(activity));
        if (APHFPayActivity.getPayType(activity) == 4)
            DataReportManager.getInstance().addRecord("sdk.hf.smsverify.back", activity.payType);
        else if (APHFPayActivity.isInfoPage(activity))
            DataReportManager.getInstance().addRecord("sdk.hfinfo.back", activity.payType);
        else
            DataReportManager.getInstance().addRecord("sdk.hf.back", activity.payType);
        // The record above is written before the pay is finished and the activity closed.
        APHFPayActivity.finishPay(activity);
        UiCommonMethod.closeActivity(activity);
    }
}
