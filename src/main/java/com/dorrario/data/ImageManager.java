package com.dorrario.data;


import android.graphics.drawable.Drawable;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.qphone.base.util.QLog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.ThreadManagerV2;
import com.tencent.mobileqq.pluginsdk.PluginRuntime;
import com.tencent.mobileqq.utils.HttpDownloadUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import com.dorrario.view.SafeBitmapDrawable;
import com.tencent.mobileqq.activity.qwallet.preload.PreloadManager;
import com.tencent.mobileqq.activity.qwallet.utils.QWalletTools;
import com.tencent.mobileqq.utils.FileUtils;

import unnamed.ImageHandler;
import unnamed.ItemCallback;
import unnamed.MainPageItem;

/**
 * Loads item images from the shared memory cache, a local file or a transfer on a worker thread.
 * Each finished load is posted to the main-looper handler as message 1.
 */
public class ImageManager {
    protected final int modeSingle = 1;
    protected final int modeDouble = 2;
    /**
     * This cache is static, so every instance shares it and clearCache empties it for all of them.
     */
    protected static MyLruCache memoryCache = new MyLruCache();
    protected Context context;
    protected Handler handler;
    public ArrayList<MainPageItem> pendingTasks = new ArrayList();
    public boolean loading;
    private PreloadManager pathHelper;

    public static void clearCache() {
        memoryCache.clearAll();
    }

    public ImageManager(Context context) {
        this.handler = new ImageHandler(this,Looper.getMainLooper());
        this.context = context.getApplicationContext();
    }

    /**
     * Marks each item and its children as recycled so that loads still running stop at their
     * areChildrenRecycled checks.
     */
    public void cancelAll() {
        synchronized (this.pendingTasks) {
            for (int i = 0; i < this.pendingTasks.size(); i++) {
                this.pendingTasks.get(i).recycled = true;
                if ( this.pendingTasks.get(i).children != null) {
                    for (int j = 0; j < this.pendingTasks.get(i).children.size();j++) {
                         this.pendingTasks.get(i).children.get(j).recycled=true;
                    }
                }
            }
            this.pendingTasks.clear();
        }
    }

    /**
     * The cache is keyed by name only. Items with activeLoads or pendingLoads set are never
     * stored, and recycled bitmaps are never stored. The icon is used before the drawable.
     */
    protected void cacheBitmap(MainPageItem paramMainPageItem) {
        synchronized (memoryCache) {
            if ((paramMainPageItem.activeLoads > 0) || (paramMainPageItem.pendingLoads > 0)) {
                return;
            }

            Bitmap key = null;
            if ((paramMainPageItem.icon != null) && (!paramMainPageItem.icon.isRecycled())) {
                key = paramMainPageItem.icon;
            } else if ((paramMainPageItem.drawable != null) && ((paramMainPageItem.drawable instanceof BitmapDrawable))) {
                key = ((BitmapDrawable) paramMainPageItem.drawable).getBitmap();
                if ((key != null) && (key.isRecycled())) {
                    key = null;
                }
            }
            if (key != null) {
                memoryCache.put(paramMainPageItem.name, key);
            }
        }
    }

    /**
     * A hit that is neither visible nor checked, or one that is checked, sized and selected,
     * assigns nothing but still returns true and posts.
     */
    protected boolean loadFromCache(MainPageItem paramMainPageItem) {
        synchronized (memoryCache) {
            Bitmap bitmap = (Bitmap) memoryCache.get(paramMainPageItem.name);
            if (bitmap == null) {
                return false;
            } else if (paramMainPageItem.visible) {

                paramMainPageItem.drawable = new SafeBitmapDrawable(BaseApplicationImpl.getContext().getResources(), bitmap);

                paramMainPageItem.loaded = true;
            } else if (paramMainPageItem.checked) {
                if ((paramMainPageItem.activeLoads <= 0) && (paramMainPageItem.pendingLoads <= 0)) {
                    paramMainPageItem.icon = bitmap;
                    paramMainPageItem.loaded = true;
                } else if (!paramMainPageItem.selected) {
                    return false;
                }
            }
        }
        this.handler.obtainMessage(1, paramMainPageItem).sendToTarget();
        return true;
    }

    /**
     * Null or invalid items are ignored. Exceptions from enqueue are only printed.
     */
    public void loadAsync(MainPageItem paramMainPageItem) {
        if ((paramMainPageItem != null) && (paramMainPageItem.isValid())) {
            if (!loadFromCache(paramMainPageItem)) {
                try {
                    enqueue(paramMainPageItem, false);
                } catch (Exception localException) {
                    localException.printStackTrace();
                }
            }
        }
    }

    /**
     * Names are deduplicated, searching from the newest entry. A duplicate becomes a child of the
     * queued task if its callback differs or it is clickable, and otherwise it is dropped. In both
     * cases no second load starts.
     */
    private void enqueue(MainPageItem paramMainPageItem, boolean urgent) {
        synchronized (this.pendingTasks) {
            for (int i = pendingTasks.size() - 1; i >= 0; i--) {
                if (paramMainPageItem.name.equals(this.pendingTasks.get(i).name)) {
                    if ((pendingTasks.get(i).callback != paramMainPageItem.callback) || (paramMainPageItem.clickable)) {
                        pendingTasks.get(i).addChild(paramMainPageItem);
                    }
                    return;
                }
            }
            if (this.context == null) {
                return;
            }

            pendingTasks.add(paramMainPageItem);
        }

        // loading covers only urgent loads, which come from retryPending, and finishTask clears
        // it.
        if (urgent) {
            this.loading = true;
        }
        // index counts enqueues: 1 after the first, 2 after a retry. retryPending relies on this.
        paramMainPageItem.index += 1;
        paramMainPageItem.dirty = true;
        ThreadManagerV2.excute(new Runnable() {
            @Override
            public void run() {
                doLoad(paramMainPageItem, urgent, false);
            }
        }, 64, null, true);

    }

    private void finishTask(MainPageItem paramMainPageItem, boolean urgent) {
        paramMainPageItem.dirty = false;

        if (urgent) {

            this.loading = false;

        }
    }

    final void doLoad(MainPageItem paramMainPageItem, boolean urgent, boolean retried) {
        if (paramMainPageItem.areChildrenRecycled()) {
            finishTask(paramMainPageItem, urgent);
            return;
        }

        // Even without a context the message is still posted, so the item is always delivered.
        if (this.context == null) {
            finishTask(paramMainPageItem, urgent);
            this.handler.obtainMessage(1, paramMainPageItem).sendToTarget();
            return;
        }

        String str2 = com.tencent.mobileqq.activity.qwallet.utils.QWalletTools.getFileName(paramMainPageItem.name);
        if ((str2 == null) || (str2.length() <= 0)) {
            finishTask(paramMainPageItem, urgent);
            return;
        }

        String str1 = resolvePath(paramMainPageItem.name);
        if (TextUtils.isEmpty(str1)) {

            if (paramMainPageItem.label == null) {str1 = QWalletTools.a(this.context);}
            else {str1 = paramMainPageItem.label;}

            if (!TextUtils.isEmpty(str1)) {
                // For example, "/data/cache" and "a.png" give "/data/cache/a.png". A trailing '/'
                // or '\\' is kept as it is.
                if ((str1.charAt(str1.length() - 1) != '/') && (str1.charAt(str1.length() - 1) != '\\')) {
                    str1 = str1 + "/";
                }
                str1 = str1 + str2;
            }
        }

        if (TextUtils.isEmpty(str1)) {
            finishTask(paramMainPageItem, urgent);
            return;
        }

        File localFile1 = new File(str1);
        boolean bool1 = localFile1.exists();
        File localFile2 = localFile1;

        if (!bool1) {
            if (paramMainPageItem.expanded) {
                // fall back to a copy in the app's files directory and move it to the target path
                str1 = BaseApplicationImpl.getContext().getFilesDir() + "/" + str2;
                localFile2 = new File(str1);
                if (localFile2.exists()) {
                    FileUtils.copyFile(localFile2, localFile1);
                    if (localFile1.exists()) {
                        localFile2.delete();
                        localFile2 = localFile1;
                    }
                    // If the copy did not land, localFile2 still points at the files-directory
                    // copy, which exists, so that file is decoded.
                    bool1 = true;
                } else {
                    localFile2 = localFile1;
                }
            }
        }

        boolean bool2;
        if (!bool1) {
            long l = System.currentTimeMillis();

            // Only 0 counts as success. timestamp holds the elapsed milliseconds, and enabled is
            // set whether the call succeeded or not.
            int i = HttpDownloadUtil.a(null, paramMainPageItem.name, localFile2, 1);
            if (i == 0) {
                bool2 = true;
            } else {
                bool2 = false;
            }
            paramMainPageItem.timestamp = (System.currentTimeMillis() - l);
            paramMainPageItem.enabled = true;
        } else {
            bool2 = bool1;
        }

        // Checked again because the item may have been cancelled while the file was being fetched.
        if (paramMainPageItem.areChildrenRecycled()) {
            finishTask(paramMainPageItem, urgent);
            return;
        }

        // url is set even when the file failed, in which case loaded is false.
        paramMainPageItem.url = localFile2.getAbsolutePath();
        paramMainPageItem.loaded = bool2;

        if ((bool2) && (paramMainPageItem.url != null) && (paramMainPageItem.url.length() > 0)) {
            try {
                if (paramMainPageItem.visible) {
                    paramMainPageItem.drawable = new SafeBitmapDrawable(paramMainPageItem.url);
                    if (((SafeBitmapDrawable) paramMainPageItem.drawable).getBitmap() == null) {
                        // a corrupt file is deleted and downloaded once more
                        if (!retried && localFile2.delete()) {
                            doLoad(paramMainPageItem, urgent, true);
                            return;
                        }
                    }
                } else if (paramMainPageItem.checked) {
                    if ((paramMainPageItem.activeLoads <= 0) && (paramMainPageItem.pendingLoads <= 0)) {
                        BitmapFactory.Options localOptions3 = new BitmapFactory.Options();
                        // Example: a 480 dpi screen gets target 320, so no scaling. A 240 dpi
                        // screen gets target 240, so the bitmap is scaled to 0.75.
                        localOptions3.inDensity = 320;
                        // never scale beyond 320 dpi
                        if (BaseApplicationImpl.getContext().getResources().getDisplayMetrics().densityDpi > localOptions3.inDensity)
                            localOptions3.inTargetDensity = 320;
                        else
                            localOptions3.inTargetDensity = BaseApplicationImpl.getContext().getResources().getDisplayMetrics().densityDpi;

                        paramMainPageItem.icon = BitmapFactory.decodeFile(paramMainPageItem.url, localOptions3);
                    } else {
                        // Sized bitmaps are never put in the cache.
                        paramMainPageItem.recyclable = false;
                        BitmapFactory.Options localOptions1 = new BitmapFactory.Options();
                        // A bounds-only decode reads the dimensions without allocating pixels.
                        localOptions1.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(paramMainPageItem.url, localOptions1);
                        // Example: outHeight 1000 with activeLoads 200 gives 5, and outWidth 600
                        // with pendingLoads 100 gives 6, so 6 is used. The decoder treats values
                        // of 1 or less as 1 and rounds others down to a power of two.
                        int i = 0;
                        if (paramMainPageItem.activeLoads > 0)
                            i = localOptions1.outHeight / paramMainPageItem.activeLoads;
                        i = (paramMainPageItem.pendingLoads > 0) && (localOptions1.outWidth / paramMainPageItem.pendingLoads > i) ? localOptions1.outWidth / paramMainPageItem.pendingLoads : i;
                        BitmapFactory.Options localOptions2 = new BitmapFactory.Options();

                        localOptions2.inSampleSize = i;
                        localOptions2.inDensity = 320;
                        if (BaseApplicationImpl.getContext().getResources().getDisplayMetrics().densityDpi > localOptions2.inDensity)
                            localOptions2.inTargetDensity = 320;
                        else
                            localOptions2.inTargetDensity = BaseApplicationImpl.getContext().getResources().getDisplayMetrics().densityDpi;
                        paramMainPageItem.icon = BitmapFactory.decodeFile(paramMainPageItem.url, localOptions2);
                    }
                    if (paramMainPageItem.icon == null) {
                        // retried allows only one delete-and-reload. If the delete fails, no retry
                        // happens.
                        if (!retried && localFile2.delete()) {
                            doLoad(paramMainPageItem, urgent, true);
                            return;
                        }
                    }
                }
                if (paramMainPageItem.recyclable)
                    cacheBitmap(paramMainPageItem);
            } catch (OutOfMemoryError localOutOfMemoryError) {
                localOutOfMemoryError.printStackTrace();
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }

        finishTask(paramMainPageItem, urgent);
        if (paramMainPageItem.areChildrenRecycled()) {
            // cached bitmaps stay alive, the others are released
            if (paramMainPageItem.recyclable) {
                return;
            }

            if ((paramMainPageItem.icon != null) && (!paramMainPageItem.icon.isRecycled())) {
                paramMainPageItem.icon.recycle();
            }

            paramMainPageItem.icon = null;
            if (paramMainPageItem.drawable != null) {
                com.dorrario.utils.DorraRioUtils.destroyDrawable(paramMainPageItem.drawable);
            }
            paramMainPageItem.drawable = null;
            return;
        }
        this.handler.obtainMessage(1, paramMainPageItem).sendToTarget();
    }

    /**
     * Uses the same path resolution as doLoad but without the files-directory fallback or any
     * transfer. Returns null if the file is absent.
     */
    public String getLocalPath(MainPageItem paramMainPageItem) {
        if (paramMainPageItem == null) {
            return null;
        }

        String fileName = com.tencent.mobileqq.activity.qwallet.utils.QWalletTools.getFileName(paramMainPageItem.name);
        if ((fileName == null) || (fileName.length() <= 0)) {
            return null;
        }

        String str = resolvePath(paramMainPageItem.name);
        if (TextUtils.isEmpty(str)) {
            if (paramMainPageItem.label == null) {
                str = QWalletTools.a(this.context);
            } else {
                str = paramMainPageItem.label;
            }
            if (!TextUtils.isEmpty(str)) {
                if ((str.charAt(str.length() - 1) != '/') && (str.charAt(str.length() - 1) != '\\')) {
                    str = str + "/";
                }
                str = str + fileName;
            }
        }
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        File localFile = new File(str);
        boolean bool = localFile.exists();
        return !bool ? null : localFile.getAbsolutePath();
    }

    /**
     * Requeues at most one item per call: one that is not running, not loaded and enqueued exactly
     * once. It is removed first so that enqueue's name check cannot attach it to itself, and the
     * list lock is reentrant.
     */
    public void retryPending() {

        synchronized (this.pendingTasks) {
            for (int i = 0; i < this.pendingTasks.size(); i++) {
                if ((!this.pendingTasks.get(i).dirty) && (!this.pendingTasks.get(i).loaded) && (this.pendingTasks.get(i).index > 0) && (this.pendingTasks.get(i).index < 2)) {
                    MainPageItem localObject = this.pendingTasks.get(i);
                    this.pendingTasks.remove(i);
                    enqueue(localObject, true);
                    return;
                }
            }
        }
    }

    /**
     * Returns false for an empty list. Returns true only when nothing is running and every item
     * has been enqueued at least once.
     */
    public boolean isAllIdle() {
        if (this.pendingTasks.size() > 0) {
            for (int i = this.pendingTasks.size() - 1; i >= 0; i--) {
                if ((this.pendingTasks.get(i).dirty) || (this.pendingTasks.get(i).index <= 0))
                    return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Copies references, so both items then share the same drawable and icon.
     */
    public void copyState(MainPageItem src, MainPageItem dest) {
        if ((src != null) && (dest != null)) {
            dest.loaded = src.loaded;
            dest.enabled = src.enabled;
            dest.url = src.url;
            dest.drawable = src.drawable;
            dest.icon = src.icon;
            dest.timestamp = src.timestamp;
        }
    }

    /**
     * Loads an ImageDownloadItem through the same queue as the main page items: its in-fields (or
     * url and saveDir) go into a MainPageItem, and the result comes back into its out-fields (and
     * loaded, localPath, drawable, bitmap) before inListener hears
     * of it on the main looper. Items without a listener or URL are ignored.
     */
    public void downloadImage(final ImageDownloadItem item) {
        if ((item != null) && TextUtils.isEmpty(item.inUrl)) {
            // callers of this nested item set its own url and saveDir
            item.inUrl = item.url;
            item.inFolderPath = item.saveDir;
        }
        if ((item == null) || (!item.checkParams())) {
            return;
        }
        MainPageItem task = new MainPageItem();
        task.name = item.inUrl;
        task.label = item.inFolderPath;
        task.visible = item.inIsDecodeDrawable;
        task.checked = item.inIsDecodeBitmap;
        task.clickable = item.isIgnoreRepeat;
        task.expanded = item.inCheckFilesDir;
        task.recyclable = item.inHostBmpByManager;
        task.activeLoads = item.inMaxBitmapHeight;
        task.pendingLoads = item.inMaxBitmapWidth;
        task.callback = new ItemCallback() {
            public void onItem(MainPageItem result) {
                if (item.cancelled) {
                    return;
                }
                item.outIsSuccess = item.loaded = result.loaded;
                item.outFilePath = item.localPath = result.url;
                item.outDrawable = item.drawable = result.drawable;
                item.outBitmap = item.bitmap = result.icon;
                item.outIsDownloadFromNet = result.enabled;
                item.outCostTime = result.timestamp;
                if ((item.inListener != null) && (!item.inCancelled)) {
                    item.inListener.onImageDownloaded(item);
                }
            }
        };
        loadAsync(task);
    }

    /**
     * The local file of url when it is already there, else null.
     */
    public String getCachePathIfExist(String url) {
        MainPageItem item = new MainPageItem();
        item.name = url;
        return getLocalPath(item);
    }

    public String resolvePath(String id) {
        if (pathHelper == null)
            pathHelper = new PreloadManager(PluginRuntime.getRuntime());
        return pathHelper.a(id);
    }

    public static class MyLruCache extends LruCache<String, Bitmap> {
        protected SparseArray<WeakReference<Bitmap>> recycledBitmaps = new SparseArray();
        protected boolean clearing;

        @Override
        protected Bitmap create(String key) {
            return reuseOrCreate(key);
        }

        @Override
        protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
            recycleOrKeep(evicted, key, oldValue, newValue);
        }

        protected int sizeOf(String key, Bitmap value) {
            return bitmapSize(key, value);
        }

        public MyLruCache() {
            // Capacity is in KB, one eighth of the heap limit. Example: a 256 MB limit gives
            // 262144 / 8 = 32768 KB.
            super((int) (Runtime.getRuntime().maxMemory() / 1024.0F / 8.0F));
        }

        protected void recycleOrKeep(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
            super.entryRemoved(evicted, key, oldValue, newValue);
            if ((key != null) && (oldValue != null) && (!oldValue.isRecycled())) {
                // only recycle on explicit clearing on old platforms, else keep a weak reference for reuse
                if (this.clearing && Build.VERSION.SDK_INT < 11) {
                    oldValue.recycle();
                } else {
                    this.recycledBitmaps.put(key.hashCode(), new WeakReference(oldValue));
                }
            }

        }

        /**
         * LruCache.get calls create on a miss and stores any non-null result, so a removed bitmap
         * that is still alive comes back into the cache.
         */
        protected Bitmap reuseOrCreate(String paramString) {
            if (TextUtils.isEmpty(paramString)) {
                return null;
            }
            int i = paramString.hashCode();
            WeakReference localWeakReference = (WeakReference) this.recycledBitmaps.get(i);
            if (localWeakReference != null) {
                this.recycledBitmaps.remove(i);
                Bitmap localBitmap = (Bitmap) localWeakReference.get();
                if ((localBitmap != null) && (!localBitmap.isRecycled())) {
                    return localBitmap;
                }
            }
            return (Bitmap) super.create(paramString);
        }


        protected int bitmapSize(String paramString, Bitmap paramWeakReference) {
            // Example: rowBytes 4000 × height 500 = 2000000 bytes, which is 1953 KB. A bitmap
            // under 1 KB counts as 0.
            return paramWeakReference.getRowBytes() * paramWeakReference.getHeight() / 1024;
        }

        public void clearAll() {
            // clearing is true only during this trim, so recycleOrKeep can recycle on old
            // platforms only here.
            this.clearing = true;
            trimToSize(0);
            this.clearing = false;
        }
    }

    /**
     * One image request and its result. ImageManager reads and writes these public fields directly.
     */
    public static class ImageDownloadItem extends com.dorrario.data.ImageDownloadItem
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
      public ImageDownloadListener listener;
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

      public ImageDownloadItem()
      {
      }

      public boolean canLoad()
      {
        return (this.listener != null) && (!TextUtils.isEmpty(this.url));
      }

      /**
       * Followers receive no load of their own; the item they follow carries the load for all of them.
       */
      public void addFollower(ImageDownloadItem item)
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
            if (!((ImageDownloadItem)this.followers.get(i)).cancelled)
              return false;
        return true;
      }

      public void recycle()
      {
        if (QLog.isColorLevel())
          QLog.i("DorrarioMainPageController", 2, "recyle " + this.url);
        // Full-size cached results are kept because the cache may still hand out the same bitmap.
        // Everything else is recycled.
        if ((!this.inHostBmpByManager) || (this.inMaxBitmapHeight > 0) || (this.inMaxBitmapWidth > 0))
        {
          if ((this.bitmap != null) && (!this.bitmap.isRecycled()))
          {
            this.bitmap.recycle();
            this.bitmap = null;
          }
          if (this.drawable != null)
          {
            DorraRioUtils.destroyDrawable(this.drawable);
            this.drawable = null;
          }
        }
        // Marks the item cancelled and drops the listener, so a running load will not report to it.
        this.cancelled = true;
        this.listener = null;
      }
    }

    /**
     * Told when a requested ImageDownloadItem has finished.
     */
    public abstract static class ImageDownloadListener {
        public abstract void onImageDownloaded(ImageDownloadItem item);
    }
}
