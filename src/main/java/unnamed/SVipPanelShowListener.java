/*
 * Makes the panel visible when it exists and is not already visible. A missing panel is ignored,
 * and nothing else in the activity changes.
 */
package unnamed;

import android.view.View;

import com.dorrario.activity.QvipPaySVipActivity;

public class SVipPanelShowListener implements View.OnClickListener {

    final QvipPaySVipActivity activity;

    public SVipPanelShowListener(QvipPaySVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (QvipPaySVipActivity.getPanel(activity) != null && QvipPaySVipActivity.getPanel(activity).getVisibility() != View.VISIBLE) {
            QvipPaySVipActivity.getPanel(activity).setVisibility(View.VISIBLE);
        }
    }
}
