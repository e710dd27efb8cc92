/*
 * Finishes a QvipPayFullWindowActivity when a matching broadcast arrives, holding the activity
 * only weakly. "cn.abel.action.broadcast" always finishes it; "action_click_success" finishes it
 * only when its option field is 2.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrario.activity.QvipPayFullWindowActivity;

import java.lang.ref.WeakReference;

public class FullWindowFinishReceiver
        extends BroadcastReceiver {
    private WeakReference<QvipPayFullWindowActivity> activityRef;

    public FullWindowFinishReceiver(QvipPayFullWindowActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ((intent != null) && (intent.getAction() != null)) {
            // get() returns null once the activity has been garbage collected, and the broadcast
            // is then ignored; it is also ignored while activity.isStop is true.
            QvipPayFullWindowActivity activity = this.activityRef.get();
            if ((activity != null) && (!activity.isStop)) {
                String action = intent.getAction();
                if (action.equals("cn.abel.action.broadcast")) {
                    activity.finish();
                } else if (("action_click_success".equals(action)) && (activity.option == 2)) {
                    activity.finish();
                }
            }
        }
    }
}
