/*
 * Receives IPC results and moves them to the activity's UI thread, where CallbackRunnable passes
 * the Bundle to onPrepareBundle.
 */
package unnamed;

import android.os.Bundle;

import com.dorrario.BaseActivity;
import com.tencent.mobileqq.pluginsdk.ipc.RemoteResultCallback;

public class RemoteCallback extends RemoteResultCallback{
  public RemoteCallback(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  final BaseActivity activity;

  public void onCallback(Bundle bundle)
  {
    this.activity.runOnUiThread(new CallbackRunnable(this, bundle));
  }
}
