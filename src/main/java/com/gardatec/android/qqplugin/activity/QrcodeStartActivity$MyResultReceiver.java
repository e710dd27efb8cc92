/*
 * Receives the face-image lookup result for either the activity logo or one payer card and
 * forwards the extracted file path to QrcodeStartActivity.onFaceFileReady, together with the card
 * if one was set.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.control.QrTransUserCard;
import com.gardatec.android.qqplugin.util.PluginConstants;
import com.gardatec.android.qqplugin.util.LogUtil;

import java.lang.reflect.Constructor;

class QrcodeStartActivity$MyResultReceiver extends ResultReceiver
{
  QrTransUserCard card;
  QrcodeStartActivity activity;

  public QrcodeStartActivity$MyResultReceiver(QrcodeStartActivity activity, Handler handler)
  {
    super(handler);
    this.activity = activity;
  }

  /**
   * Detaching the activity turns any later result into a no-op.
   */
  public void onDestory()
  {
    this.activity = null;
    this.card = null;
  }

  protected void onReceiveResult(int resultCode, Bundle resultData)
  {
    QrcodeStartActivity activity = this.activity;
    if (activity == null)
    {
      return;
    }

    try
    {
      Bundle result = new Bundle();
      Class faceClass = Class.forName(PluginConstants.FACE_CLASS_NAME);
      // Reflectively builds the face class with (Integer, Bundle, Bundle) so it can write the path
      // into the empty result bundle under faceFilePath.
      Constructor constructor = faceClass.getConstructor(new Class[] { Integer.class, Bundle.class, Bundle.class });
      constructor.newInstance(new Object[] { Integer.valueOf(1), resultData, result });
      String path = result.getString("faceFilePath");
      LogUtil.log("onReceiveResult", "faceFilePath");
      activity.onFaceFileReady(path, this.card);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      // Any reflection or lookup failure is reported as a null path, which shows the default logo.
      activity.onFaceFileReady(null, this.card);
    }
  }

  public void setCard(QrTransUserCard card)
  {
    this.card = card;
  }
}
