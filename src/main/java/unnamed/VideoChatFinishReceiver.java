/*
 * Closes the full video activity when a broadcast arrives with the action for starting a video
 * chat. A broadcast with any other action leaves it open.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrario.activity.DorraRioFullVideoActivity;

public class VideoChatFinishReceiver extends BroadcastReceiver {
    final DorraRioFullVideoActivity activity;

    public VideoChatFinishReceiver(DorraRioFullVideoActivity dorraRioFullVideoActivity) {
        this.activity = dorraRioFullVideoActivity;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if ("tencent.av.v2q.StartVideoChat".equals(intent.getAction())) {
            this.activity.finish();
        }
    }
}
