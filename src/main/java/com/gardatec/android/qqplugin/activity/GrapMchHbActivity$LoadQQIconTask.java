/*
 * Loads the sender's face bitmap at GrapMchHbActivity.iconSize on a background thread, falling
 * back to the default face, then shows it in the activity's mSenderIcon on the UI thread. The
 * bitmap field hands the result from doInBackground to onPostExecute.
 */
package com.gardatec.android.qqplugin.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.gardatec.android.qqplugin.util.QQFaceFileUtil;
import com.gardatec.android.qqplugin.util.Utils;

class GrapMchHbActivity$LoadQQIconTask extends AsyncTask<String, Void, Void>
  {
    final GrapMchHbActivity activity;
    private Bitmap bitmap = null;

    GrapMchHbActivity$LoadQQIconTask(GrapMchHbActivity activity)
    {
      this.activity = activity;
    }

    @Override
    protected Void doInBackground(String... paths)
    {
      String path = paths[0];
      // A blank path skips the file lookup and goes straight to the default face below.
      if (!Utils.isBlank(path))
      {
        this.bitmap = QQFaceFileUtil.getFaceBitmap(path, GrapMchHbActivity.iconSize);
      }
      // fall back to the default face when none could be loaded
      if (this.bitmap == null)
        this.bitmap = QQFaceFileUtil.getDefaultFaceBitmap(this.activity.mContext, GrapMchHbActivity.iconSize);
      return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {
      // If both loads left bitmap null, the icon keeps whatever image it already had.
      if (this.bitmap != null)
        this.activity.mSenderIcon.setImageBitmap(this.bitmap);
    }
  }
