/*
 * Requests personal info again, passing true, whenever a broadcast arrives. The intent is never
 * read, so every received intent triggers the same request.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrario.activity.QvipPayPersonalInfoActivity;

public class PersonalInfoReceiver extends BroadcastReceiver {

    final QvipPayPersonalInfoActivity activity;

    public PersonalInfoReceiver(QvipPayPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        QvipPayPersonalInfoActivity.requestPersonalInfoFor(activity, true);
    }
}
