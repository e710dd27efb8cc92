/*
 * Decodes an image file off the main thread and sets it as the background of the panel's
 * background view. doInBackground leaves the bitmap in a field that onPostExecute reads, so the
 * view is changed only on the main thread.
 */
package com.gardatec.android.qqplugin.pay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import com.gardatec.android.qqplugin.util.Utils;

import java.io.File;

final class LoadBackgroundTask extends AsyncTask<String, Void, Void>
{
  private Bitmap bitmap = null;
  private GraphbActivity panel;

  private LoadBackgroundTask(GraphbActivity activity)
  {
    this.panel = activity;
  }

  LoadBackgroundTask(GraphbActivity activity, byte unused)
  {
    this(activity);
  }

  @Override
  protected final Void doInBackground(String[] params)
  {
    String path = params[0];
    if (!Utils.isEmpty(path))
    {
      File file = new File(path);
      // An empty path, a missing file or a decode failure leaves bitmap null, and the background
      // stays unchanged.
      if (file.exists())
        this.bitmap = BitmapFactory.decodeFile(path);
    }
    return null;
  }

  @Override
  protected final void onPostExecute(Void result)
  {
    if (this.bitmap != null)
    {
      BitmapDrawable drawable = new BitmapDrawable(this.bitmap);
      this.panel.backgroundView.setBackgroundDrawable(drawable);
    }
  }
}
