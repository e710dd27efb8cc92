/*
 * On tap, hides the activity's input panel if it exists and is visible, and then always calls
 * resetPanel. The reset therefore also runs when the panel was already hidden or is null.
 */
package unnamed;

import android.view.View;

import com.dorrario.activity.QvipPaySVipActivity;

public class SVipPanelToggleClickListener implements View.OnClickListener {
    final QvipPaySVipActivity activity;

    public SVipPanelToggleClickListener(QvipPaySVipActivity qvipPaySVipActivity) {
        this.activity = qvipPaySVipActivity;
    }

    @Override
    public void onClick(View view) {
        if (QvipPaySVipActivity.getInputPanel(this.activity) != null && QvipPaySVipActivity.getInputPanel(this.activity).getVisibility() == View.VISIBLE) {
            QvipPaySVipActivity.getInputPanel(this.activity).setVisibility(View.GONE);
        }
        QvipPaySVipActivity.resetPanel(this.activity);
    }
}
