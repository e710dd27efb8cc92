/*
 * Receives a face image file path, stores it on the panel, and starts LoadIconTask to show it in
 * the icon view.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.ResultCallback;

final class FacePathCallback
  implements ResultCallback
{
  private GraphbActivity panel;

  private FacePathCallback(GraphbActivity activity)
  {
    this.panel = activity;
  }

  /**
   * The byte argument is ignored and only selects this package-visible constructor over the
   * private one.
   */
  FacePathCallback(GraphbActivity activity, byte unused)
  {
    this(activity);
  }

  @Override
  public final void onResult(Object result)
  {
    if (result != null)
    {
      String filePath = (String)result;
      this.panel.faceFilePath = filePath;
      DebugLog.debug("onGetFaceFilePath path=", "path=" + filePath);
      new LoadIconTask(this.panel, (byte)0).execute(new String[] { filePath });
    }
  }
}
