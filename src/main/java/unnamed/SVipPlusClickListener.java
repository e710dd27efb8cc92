/*
 * Raises the SVip amount by one on each plus tap. The activity's checkAmount decides whether the
 * new value is allowed.
 */
package unnamed;

import android.view.View;

import com.pay.tool.APTypeChange;
import com.dorrario.activity.QvipPaySVipActivity;

public class SVipPlusClickListener implements View.OnClickListener {
    final QvipPaySVipActivity activity;

    public SVipPlusClickListener(QvipPaySVipActivity qvipPaySVipActivity) {
        this.activity = qvipPaySVipActivity;
    }

    @Override
    public void onClick(View view) {
        // An empty field counts as 0, so the first tap proposes 1.
        int amount = 0;
        String trim = QvipPaySVipActivity.amountEditText(this.activity).getText().toString().trim();
        if (trim != null && trim.length() > 0) {
            amount = APTypeChange.StringToInt(trim);
        }
        // Minus is enabled unconditionally; the amount watcher can disable it again after setText.
        QvipPaySVipActivity.minusButton(this.activity).setEnabled(true);
        int newAmount = amount + 1;
        if (QvipPaySVipActivity.checkAmount(this.activity, newAmount)) {
            QvipPaySVipActivity.amountEditText(this.activity).setText(String.valueOf(newAmount));
        } else {
            // When the value is rejected the field keeps its old text, and only plus is disabled.
            QvipPaySVipActivity.plusButton(this.activity).setEnabled(false);
        }
        // Runs in both branches, so the cursor ends at the end of the text.
        QvipPaySVipActivity.amountEditText(this.activity).setSelection(QvipPaySVipActivity.amountEditText(this.activity).getText().toString().length());
    }
}
