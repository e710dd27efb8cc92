/*
 * Decodes avatar images off the main thread for FriendPayActivity. doInBackground turns a map of
 * keys to face file paths into a map of keys to bitmaps. onPostExecute then puts each bitmap into
 * the waiter or payer icon whose uin equals its key.
 */
package com.gardatec.android.qqplugin.pay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.util.QQFaceFileUtil;
import com.gardatec.android.qqplugin.util.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class AvatarLoadTask extends AsyncTask
{
  private FriendPayActivity owner;

  private AvatarLoadTask(FriendPayActivity activity)
  {
    this.owner = activity;
  }

  AvatarLoadTask(FriendPayActivity activity, byte unused)
  {
    this(activity);
  }

  protected final Object doInBackground(Object[] params)
  {
    HashMap[] maps = (HashMap[])params;
    HashMap avatars = new HashMap();
    // Only the first map passed to execute is read; a null or empty map yields an empty result.
    HashMap paths = maps[0];
    if ((paths != null) && (paths.size() > 0))
    {
      Iterator iterator = paths.entrySet().iterator();
      while (iterator.hasNext())
      {
        Map.Entry entry = (Map.Entry)iterator.next();
        // Each face is decoded at a target size of 50 dp converted to pixels.
        Bitmap bitmap = QQFaceFileUtil.decodeFace((String)entry.getValue(), Utils.dip2px(this.owner.context, 50.0F));
        if (bitmap == null)
        {
          // Fall back to the default QQ avatar
          Utils.dip2px(this.owner.context, 50.0F);
          // A face that fails to decode is replaced by the default QQ icon, so each key still gets
          // an image.
          bitmap = BitmapFactory.decodeResource(this.owner.context.getResources(), R.drawable.qb_tenpay_ico_qq_default);
        }
        avatars.put(entry.getKey(), bitmap);
      }
    }
    return avatars;
  }

  protected final void onPostExecute(Object result)
  {
    HashMap avatars = (HashMap)result;
    super.onPostExecute(avatars);
    if (avatars != null)
    {
      Iterator iterator = avatars.entrySet().iterator();
      while (iterator.hasNext())
      {
        Map.Entry entry = (Map.Entry)iterator.next();
        // A key equal to both buyerUin and token fills both icons; keys that match neither are
        // ignored.
        if (entry.getKey().equals(this.owner.buyerUin))
        {
          this.owner.waiterIcon.setImageBitmap((Bitmap)entry.getValue());
          this.owner.waiterUin.setText(this.owner.buyerUin);
        }
        if (entry.getKey().equals(this.owner.token))
        {
          this.owner.payerIcon.setImageBitmap((Bitmap)entry.getValue());
          this.owner.payerUin.setText(this.owner.token);
        }
      }
    }
  }
}
