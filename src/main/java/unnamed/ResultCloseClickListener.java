/*
 * Close button of the result screen; it delegates to the activity's static result-report helper.
 */
package unnamed;

import android.view.View;

import com.pay.ui.common.APResultActivity;

public final class ResultCloseClickListener implements View.OnClickListener {
    final APResultActivity activity;
    
    public ResultCloseClickListener(APResultActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        APResultActivity.callReportResult(activity);
    }
}
