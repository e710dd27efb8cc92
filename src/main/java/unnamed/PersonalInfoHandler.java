/*
 * Handles messages for the personal info activity on the handler's thread. Message 1 shows a toast
 * from a string resource and stops loading. Message 6 triggers the activity's post-resume
 * initialization. Any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dorrario.activity.QvipPayPersonalInfoActivity;

public class PersonalInfoHandler extends Handler {

    final QvipPayPersonalInfoActivity activity;

    public PersonalInfoHandler(QvipPayPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Skipped while the activity is finishing, so a late message does not touch a
                // screen that is closing.
                if (!activity.isFinishing()) {
                    QvipPayPersonalInfoActivity.showToastOf(activity, 2131497388);
                    activity.stopLoading();
                }
                break;
            case 6:
                QvipPayPersonalInfoActivity.triggerInitAfterResume(activity);
                break;
            default:
                break;
        }
    }
}
