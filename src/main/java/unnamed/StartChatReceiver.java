/*
 * Dismisses the owning PopVideoDialog when a video-chat start broadcast arrives; the dialog
 * registers it in show2 and unregisters it in dismiss.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class StartChatReceiver extends BroadcastReceiver {
    final PopVideoDialog owner;

    StartChatReceiver(PopVideoDialog popVideoDialog) {
        owner = popVideoDialog;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("tencent.av.v2q.StartVideoChat".equals(intent.getAction())) {
            owner.dismiss();
        }
    }
}
