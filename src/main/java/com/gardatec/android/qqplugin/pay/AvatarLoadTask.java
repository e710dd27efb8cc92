package com.gardatec.android.qqplugin.pay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.util.QQFaceFileUtil;
import com.gardatec.android.qqplugin.util.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Decodes avatars off the UI thread from a map of uin to image path, then sets the buyer and payer
 * icons.
 */
final class AvatarLoadTask extends AsyncTask
{
  private FriendPayActivity owner;

  private AvatarLoadTask(FriendPayActivity paramFriendPayActivity)
  {
    this.owner = paramFriendPayActivity;
  }

  /**
   * The byte argument is unused.
   */
  AvatarLoadTask(FriendPayActivity paramFriendPayActivity, byte paramByte)
  {
    this(paramFriendPayActivity);
  }

  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    // Only the first map is read.
    HashMap[] arrayOfHashMap = (HashMap[])paramArrayOfObject;
    HashMap localHashMap1 = new HashMap();
    HashMap localHashMap2 = arrayOfHashMap[0];
    // A null or empty input gives an empty map, never null.
    if ((localHashMap2 != null) && (localHashMap2.size() > 0))
    {
      Iterator localIterator = localHashMap2.entrySet().iterator();
      while (localIterator.hasNext())
      {
        Map.Entry localEntry = (Map.Entry)localIterator.next();
        // Decoded at 50dp.
        Bitmap localBitmap = QQFaceFileUtil.decodeFace((String)localEntry.getValue(), Utils.dip2px(this.owner.context, 50.0F));
        if (localBitmap == null)
        {
          // Fall back to the default QQ avatar
          Context localContext = this.owner.context;
          Utils.dip2px(this.owner.context, 50.0F);
          localBitmap = BitmapFactory.decodeResource(localContext.getResources(), R.drawable.qb_tenpay_ico_qq_default);
        }
        // A path that fails to decode gets the default avatar.
        localHashMap1.put(localEntry.getKey(), localBitmap);
      }
    }
    return localHashMap1;
  }

  protected final void onPostExecute(Object paramObject)
  {
    HashMap localHashMap = (HashMap)paramObject;
    super.onPostExecute(localHashMap);
    if (localHashMap != null)
    {
      Iterator localIterator = localHashMap.entrySet().iterator();
      while (localIterator.hasNext())
      {
        Map.Entry localEntry = (Map.Entry)localIterator.next();
        // These are not else-if, so a key equal to both uins sets both icons.
        if (localEntry.getKey().equals(this.owner.buyerUin))
        {
          this.owner.waiterIcon.setImageBitmap((Bitmap)localEntry.getValue());
          this.owner.waiterUin.setText(this.owner.buyerUin);
        }
        if (localEntry.getKey().equals(this.owner.token))
        {
          this.owner.payerIcon.setImageBitmap((Bitmap)localEntry.getValue());
          this.owner.payerUin.setText(this.owner.token);
        }
      }
    }
  }
}
