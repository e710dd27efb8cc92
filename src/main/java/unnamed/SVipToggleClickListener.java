/*
 * Flips the activity's expanded flag, then redraws the toggle icon from the flag read back
 * afterward, so the icon follows the stored state.
 */
package unnamed;

import android.view.View;

import com.dorrario.activity.QvipPaySVipActivity;

public class SVipToggleClickListener implements View.OnClickListener {

    final QvipPaySVipActivity activity;

    public SVipToggleClickListener(QvipPaySVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QvipPaySVipActivity.setExpanded(activity, !QvipPaySVipActivity.isExpanded(activity));
        QvipPaySVipActivity.updateToggleIcon(activity, QvipPaySVipActivity.isExpanded(activity));
    }
}
