/*
 * Handles the increase button of a count field on the activity. It reads the typed count, adds
 * one, and writes the result back when isCountValid accepts it; otherwise it disables the increase
 * button.
 */
package unnamed;

import android.view.View;

import com.dorrario.activity.QvipPaySVipActivity;

public class AmountIncrementListener implements View.OnClickListener {
    final QvipPaySVipActivity activity;

    public AmountIncrementListener(QvipPaySVipActivity qvipPaySVipActivity) {
        this.activity = qvipPaySVipActivity;
    }

    @Override
    public void onClick(View view) {
        // An empty or blank field counts as zero, so the first tap yields 1.
        int count = 0;
        String trim = QvipPaySVipActivity.getCountInput(this.activity).getText().toString().trim();
        if (trim != null && trim.length() > 0) {
            count = this.activity.parseCount(trim);
        }
        // An increment always leaves room to go back down, so decrease is enabled before the
        // check.
        QvipPaySVipActivity.getDecreaseButton(this.activity).setEnabled(true);
        count++;
        if (QvipPaySVipActivity.isCountValid(this.activity, count)) {
            QvipPaySVipActivity.getCountInput(this.activity).setText(String.valueOf(count));
        } else {
            QvipPaySVipActivity.getIncreaseButton(this.activity).setEnabled(false);
        }
        // Moves the cursor to the end of the text so further typing appends.
        QvipPaySVipActivity.getCountInput(this.activity).setSelection(QvipPaySVipActivity.getCountInput(this.activity).getText().toString().length());
    }
}
