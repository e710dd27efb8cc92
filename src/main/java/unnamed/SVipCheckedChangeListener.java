/*
 * Passes each checked-state change of a compound button to the activity's setSwitchChecked,
 * forwarding the new state unchanged.
 */
package unnamed;

import android.widget.CompoundButton;

import com.dorrario.activity.QvipPaySVipActivity;

public class SVipCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final QvipPaySVipActivity activity;

    public SVipCheckedChangeListener(QvipPaySVipActivity qvipPaySVipActivity) {
        this.activity = qvipPaySVipActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        QvipPaySVipActivity.setSwitchChecked(this.activity, isChecked);
    }
}
