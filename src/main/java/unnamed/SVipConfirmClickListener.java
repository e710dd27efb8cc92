/*
 * Handles taps on the SVip confirm button: submit runs only when the activity's canSubmit returns
 * true, and otherwise the tap does nothing.
 */
package unnamed;

import android.view.View;

import com.dorrario.activity.QvipPaySVipActivity;

public class SVipConfirmClickListener implements View.OnClickListener {
    final QvipPaySVipActivity activity;

    public SVipConfirmClickListener(QvipPaySVipActivity qvipPaySVipActivity) {
        this.activity = qvipPaySVipActivity;
    }

    @Override
    public void onClick(View view) {
        if (QvipPaySVipActivity.canSubmit(this.activity)) {
            QvipPaySVipActivity.submit(this.activity);
        }
    }
}
