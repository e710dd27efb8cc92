/*
 * Turns a download result into a Bitmap. On code 0 it reads "file_Path" from the Bundle and
 * decodes that file if it exists. A non-null bitmap is cached in BitmapCache under the url, the
 * outcome is logged, and, if a callback was given, a DownloadProxy$3$1 carrying the bitmap or null
 * is posted to the UI handler.
 */
package com.dorrario.qqproxy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.qphone.base.util.QLog;

import java.io.File;

import unnamed.BitmapCache;
import unnamed.ResultCallback4;

public final class DownloadProxy$3
  extends ResultReceiver
{
  final String url;
  final ResultCallback4 callback;

  public DownloadProxy$3(Handler handler, String url, ResultCallback4 callback)
  {
    super(handler);
    this.url = url;
    this.callback = callback;
  }
  
  protected void onReceiveResult(int resultCode, Bundle bundle)
  {
    super.onReceiveResult(resultCode, bundle);
    Bitmap bitmap = null;
    if (resultCode == 0)
    {
      String filePath = bundle.getString("file_Path");
      if ((!TextUtils.isEmpty(filePath)) && (new File(filePath).exists())) {
        try
        {
          bitmap = BitmapFactory.decodeFile(filePath);
        }
        catch (Throwable e)
        {
          e.printStackTrace();
          bitmap = null;
        }
      }
    }
    // Only a successful decode is cached, so a failed download leaves no entry under this url.
    if (bitmap != null) {
      BitmapCache.put(this.url, bitmap);
    }
    if (QLog.isColorLevel())
    {
      QLog.i("DownloadProxy onGetResult", 2, "url:" + this.url + ",rescode:" + resultCode + ",bitmap:" + bitmap);
    }
    // With no callback the bitmap is still decoded and cached. Only the UI post is skipped.
    if (this.callback != null) {
      ThreadManager.getUIHandler().post(new DownloadProxy$3$1(this, bitmap));
    }
  }
}
