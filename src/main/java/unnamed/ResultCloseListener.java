/*
 * On a close click, asks the result activity to report its result.
 */
package unnamed;

import android.view.View;

import com.pay.ui.common.APResultActivity;

public final class ResultCloseListener implements View.OnClickListener {
    final APResultActivity activity;

    public ResultCloseListener(APResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        APResultActivity.callReportResult(this.activity);
    }
}
