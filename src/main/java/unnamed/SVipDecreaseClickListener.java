/*
 * Lowers the count in the field by one when it is above 1 and moves the cursor to the end. At 1 or
 * below it only disables the minus button. An empty field is ignored, and plus is enabled on every
 * non-empty press.
 */
package unnamed;

import android.view.View;

import com.dorrario.activity.QvipPaySVipActivity;

public class SVipDecreaseClickListener implements View.OnClickListener {

    final QvipPaySVipActivity activity;

    public SVipDecreaseClickListener(QvipPaySVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String e = QvipPaySVipActivity.getEditText(activity).getText().toString().trim();
        if (e != null && e.length() > 0) {
            QvipPaySVipActivity.getPlusButton(activity).setEnabled(true);
            int i = activity.parseCount(e);
            if (i > 1) {
                QvipPaySVipActivity.getMinusButton(activity).setEnabled(true);
                // For example, 3 becomes 2. The floor here is a fixed 1, not the activity's
                // minimum count.
                i--;
                QvipPaySVipActivity.getEditText(activity).setText(String.valueOf(i));
                QvipPaySVipActivity.getEditText(activity).setSelection(QvipPaySVipActivity.getEditText(activity).getText().toString().length());
            } else {
                QvipPaySVipActivity.getMinusButton(activity).setEnabled(false);
            }
        }
    }
}
