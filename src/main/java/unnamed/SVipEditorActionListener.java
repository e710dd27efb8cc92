/*
 * Submits on an Enter key event when the panel exists, is visible and canSubmit passes. It returns
 * true in every case, so the editor action always counts as handled.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dorrario.activity.QvipPaySVipActivity;

public class SVipEditorActionListener implements TextView.OnEditorActionListener {

    final QvipPaySVipActivity activity;

    public SVipEditorActionListener(QvipPaySVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A null event, as with an action that comes without a key, or any key other than Enter,
        // is consumed without submitting.
        if (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        if (!(QvipPaySVipActivity.getPanel(activity) == null || QvipPaySVipActivity.getPanel(activity).getVisibility() != View.VISIBLE ||
                !QvipPaySVipActivity.canSubmit(activity))) {
            QvipPaySVipActivity.submit(activity);
        }
        return true;
    }
}
