/*
 * Refreshes the personal-info activity by calling refreshInfo with true on every broadcast it
 * receives, whatever the action. It holds a strong reference to the activity.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrario.activity.QvipPayPersonalInfoActivity;

public class PersonalInfoRefreshReceiver extends BroadcastReceiver {
    final QvipPayPersonalInfoActivity activity;

    public PersonalInfoRefreshReceiver(QvipPayPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        QvipPayPersonalInfoActivity.refreshInfo(activity, true);
    }
}
