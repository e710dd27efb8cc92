/*
 * Opens QQTransferActivity from the stored activity when a friend-selection result arrives,
 * passing the first chosen uin as "recevier_uin"; a missing bundle or empty list starts nothing.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;

import java.util.ArrayList;

class QrcodePayActivity$ForwardResultReceiver extends ResultReceiver
{
  private QrcodePayActivity activity;

  public QrcodePayActivity$ForwardResultReceiver(QrcodePayActivity activity, Handler paramHandler)
  {
    super(paramHandler);
    this.activity = activity;
  }

  @Override
  protected void onReceiveResult(int resultCode, Bundle resultData) {
    if (resultData != null) {
      ArrayList localArrayList = resultData.getStringArrayList("choose_friend_uins");
      if ((localArrayList != null) && (localArrayList.size() > 0)) {
        // Only the first chosen uin is used; any further entries are ignored.
        String str = (String)localArrayList.get(0);
        Intent localIntent = new Intent(this.activity, QQTransferActivity.class);
        // An empty uin still opens the transfer screen, just without the receiver extra.
        if (!TextUtils.isEmpty(str)) {
          localIntent.putExtra("recevier_uin", str);
        }
        this.activity.startActivity(localIntent);
      }
    }
  }
}
