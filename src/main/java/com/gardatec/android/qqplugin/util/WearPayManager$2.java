/*
 * Receives an IPC reply and stores its encryption key and iv on a PayCodeManager. The reply bundle
 * is turned into a response object by reflection, and any non-empty key and iv arrays are copied
 * into the manager before onKeysReady is called.
 */
package com.gardatec.android.qqplugin.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

class WearPayManager$2
  extends ResultReceiver
{
  final PayCodeManager manager;

  WearPayManager$2(PayCodeManager manager, Handler handler)
  {
    super(handler);
    this.manager = manager;
  }
  
  @Override
  protected void onReceiveResult(int resultCode, Bundle resultData)
  {
    super.onReceiveResult(resultCode, resultData);
    try
    {
      // The response classes live in the host app, so they are reached by reflection
      Class<?> baseRespClass = Class.forName("cooperation.dorrario.plugin.ipc.BaseResp");
      Class<?> corpRespClass = Class.forName("cooperation.dorrario.plugin.ipc.CorpResp");
      // getResp is static, so it is invoked with a null target.
      Object resp = baseRespClass.getMethod("getResp", new Class[] { Bundle.class }).invoke(null, new Object[] { resultData });
      if (resp != null) {
        Object encryptionData = corpRespClass.getField("encryptionData").get(resp);
        if (encryptionData != null) {
          Bundle data = (Bundle)encryptionData;
          byte[] key = data.getByteArray("key");
          byte[] iv = data.getByteArray("iv");
          // A missing or empty array keeps the key the manager already had; the iv below follows
          // the same rule.
          if ((key != null) && (key.length > 0)) {
            this.manager.key = key;
          }
          if ((iv != null) && (iv.length > 0)) {
            this.manager.iv = iv;
          }
        }
      }
      // Runs even when resp or its encryptionData is null, but is skipped if reflection or the
      // Bundle cast throws.
      this.manager.onKeysReady();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
