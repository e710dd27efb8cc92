/*
 * Handler for the wallet activity, keyed on message.what. Codes 8 and 9 pick the yellow
 * frozen-account tip or the red point and white tip, and 10 starts a Tenpay query for a string
 * argument. Codes 12 and 13 take the public account and advertisement answers after a payment, and
 * 1 reports a load failure. Codes 5, 6, 7 and 11 run the activity's delayed setup steps, and
 * unknown codes are ignored.
 */
package com.dorrario.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dorrario.data.PayPucAccManager;
import com.dorrario.data.PayPucAccManager$PubAccItem;
import com.dorrario.protocol.Wallet.PayAd.AdvInfoNoImg;
import com.tencent.mobileqq.PreciseLogCat_raven;

class QvipPayWalletActivity$3
  extends Handler
{
  final QvipPayWalletActivity activity;
  
  QvipPayWalletActivity$3(QvipPayWalletActivity paramQvipPayWalletActivity)
  {
    this.activity = paramQvipPayWalletActivity;
  }
  
  public void handleMessage(Message paramMessage)
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi6gTpAbZKTtabky/m0HJNoBRuWnEVFaj43H56dcEVWlp0Pcf1QLBwCMwAvgxtMQEV2eK8D8/jFUvQ==");
    switch (paramMessage.what)
    {
    case 1: 
      if (!this.activity.isFinishing())
      {
        // Both load flags are set to finished before the loading image is hidden; a finishing
        // activity skips all of this.
        this.activity.showToastMessage(2131370627);
        this.activity.isLoadServiceFinished = true;
        this.activity.isQueryTenpayFinished = true;
        this.activity.hideLoadingImage();
      }
      break;
    case 5: 
      this.activity.dismissPluginLoading();
      break;
    case 6: 
      this.activity.doInitAfterResumeOneSec();
      break;
    case 7: 
      this.activity.doInitAfterWindowChanged();
      break;
    case 8: 
      this.activity.prepareTipsMessageAndDisplay(null, this.activity.tenPayInfo, 2);
      break;
    case 9: 
      this.activity.displayRedPointWhiteTip();
      break;
    case 10: 
      if (!this.activity.isFinishing())
      {
        String str = (String)paramMessage.obj;
        // A null or empty string argument starts no query.
        if (!TextUtils.isEmpty(str)) {
          this.activity.queryTenpayData(str);
        }
      }
      break;
    case 11: 
      this.activity.doInitAfterWindowChangedOneSec();
      break;
    case 12: 
      // public account to recommend after a payment
      if (!this.activity.isFinishing())
      {
        QvipPayWalletActivity$3$1 local1 = new QvipPayWalletActivity$3$1(this);
        // The message object is stored as the recommended account only when PayPucAccManager
        // accepts the answer. The pay code receiver later uses that item to record a cancel or
        // send a tick.
        if (PayPucAccManager.handleGetPayPubAcc(this.activity.getOutActivity(), paramMessage.obj, this.activity.mQueryFromPaySuccess, 5, 0, this.activity.getImageDownloadManager(), local1)) {
          this.activity.mPubAccItem = ((PayPucAccManager$PubAccItem)paramMessage.obj);
        }
      }
      break;
    case 13: 
      // advertisement shown after a payment
      if ((!this.activity.isFinishing()) && (this.activity.mQueryFromPaySuccess != null) && (paramMessage.obj != null) && ((paramMessage.obj instanceof AdvInfoNoImg)))
      {
        AdvInfoNoImg localAdvInfoNoImg = (AdvInfoNoImg)paramMessage.obj;
        if (!TextUtils.isEmpty(localAdvInfoNoImg.url))
        {
          Intent localIntent = new Intent();
          localIntent.putExtra("url", localAdvInfoNoImg.url);
          localIntent.setAction("action_touch_start");
          this.activity.sendBroadcast(localIntent);
        }
      }
      break;
    default: 
      break;
    }
  }
}
