/*
 * Loads images for MainPageItem requests and posts each finished item to a main-looper handler as
 * message 1. A static LRU cache of bitmaps keyed by the item's name is tried first. On a miss, the
 * item joins pendingTasks and a worker thread finds the file on disk or downloads it, decodes it
 * as a drawable or as a size-limited bitmap, and may cache the result. A request for a name
 * already queued is attached as a child of the queued item instead of starting a second load.
 * downloadImage turns ImageDownloadItem requests into MainPageItem tasks and copies results back
 * through a callback.
 */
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

public class ImageManager {
    protected final int modeSingle = 1;
    protected final int modeDouble = 2;
    /**
     * Static, so every ImageManager instance shares one cache and clearCache empties it for all of
     * them.
     */
    protected static MyLruCache memoryCache = new MyLruCache();
    protected Context context;
    protected Handler handler;
    /**
     * Items stay in this list after their load finishes; only cancelAll and retryPending take them
     * out.
     */
    public ArrayList<MainPageItem> pendingTasks = new ArrayList();
    /**
     * True while an urgent load started by retryPending is running; finishTask clears it.
     */
    public boolean loading;
    private PreloadManager pathHelper;

    public static void clearCache() {
        memoryCache.clearAll();
    }

    public ImageManager(Context context) {
        // The handler is bound to the main looper, so message 1 is handled on the main thread
        // whichever thread sends it.
        this.handler = new ImageHandler(this,Looper.getMainLooper());
        this.context = context.getApplicationContext();
    }

    public void cancelAll() {
        // Marks every queued item and its children recycled before emptying the list; a load
        // already running on a worker thread is not interrupted here and only notices through the
        // recycled checks in doLoad.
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

    protected void cacheBitmap(MainPageItem item) {
        synchronized (memoryCache) {
            // Bitmaps decoded under a height or width limit are not cached, so an entry under a
            // name only ever holds a full-size decode.
            if ((item.activeLoads > 0) || (item.pendingLoads > 0)) {
                return;
            }

            Bitmap bitmap = null;
            // The decoded icon is preferred over the drawable's bitmap; a recycled bitmap is never
            // put in the cache.
            if ((item.icon != null) && (!item.icon.isRecycled())) {
                bitmap = item.icon;
            } else if ((item.drawable != null) && ((item.drawable instanceof BitmapDrawable))) {
                bitmap = ((BitmapDrawable) item.drawable).getBitmap();
                if ((bitmap != null) && (bitmap.isRecycled())) {
                    bitmap = null;
                }
            }
            if (bitmap != null) {
                memoryCache.put(item.name, bitmap);
            }
        }
    }

    protected boolean loadFromCache(MainPageItem item) {
        synchronized (memoryCache) {
            // LruCache.get calls create on a miss, so this can also return an earlier evicted
            // bitmap that is still weakly reachable; that bitmap is then put back into the cache.
            Bitmap bitmap = memoryCache.get(item.name);
            if (bitmap == null) {
                return false;
            } else if (item.visible) {

                // A drawable request gets a new wrapper around the cached bitmap, so several items
                // can share one bitmap.
                item.drawable = new SafeBitmapDrawable(BaseApplicationImpl.getContext().getResources(), bitmap);

                item.loaded = true;
            } else if (item.checked) {
                // A bitmap request with size limits cannot use the full-size cached bitmap; it
                // falls back to loading unless selected is set.
                if ((item.activeLoads <= 0) && (item.pendingLoads <= 0)) {
                    item.icon = bitmap;
                    item.loaded = true;
                } else if (!item.selected) {
                    return false;
                }
            }
        }
        // Reached for any hit, including a hit with neither visible nor checked set, or a limited
        // request with selected set; in those cases loaded is left as it was.
        this.handler.obtainMessage(1, item).sendToTarget();
        return true;
    }

    public void loadAsync(MainPageItem item) {
        if ((item != null) && (item.isValid())) {
            // Exceptions from queuing are only printed, so a failed enqueue leaves the item
            // without any message.
            if (!loadFromCache(item)) {
                try {
                    enqueue(item, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void enqueue(MainPageItem item, boolean urgent) {
        synchronized (this.pendingTasks) {
            // Searches from the end for an item with the same name; a duplicate never starts a
            // second load.
            for (int i = pendingTasks.size() - 1; i >= 0; i--) {
                if (item.name.equals(this.pendingTasks.get(i).name)) {
                    // A duplicate is attached as a child when its callback object differs or it
                    // asks to ignore repeats; otherwise it is dropped silently.
                    if ((pendingTasks.get(i).callback != item.callback) || (item.clickable)) {
                        pendingTasks.get(i).addChild(item);
                    }
                    return;
                }
            }
            if (this.context == null) {
                return;
            }

            pendingTasks.add(item);
        }

        if (urgent) {
            this.loading = true;
        }
        // index counts how many times the item was queued for loading; retryPending uses it to
        // requeue an item at most once.
        item.index += 1;
        item.dirty = true;
        ThreadManagerV2.excute(new Runnable() {
            @Override
            public void run() {
                doLoad(item, urgent, false);
            }
        }, 64, null, true);

    }

    private void finishTask(MainPageItem item, boolean urgent) {
        item.dirty = false;

        if (urgent) {

            this.loading = false;

        }
    }

    final void doLoad(MainPageItem item, boolean urgent, boolean retried) {
        // Stops without posting a message when the item and its children were all recycled before
        // the load began.
        if (item.areChildrenRecycled()) {
            finishTask(item, urgent);
            return;
        }

        if (this.context == null) {
            finishTask(item, urgent);
            // Without a context the item is still posted, with none of its result fields filled.
            this.handler.obtainMessage(1, item).sendToTarget();
            return;
        }

        String fileName = com.tencent.mobileqq.activity.qwallet.utils.QWalletTools.getFileName(item.name);
        // With no usable file name the task ends and no message is posted.
        if ((fileName == null) || (fileName.length() <= 0)) {
            finishTask(item, urgent);
            return;
        }

        // The preload path wins; otherwise the file goes into the label folder, or into the
        // QWalletTools folder when label is null. For example, label "/sdcard/img" and file
        // "a.png" give "/sdcard/img/a.png", and a trailing separator is not doubled.
        String path = resolvePath(item.name);
        if (TextUtils.isEmpty(path)) {

            if (item.label == null) {path = QWalletTools.a(this.context);}
            else {path = item.label;}

            if (!TextUtils.isEmpty(path)) {
                if ((path.charAt(path.length() - 1) != '/') && (path.charAt(path.length() - 1) != '\\')) {
                    path = path + "/";
                }
                path = path + fileName;
            }
        }

        if (TextUtils.isEmpty(path)) {
            finishTask(item, urgent);
            return;
        }

        File targetFile = new File(path);
        boolean onDisk = targetFile.exists();
        File file = targetFile;

        if (!onDisk) {
            if (item.expanded) {
                // fall back to a copy in the app's files directory and move it to the target path
                path = BaseApplicationImpl.getContext().getFilesDir() + "/" + fileName;
                file = new File(path);
                if (file.exists()) {
                    FileUtils.copyFile(file, targetFile);
                    if (targetFile.exists()) {
                        file.delete();
                        file = targetFile;
                    }
                    // If the copy did not land, file still points at the files-directory
                    // copy, which exists, so that file is decoded.
                    onDisk = true;
                } else {
                    // No copy in the files directory either, so the download goes straight to the
                    // target path.
                    file = targetFile;
                }
            }
        }

        boolean fileReady;
        if (!onDisk) {
            long start = System.currentTimeMillis();

            // A return code of 0 is taken as a finished download; any other code leaves fileReady
            // false.
            int code = HttpDownloadUtil.a(null, item.name, file, 1);
            if (code == 0) {
                fileReady = true;
            } else {
                fileReady = false;
            }
            // Records download time in milliseconds, e.g. a start at 1000 and an end at 1250 store
            // 250; enabled marks that the file came from the network.
            item.timestamp = (System.currentTimeMillis() - start);
            item.enabled = true;
        } else {
            fileReady = onDisk;
        }

        // Checked again because cancelAll may have run during the download.
        if (item.areChildrenRecycled()) {
            finishTask(item, urgent);
            return;
        }

        // url is set to the path even when the file is missing, while loaded tells whether the
        // file is usable.
        item.url = file.getAbsolutePath();
        item.loaded = fileReady;

        if ((fileReady) && (item.url != null) && (item.url.length() > 0)) {
            try {
                if (item.visible) {
                    item.drawable = new SafeBitmapDrawable(item.url);
                    if (((SafeBitmapDrawable) item.drawable).getBitmap() == null) {
                        // a corrupt file is deleted and downloaded once more
                        if (!retried && file.delete()) {
                            // The retried flag limits this to one extra pass: the second call sees
                            // retried true and keeps the null result.
                            doLoad(item, urgent, true);
                            return;
                        }
                    }
                } else if (item.checked) {
                    // An unlimited bitmap request decodes at full size; with inDensity 320, a 480
                    // dpi screen gets target 320 (no scaling), while a 240 dpi screen gets 240, so
                    // the bitmap is scaled to 0.75.
                    if ((item.activeLoads <= 0) && (item.pendingLoads <= 0)) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inDensity = 320;
                        // never scale beyond 320 dpi
                        if (BaseApplicationImpl.getContext().getResources().getDisplayMetrics().densityDpi > options.inDensity)
                            options.inTargetDensity = 320;
                        else
                            options.inTargetDensity = BaseApplicationImpl.getContext().getResources().getDisplayMetrics().densityDpi;

                        item.icon = BitmapFactory.decodeFile(item.url, options);
                    } else {
                        // Limited bitmaps are marked not recyclable, so they stay out of the cache
                        // and are released when the item is recycled.
                        item.recyclable = false;
                        BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
                        boundsOptions.inJustDecodeBounds = true;
                        // Bounds-only decode: it reads outWidth and outHeight without allocating
                        // pixels.
                        BitmapFactory.decodeFile(item.url, boundsOptions);
                        int sampleSize = 0;
                        if (item.activeLoads > 0)
                            sampleSize = boundsOptions.outHeight / item.activeLoads;
                        // The sample size is the larger of height over the height limit and width
                        // over the width limit; for a 2000x1000 image with limits 250 high and 500
                        // wide, both give 4. The decoder rounds a value such as 3 down to 2, and 0
                        // or 1 means no subsampling.
                        sampleSize = (item.pendingLoads > 0) && (boundsOptions.outWidth / item.pendingLoads > sampleSize) ? boundsOptions.outWidth / item.pendingLoads : sampleSize;
                        BitmapFactory.Options sampleOptions = new BitmapFactory.Options();

                        sampleOptions.inSampleSize = sampleSize;
                        sampleOptions.inDensity = 320;
                        if (BaseApplicationImpl.getContext().getResources().getDisplayMetrics().densityDpi > sampleOptions.inDensity)
                            sampleOptions.inTargetDensity = 320;
                        else
                            sampleOptions.inTargetDensity = BaseApplicationImpl.getContext().getResources().getDisplayMetrics().densityDpi;
                        item.icon = BitmapFactory.decodeFile(item.url, sampleOptions);
                    }
                    if (item.icon == null) {
                        if (!retried && file.delete()) {
                            doLoad(item, urgent, true);
                            return;
                        }
                    }
                }
                // Only items the manager holds bitmaps for go into the shared cache; other bitmaps
                // belong to the caller.
                if (item.recyclable)
                    cacheBitmap(item);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        finishTask(item, urgent);
        if (item.areChildrenRecycled()) {
            // cached bitmaps stay alive, the others are released
            if (item.recyclable) {
                return;
            }

            if ((item.icon != null) && (!item.icon.isRecycled())) {
                item.icon.recycle();
            }

            item.icon = null;
            if (item.drawable != null) {
                com.dorrario.utils.DorraRioUtils.destroyDrawable(item.drawable);
            }
            item.drawable = null;
            return;
        }
        // Every load that gets this far posts the item, whether or not decoding worked.
        this.handler.obtainMessage(1, item).sendToTarget();
    }

    /**
     * Applies the same path rules as doLoad but never falls back to the files directory or
     * downloads; it returns only a file that exists.
     */
    public String getLocalPath(MainPageItem item) {
        if (item == null) {
            return null;
        }

        String fileName = com.tencent.mobileqq.activity.qwallet.utils.QWalletTools.getFileName(item.name);
        if ((fileName == null) || (fileName.length() <= 0)) {
            return null;
        }

        String path = resolvePath(item.name);
        if (TextUtils.isEmpty(path)) {
            if (item.label == null) {
                path = QWalletTools.a(this.context);
            } else {
                path = item.label;
            }
            if (!TextUtils.isEmpty(path)) {
                if ((path.charAt(path.length() - 1) != '/') && (path.charAt(path.length() - 1) != '\\')) {
                    path = path + "/";
                }
                path = path + fileName;
            }
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File file = new File(path);
        boolean exists = file.exists();
        return !exists ? null : file.getAbsolutePath();
    }

    /**
     * Requeues the first finished, unloaded item that was queued exactly once (index 1) as an
     * urgent load; enqueue raises its index to 2, so it is not picked again. enqueue locks
     * pendingTasks again, which Java monitors allow for the same thread.
     */
    public void retryPending() {

        synchronized (this.pendingTasks) {
            for (int i = 0; i < this.pendingTasks.size(); i++) {
                if ((!this.pendingTasks.get(i).dirty) && (!this.pendingTasks.get(i).loaded) && (this.pendingTasks.get(i).index > 0) && (this.pendingTasks.get(i).index < 2)) {
                    MainPageItem task = this.pendingTasks.get(i);
                    // Removed first so the duplicate search in enqueue does not find the item
                    // itself and attach it as its own child.
                    this.pendingTasks.remove(i);
                    enqueue(task, true);
                    return;
                }
            }
        }
    }

    /**
     * An empty queue counts as not idle; otherwise true only when every item has been queued at
     * least once and none is still loading.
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
     * Copies references, so both items then share the same drawable and bitmap objects.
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
        // Items failing checkParams are dropped before any task exists, so their listener is never
        // called.
        if ((item == null) || (!item.checkParams())) {
            return;
        }
        MainPageItem task = new MainPageItem();
        task.name = item.inUrl;
        task.label = item.inFolderPath;
        task.visible = item.inIsDecodeDrawable;
        task.checked = item.inIsDecodeBitmap;
        // Each call creates a new callback object, so a queued task with the same URL always
        // differs by callback and the new task is attached as a child either way.
        task.clickable = item.isIgnoreRepeat;
        task.expanded = item.inCheckFilesDir;
        task.recyclable = item.inHostBmpByManager;
        // The height and width limits travel as activeLoads and pendingLoads, which drive the
        // sampled decode and keep the result out of the cache.
        task.activeLoads = item.inMaxBitmapHeight;
        task.pendingLoads = item.inMaxBitmapWidth;
        task.callback = new ItemCallback() {
            public void onItem(MainPageItem result) {
                // Set by recycle, so results arriving after the item was released are dropped.
                if (item.cancelled) {
                    return;
                }
                // Each result is written to both the nested fields and the inherited out-fields.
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
        // A throwaway item with only a name, so label is null and the lookup uses the preload path
        // or the QWalletTools folder.
        MainPageItem item = new MainPageItem();
        item.name = url;
        return getLocalPath(item);
    }

    public String resolvePath(String id) {
        if (pathHelper == null)
            pathHelper = new PreloadManager(PluginRuntime.getRuntime());
        return pathHelper.a(id);
    }

    /**
     * Budget is in kilobytes: one eighth of the maximum heap, e.g. a 256 MB heap (262144 KB) gives
     * 32768 KB.
     */
    public static class MyLruCache extends LruCache<String, Bitmap> {
        /**
         * Weak references to bitmaps removed from the cache, keyed by the key's hash code; two
         * keys with the same hash overwrite each other here.
         */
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
            super((int) (Runtime.getRuntime().maxMemory() / 1024.0F / 8.0F));
        }

        protected void recycleOrKeep(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
            // Also runs when a key is replaced by put, not only on eviction, so a replaced bitmap
            // is kept weakly as well.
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

        protected Bitmap reuseOrCreate(String key) {
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            int hash = key.hashCode();
            WeakReference ref = (WeakReference) this.recycledBitmaps.get(hash);
            if (ref != null) {
                // The entry is removed whether or not its bitmap is still alive, so each weak
                // reference is offered only once.
                this.recycledBitmaps.remove(hash);
                Bitmap bitmap = (Bitmap) ref.get();
                if ((bitmap != null) && (!bitmap.isRecycled())) {
                    return bitmap;
                }
            }
            // The base create returns null, so a key with no live weak reference stays a miss.
            return super.create(key);
        }


        protected int bitmapSize(String key, Bitmap bitmap) {
            // Size in kilobytes by integer division, e.g. a 100x100 bitmap at 4 bytes per pixel:
            // 400 row bytes times 100 is 40000, which counts as 39; any bitmap under 1 KB counts
            // as 0.
            return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
        }

        public void clearAll() {
            // The flag is set only for this trim, so only explicit clears can recycle bitmaps;
            // ordinary evictions are kept weakly.
            this.clearing = true;
            trimToSize(0);
            this.clearing = false;
        }
    }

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
      protected boolean busy;
      public long costMillis;

      public ImageDownloadItem()
      {
      }

      public boolean canLoad()
      {
        // Needs both a listener and a non-empty URL.
        return (this.listener != null) && (!TextUtils.isEmpty(this.url));
      }

      public void addFollower(ImageDownloadItem item)
      {
        if (item != null)
        {
          // The follower list is created only on the first non-null follower; null items are
          // ignored.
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
        // A bitmap the manager caches (held by the manager and decoded without limits) is left
        // alone, since the shared cache may still hand it out; otherwise bitmap and drawable are
        // released.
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
        // Marking the item cancelled makes a result that arrives later be ignored by the
        // downloadImage callback.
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
