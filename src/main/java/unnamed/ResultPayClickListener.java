/*
 * Pay button on the result screen; it calls TenpayPayer.openQqForward with the activity and the pf
 * value from ReportParams.
 */
package unnamed;

import android.view.View;

import com.pay.ui.common.APResultActivity;

public final class ResultPayClickListener implements View.OnClickListener {
    final APResultActivity activity;
    
    public ResultPayClickListener(APResultActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        TenpayPayer.openQqForward(activity, ReportParams.getInstance().getPf());
    }
}
