/*
 * Lowers the SVip amount by one on each minus tap and never takes it below 1. An empty field makes
 * the tap do nothing.
 */
package unnamed;

import android.view.View;

import com.pay.tool.APTypeChange;
import com.dorrario.activity.QvipPaySVipActivity;

public class SVipMinusClickListener implements View.OnClickListener {
    final QvipPaySVipActivity activity;

    public SVipMinusClickListener(QvipPaySVipActivity qvipPaySVipActivity) {
        this.activity = qvipPaySVipActivity;
    }

    @Override
    public void onClick(View view) {
        String trim = QvipPaySVipActivity.amountEditText(this.activity).getText().toString().trim();
        if (trim != null && trim.length() > 0) {
            // Lowering the amount moves it away from the maximum, so plus is enabled again.
            QvipPaySVipActivity.plusButton(this.activity).setEnabled(true);
            int amount = APTypeChange.StringToInt(trim);
            // "3" becomes "2". At "1" the text stays as it is and only the minus button is
            // disabled.
            if (amount > 1) {
                QvipPaySVipActivity.minusButton(this.activity).setEnabled(true);
                // setText fires the amount watcher, which re-checks minus against the activity's
                // minimum.
                QvipPaySVipActivity.amountEditText(this.activity).setText(String.valueOf(amount - 1));
                QvipPaySVipActivity.amountEditText(this.activity).setSelection(QvipPaySVipActivity.amountEditText(this.activity).getText().toString().length());
                return;
            }
            QvipPaySVipActivity.minusButton(this.activity).setEnabled(false);
        }
    }
}
