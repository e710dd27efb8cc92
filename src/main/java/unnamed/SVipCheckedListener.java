/*
 * Copies the new checked state into the SVip activity every time the button changes; the button
 * itself is not read.
 */
package unnamed;

import android.widget.CompoundButton;

import com.dorrario.activity.QvipPaySVipActivity;

public class SVipCheckedListener implements CompoundButton.OnCheckedChangeListener{


    final QvipPaySVipActivity activity;

    public SVipCheckedListener(QvipPaySVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        QvipPaySVipActivity.setChecked(activity, isChecked);
    }
}
