/*
 * Broadcast receiver that dismisses the video pop dialog it was built for when a start-video-chat
 * intent arrives; intents with any other action are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrario.dialog.DorraRioVideoPopDialog;

public class VideoChatStartReceiver
  extends BroadcastReceiver
{
  final DorraRioVideoPopDialog dialog;
  
  public VideoChatStartReceiver(DorraRioVideoPopDialog dorraRioVideoPopDialog)
  {
    this.dialog = dorraRioVideoPopDialog;
  }
  
  public void onReceive(Context context, Intent intent)
  {
    // The constant is the receiver of equals, so an intent with a null action gives false instead
    // of throwing.
    if ("tencent.av.v2q.StartVideoChat".equals(intent.getAction())) {
      this.dialog.dismiss();
    }
  }
}
