/*
 * Hides the panel if it exists and is visible, then always tells the activity the panel was
 * dismissed, even when it was already hidden or missing.
 */
package unnamed;

import android.view.View;

import com.dorrario.activity.QvipPaySVipActivity;

public class SVipHideListener implements View.OnClickListener {

    final QvipPaySVipActivity activity;

    public SVipHideListener(QvipPaySVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (QvipPaySVipActivity.getPanel(activity) != null && QvipPaySVipActivity.getPanel(activity).getVisibility() == View.VISIBLE) {
            QvipPaySVipActivity.getPanel(activity).setVisibility(View.GONE);
        }
        QvipPaySVipActivity.onPanelDismissed(activity);
    }
}
