package com.dorrario.data;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.dorrario.utils.DorraRioUtils;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

/**
 * One image request and its result. ImageManager reads and writes these public fields directly.
 */
public class ImageManager$ImageDownloadItem
{
  public String url;
  public String saveDir;
  public String localPath;
  public int reqWidth;
  public int reqHeight;
  public boolean cacheResult;
  public boolean asBitmap;
  public boolean asDrawable;
  public boolean allowFallback;
  public boolean forceUpdate;
  public boolean checkFilesDir;
  public boolean cancelled;
  public boolean loaded;
  public boolean downloaded;
  public ImageManager$ImageDownloadListener listener;
  public ArrayList followers;
  public int refCount;
  public Object tag;
  public Drawable drawable;
  public Bitmap bitmap;
  /**
   * True while a load task is submitted for this item; markIdle clears it.
   */
  protected boolean busy;
  public long costMillis;

  public ImageManager$ImageDownloadItem()
  {
  }

  public boolean canLoad()
  {
    return (this.listener != null) && (!TextUtils.isEmpty(this.url));
  }

  /**
   * Followers receive no load of their own; the item they follow carries the load for all of them.
   */
  public void addFollower(ImageManager$ImageDownloadItem item)
  {
    if (item != null)
    {
      if (this.followers == null)
        this.followers = new ArrayList();
      this.followers.add(item);
    }
  }

  // True only when this item and every follower waiting on it are cancelled
  public boolean allCancelled()
  {
    if (!this.cancelled)
      return false;
    if (this.followers != null)
      for (int i = 0; i < this.followers.size(); i++)
        if (!((ImageManager$ImageDownloadItem)this.followers.get(i)).cancelled)
          return false;
    return true;
  }

  public void recycle()
  {
    if (QLog.isColorLevel())
      QLog.i("DorrarioMainPageController", 2, "recyle " + this.url);
    // Full-size cached results are kept because the cache may still hand out the same bitmap.
    // Everything else is recycled.
    if ((!this.cacheResult) || (this.reqHeight > 0) || (this.reqWidth > 0))
    {
      if ((this.bitmap != null) && (!this.bitmap.isRecycled()))
      {
        this.bitmap.recycle();
        this.bitmap = null;
      }
      if (this.drawable != null)
      {
        DorraRioUtils.recycleDrawable(this.drawable);
        this.drawable = null;
      }
    }
    // Marks the item cancelled and drops the listener, so a running load will not report to it.
    this.cancelled = true;
    this.listener = null;
  }
}
