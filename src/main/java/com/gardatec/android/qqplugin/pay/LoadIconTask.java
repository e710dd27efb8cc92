/*
 * Loads the panel's icon bitmap from a path in the background, using GraphbActivity.iconSize as
 * the size. If no bitmap results, it falls back to the bundled default icon. The bitmap is then
 * shown in the panel's icon view on the main thread.
 */
package com.gardatec.android.qqplugin.pay;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.util.ActionQueue;
import com.gardatec.android.qqplugin.util.Utils;

final class LoadIconTask extends AsyncTask<String, Void, Void>
{
  private Bitmap bitmap = null;
  private GraphbActivity panel;

  private LoadIconTask(GraphbActivity activity)
  {
    this.panel = activity;
  }

  LoadIconTask(GraphbActivity activity, byte unused)
  {
    this(activity);
  }

  @Override
  protected final Void doInBackground(String[] params)
  {
    String path = params[0];
    if (!Utils.isEmpty(path))
    {
      int size = GraphbActivity.iconSize;
      this.bitmap = ActionQueue.loadBitmap(path, size);
    }
    // Reached both for an empty path and when loadBitmap gives null, so the icon view still gets a
    // picture in those cases.
    if (this.bitmap == null)
    {
      // Fall back to the default icon
      Bitmap icon = ActionQueue.decodeResource(this.panel.activity, R.drawable.qb_tenpay_hb_default_icon);
      this.bitmap = icon;
    }
    return null;
  }

  @Override
  protected final void onPostExecute(Void result)
  {
    if (this.bitmap != null)
      this.panel.iconView.setImageBitmap(this.bitmap);
  }
}
