/*
 * On tap, makes the activity's input panel visible. It does nothing if the panel is null or
 * already shown; the panel toggle listener is the one that hides it.
 */
package unnamed;

import android.view.View;

import com.dorrario.activity.QvipPaySVipActivity;

public class SVipShowPanelClickListener implements View.OnClickListener {
    final QvipPaySVipActivity activity;

    public SVipShowPanelClickListener(QvipPaySVipActivity qvipPaySVipActivity) {
        this.activity = qvipPaySVipActivity;
    }

    @Override
    public void onClick(View view) {
        if (QvipPaySVipActivity.getInputPanel(this.activity) != null && QvipPaySVipActivity.getInputPanel(this.activity).getVisibility() != View.VISIBLE) {
            QvipPaySVipActivity.getInputPanel(this.activity).setVisibility(View.VISIBLE);
        }
    }
}
