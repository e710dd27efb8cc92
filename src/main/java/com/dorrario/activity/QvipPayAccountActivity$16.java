/*
 * Receives the answer to a bank logo request and routes it onward, acting only on result code 0
 * while the activity is not finishing. A bundled resource id goes to mHandler as message 6.
 * Otherwise a file path is loaded off the UI thread by a QvipPayAccountActivity$16$1 task.
 */
package com.dorrario.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;

import com.tencent.mobileqq.PreciseLogCat_raven;

class QvipPayAccountActivity$16
  extends ResultReceiver
{
  final QvipPayAccountActivity activity;

  QvipPayAccountActivity$16(QvipPayAccountActivity activity, Handler handler)
  {
    super(handler);
    this.activity = activity;
  }
  
  protected void onReceiveResult(int resultCode, Bundle resultData)
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIG5OwJaa7Xexa9AoeAnvKtvLwE0svs5Ytkw1gvSq7Z3O3Z4nvN1vgEp66/vSDfpGwwed9Z4/K3rl0=");
    super.onReceiveResult(resultCode, resultData);
    if ((resultCode != 0) || (this.activity.isFinishing())) {
        return;
    }
    String imageId = resultData.getString("image_id");
    // replaceAll treats "_s" as a regex and removes every occurrence, e.g. "bank_s" becomes
    // "bank". The value is written back, so both routes below see the normalized id.
    if (imageId != null) imageId = imageId.replaceAll("_s", "");
    resultData.putString("image_id", imageId);
    if (imageId != null) {
      int imageResId = resultData.getInt("image_res_id");
      String imageResPath = resultData.getString("image_res_path");
      // A nonzero image_res_id takes priority over the path; id 0 with a null path does nothing.
      if (imageResId != 0) {
        Message message = new Message();
        message.what = 6;
        message.setData(resultData);
        if (this.activity.mHandler != null) {
            this.activity.mHandler.sendMessage(message);
        }
      }else{
        if (imageResPath != null) {
          //在后台线程加载银行logo并放入缓存
          QvipPayAccountActivity$16$1 loadTask = new QvipPayAccountActivity$16$1(this, resultData, imageResPath);
            // If the executor is missing or shut down, the logo is not loaded and no message
            // follows.
            if ((this.activity.executorService != null) && (!this.activity.executorService.isShutdown())) {
                this.activity.executorService.execute(loadTask);
            }
        }
      }
    }
  }
}
