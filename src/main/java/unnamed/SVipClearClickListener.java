/*
 * Empties the count field and re-enables the plus button, so the count can be raised again after a
 * clear.
 */
package unnamed;

import android.view.View;

import com.dorrario.activity.QvipPaySVipActivity;

public class SVipClearClickListener implements View.OnClickListener{

    final QvipPaySVipActivity activity;

    public SVipClearClickListener(QvipPaySVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QvipPaySVipActivity.getEditText(activity).setText("");
        QvipPaySVipActivity.getPlusButton(activity).setEnabled(true);
    }
}
