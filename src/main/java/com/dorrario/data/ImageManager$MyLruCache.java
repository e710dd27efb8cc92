/*
 * An LRU cache of bitmaps keyed by string, sized in kilobytes, whose evicted bitmaps are kept as
 * weak references in a sparse array keyed by the key's hash code. A later miss on the same key
 * reuses that bitmap if it is still reachable and not recycled. trimAll empties the cache,
 * recycling evicted bitmaps instead when the API level is below 11.
 */
package com.dorrario.data;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.util.SparseArray;

import java.lang.ref.WeakReference;

public class ImageManager$MyLruCache extends LruCache<String, Bitmap>
{
  protected SparseArray recycledRefs = new SparseArray();
  protected boolean trimming;

  @Override
  protected Bitmap create(String key)
  {
    return loadBitmap(key);
  }

  @Override
  protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue)
  {
    onEvicted(evicted, key, oldValue, newValue);
  }

  @Override
  protected int sizeOf(String key, Bitmap value)
  {
    return computeSize(key, value);
  }

  // Sized in kilobytes, an eighth of the maximum heap
  public ImageManager$MyLruCache()
  {
    super((int)(Runtime.getRuntime().maxMemory() / 1024.0F / 8.0F));
  }

  protected int computeSize(String key, Bitmap bitmap)
  {
    // Integer division truncates, so 100 rows of 4000 bytes counts as 390, and a bitmap under 1 KB
    // counts as 0.
    return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
  }

  protected void onEvicted(boolean evicted, String key, Bitmap oldBitmap, Bitmap newBitmap)
  {
    super.entryRemoved(evicted, key, oldBitmap, newBitmap);
    if ((key != null) && (oldBitmap != null) && (!oldBitmap.isRecycled()))
    {
      if ((this.trimming) && (Build.VERSION.SDK_INT < 11))
        oldBitmap.recycle();
      else
        this.recycledRefs.put(key.hashCode(), new WeakReference(oldBitmap));
    }
  }

  protected Bitmap loadBitmap(String key)
  {
    if (TextUtils.isEmpty(key))
      return null;
    int hash = key.hashCode();
    WeakReference reference = (WeakReference)this.recycledRefs.get(hash);
    if (reference != null)
    {
      // The slot is removed before the bitmap is checked, so a stale reference is dropped either
      // way.
      this.recycledRefs.remove(hash);
      Bitmap bitmap = (Bitmap)reference.get();
      if ((bitmap != null) && (!bitmap.isRecycled()))
        return bitmap;
    }
    return (Bitmap)super.create(key);
  }

  public void trimAll()
  {
    // The flag is set only around the full trim, so other evictions always keep weak references.
    this.trimming = true;
    trimToSize(0);
    this.trimming = false;
  }
}
