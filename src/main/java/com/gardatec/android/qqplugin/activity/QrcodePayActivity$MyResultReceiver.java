package com.gardatec.android.qqplugin.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.control.QrTransUserCard;
import com.gardatec.android.qqplugin.util.ConfigStore;
import com.gardatec.android.qqplugin.util.Logger;

class QrcodePayActivity$MyResultReceiver extends ResultReceiver
{
  QrTransUserCard card;
  QrcodePayActivity activity;

  public QrcodePayActivity$MyResultReceiver(QrcodePayActivity paramQrcodePayActivity, Handler paramHandler)
  {
    super(paramHandler);
    this.activity = paramQrcodePayActivity;
  }

  public void onDestory()
  {
    this.activity = null;
    this.card = null;
  }

  protected void onReceiveResult(int paramInt, Bundle paramBundle)
  {
    if ((this.activity == null) || (this.activity.isFinishing()))
      return;
    try
    {
      Bundle localBundle = new Bundle();
      Class.forName(ConfigStore.getFaceClassName(this.activity)).getConstructor(new Class[] { Integer.class, Bundle.class, Bundle.class }).newInstance(new Object[] { Integer.valueOf(1), paramBundle, localBundle });
      String str = localBundle.getString("faceFilePath");
      Logger.logInfo("onReceiveResult", "faceFilePath");
      this.activity.showUserFace(str, this.card);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      this.activity.showUserFace(null, this.card);
    }
  }

  public void setCard(QrTransUserCard paramQrTransUserCard)
  {
    this.card = paramQrTransUserCard;
  }
}
