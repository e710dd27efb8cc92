/*
 * Decodes an image file on a background thread and, when that yields a bitmap, sets it as the
 * background of the activity's mMchBgImg on the UI thread. The bitmap field carries the result
 * from doInBackground to onPostExecute.
 */
package com.gardatec.android.qqplugin.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import com.gardatec.android.qqplugin.util.Utils;

import java.io.File;

class GrapMchHbActivity$LoadAdImageTask extends AsyncTask<String, Void, Void>
  {
    final GrapMchHbActivity activity;
    private Bitmap bitmap = null;

    GrapMchHbActivity$LoadAdImageTask(GrapMchHbActivity activity)
    {
      this.activity = activity;
    }

    @Override
    protected Void doInBackground(String... paths)
    {
      // Only the first argument is read, so execute must be given at least one path.
      String path = paths[0];
      if (!Utils.isBlank(path) && new File(path).exists())
      {
        // A file that cannot be decoded leaves bitmap null, and the background is left unchanged.
        this.bitmap = BitmapFactory.decodeFile(path);
      }
      return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {
      if (this.bitmap != null)
      {
        this.activity.mMchBgImg.setBackgroundDrawable(new BitmapDrawable(this.bitmap));
      }
    }
  }
