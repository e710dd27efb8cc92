/*
 * Submits through the activity only when canSubmit passes, the same check that the Enter key path
 * applies before it submits.
 */
package unnamed;

import android.view.View;

import com.dorrario.activity.QvipPaySVipActivity;

public class SVipSubmitClickListener implements View.OnClickListener {

    final QvipPaySVipActivity activity;

    public SVipSubmitClickListener(QvipPaySVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (QvipPaySVipActivity.canSubmit(activity)) {
            QvipPaySVipActivity.submit(activity);
        }
    }
}
