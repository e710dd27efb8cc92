/*
 * Retry button on the internal result screen; it sends the user back through the activity's
 * goBack().
 */
package unnamed;

import android.view.View;

import com.pay.ui.common.APInternalResultActivity;

public final class ResultRetryClickListener implements View.OnClickListener {
    final APInternalResultActivity activity;
    
    public ResultRetryClickListener(APInternalResultActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.goBack();
    }
}
