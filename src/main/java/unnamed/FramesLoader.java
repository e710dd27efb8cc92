/*
 * Loads an animated frame sequence for a key and delivers it through a DrawableListener on the
 * given handler. startLoad either posts index -1 when its inputs are unusable or runs a
 * LoadFramesTask on a background thread. The loader's FramesLoadCallback later calls finishAll,
 * which passes the unzipped folder to every loader waiting on the same key. Each of those loaders
 * then either decodes on another background task or posts index -2. Decoding lists the folder's
 * image files in sorted order, decodes them with decodeFile and assembles them with buildFrames,
 * which releases partial results on failure.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import com.dorrario.data.FramesDownloadManager$LoadFramesTask;
import com.dorrario.data.FramesDownloadManager$DecodeFramesTask;
import com.dorrario.data.FramesDownloadManager$PostDrawableTask;
import com.dorrario.data.FramesDownloadManager$PostFramesTask;
import com.dorrario.data.ImageManager;
import com.tencent.mobileqq.app.ThreadManagerV2;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FramesLoader {

    private ItemCallback callback;
    private Context context;
    private ImageManager imageManager;
    private String key;
    private DrawableListener listener;
    private Handler handler;
    /**
     * Static and shared by all instances: groups of loaders keyed by key.hashCode(), so two keys
     * with equal hash codes land in one group. finishAll locks on this object while it reads and
     * removes a group.
     */
    private static SparseArray<ArrayList<FramesLoader>> pendingLoaders = new SparseArray();
    private Drawable frames[];
    private static String folderName = "Folder";

    // Static accessors used by the FramesDownloadManager task classes
    public static Context getContext(FramesLoader loader)
    {
        return loader.context;
    }

    public static Drawable callDecodeFile(FramesLoader loader, File file)
    {
        return loader.decodeFile(file);
    }

    public static SparseArray getPendingLoaders()
    {
        return pendingLoaders;
    }

    public static ImageManager getImageManager(FramesLoader loader)
    {
        return loader.imageManager;
    }

    public static DrawableListener getListener(FramesLoader loader)
    {
        return loader.listener;
    }

    public static ItemCallback getCallback(FramesLoader loader)
    {
        return loader.callback;
    }

    public static String getFolderName()
    {
        return folderName;
    }

    public static String getKey(FramesLoader loader)
    {
        return loader.key;
    }

    public static List callListFrameFiles(FramesLoader loader, String folder)
    {
        return loader.listFrameFiles(folder);
    }

    public static void callPostDrawable(FramesLoader loader, int index, Drawable drawable)
    {
        loader.postDrawable(index, drawable);
    }

    public static void callPostFrames(FramesLoader loader, int index, Drawable drawables[])
    {
        loader.postFrames(index, drawables);
    }

    public static void callLoadFrames(FramesLoader loader, String folder, boolean decompress)
    {
        loader.loadFrames(folder, decompress);
    }

    public static Drawable[] getFrames(FramesLoader loader)
    {
        return loader.frames;
    }

    public static Drawable[] callBuildFrames(FramesLoader loader, List list, Drawable first)
    {
        return loader.buildFrames(list, first);
    }

    /**
     * Returns the array it stores, so a caller can assign it and pass it on in one expression.
     */
    public static Drawable[] setFrames(FramesLoader loader, Drawable frames[])
    {
        loader.frames = frames;
        return frames;
    }

    public FramesLoader(Context context, ImageManager manager, String key, DrawableListener listener1, Handler handler1)
    {
        // Each loader gets its own callback bound to itself, so a download result returns to
        // finishAll on the loader that started it.
        this.callback = new FramesLoadCallback(this);
        this.frames = null;
        this.context = context;
        this.imageManager = manager;
        this.listener = listener1;
        this.key = key;
        this.handler = handler1;
    }

    public void startLoad()
    {
        // A null context also stops postDrawable, so with no context the listener hears nothing at
        // all.
        if (context == null || imageManager == null || key == null || key.length() <= 0)
        {
            postDrawable(-1, (Drawable) null);
        } else
        {
            ThreadManagerV2.excute(new FramesDownloadManager$LoadFramesTask(this), 64, null, true);
        }
    }

    // Notifies every loader waiting on the same key, then drops the group
    public void finishAll(String folder, boolean decompress)
    {
        // A key with no group finds no list, and then no loader is notified, this one included.
        int id = key.hashCode();
        synchronized (pendingLoaders)
        {
            ArrayList<FramesLoader> list = pendingLoaders.get(id);
            if (list != null)
            {
                for (int i = 0; i < list.size(); i++)
                {
                    // Every loader in the group gets the same folder and flag, so one download
                    // serves them all.
                    list.get(i).loadFrames(folder, decompress);
                }
                // The group is removed inside the lock, so a later lookup under this hash finds no
                // list.
                pendingLoaders.remove(id);
            }
        }
    }

    private void loadFrames(String folder, boolean decompress)
    {
        // False posts index -2, which keeps it distinct from the -1 that startLoad posts for
        // unusable input.
        if (decompress)
        {
            ThreadManagerV2.excute(new FramesDownloadManager$DecodeFramesTask(this, folder), 64, null, true);
        } else
        {
            postDrawable(-2, (Drawable) null);
        }
    }

    private void postDrawable(int index, Drawable drawable)
    {
        // Without a context or handler the result is dropped, with no error.
        if (context != null && handler != null)
        {
            handler.post(new FramesDownloadManager$PostDrawableTask(this, index, drawable));
        }
    }

    private void postFrames(int index, Drawable drawables[])
    {
        if (context != null && handler != null)
        {
            handler.post(new FramesDownloadManager$PostFramesTask(this, index, drawables));
        }
    }

    private List listFrameFiles(String folder)
    {
        // Returns null when the folder is missing or empty, and an empty list when it holds no
        // image files. Frames go in file name order.
        ArrayList result = null;
        if (QLog.isColorLevel())
        {
            QLog.d("FramesDownloadManager", 2, (new StringBuilder("folderPath:")).append(folder).toString());
        }
        File unzip = new File(folder);
        if (!unzip.exists())
        {
            if (QLog.isColorLevel())
            {
                QLog.e("FramesDownloadManager", 2, "folderPath not exist");
            }
        } else
        {
            File files[] = unzip.listFiles();
            if (files == null || files.length <= 0)
            {
                if (QLog.isColorLevel())
                {
                    QLog.e("FramesDownloadManager", 2, "nothing in unzip folder");
                }
            } else
            {
                // File.compareTo orders by path name character by character, so frame10.png sorts
                // before frame2.png; numbered names keep their numeric order only when the numbers
                // have the same width.
                java.util.Arrays.sort(files);
                result = new ArrayList();
                for (int i = 0; i < files.length; i++)
                {
                    // Null entries and directories are skipped along with non-image files.
                    if (files[i] != null && files[i].isFile() && CacheFileUtil.isImageFile(files[i].getAbsolutePath()))
                    {
                        result.add(files[i]);
                    }
                }

            }
        }

        return result;
    }

    private Drawable decodeFile(File file)
    {
        Drawable result = null;
        // Anything but an existing image file returns null. An OutOfMemoryError while decoding is
        // caught and also yields null, so callers must check the result.
        if (file != null && file.isFile() && CacheFileUtil.isImageFile(file.getAbsolutePath()))
        {
            try
            {
                result = new com.dorrario.view.SafeBitmapDrawable(file.getAbsolutePath());
            }
            catch (OutOfMemoryError error)
            {
                if (QLog.isColorLevel())
                {
                    QLog.e("FramesDownloadManager", 2, (new StringBuilder("decode fail - OutOfMemoryError")).append(error).toString());
                }
            }
        }
        return result;
    }

    // Decodes frames 1..n; on any failure the decoded ones are released and null is returned
    private Drawable[] buildFrames(List list, Drawable first)
    {
        // first is the already decoded frame for list element 0, which is not decoded again here;
        // with 5 files the array has 5 slots and the loop decodes indices 1 to 4.
        if (list == null || list.size() <= 0 || first == null)
        {
            return null;
        }
        Drawable frames[] = new Drawable[list.size()];
        frames[0] = first;
        for (int i = 1; i < frames.length; i++)
        {
            frames[i] = decodeFile((File)list.get(i));
            // A drawable whose bitmap is null counts as a failure too.
            if (frames[i] == null || ((BitmapDrawable)frames[i]).getBitmap() == null )
            {
                if (QLog.isColorLevel())
                {
                    QLog.e("FramesDownloadManager", 2, (new StringBuilder("decode fail till")).append(((File)list.get(i)).getAbsolutePath()).toString());
                }
                // Cleanup runs from the failing index down to 1 and leaves frames[0] alone, so the
                // caller still owns first and must release it itself.
                for (int j = i; j >= 1; j--)
                {
                    com.dorrario.utils.DorraRioUtils.destroyDrawable(frames[j]);
                }

                return null;
            }
        }

        return frames;
    }

    /**
     * Builds the folder path for a key. An empty or null file name from QWalletTools.getFileName
     * gives null. A non-empty path from imageManager.resolvePath is used as it is. Otherwise the
     * file name is appended to the string from QWalletTools.a.
     */
    public static String resolveFolderPath(String key, ImageManager imageManager, Context context)
    {
        String key2 = com.tencent.mobileqq.activity.qwallet.utils.QWalletTools.getFileName(key);
        String path;
        if (key2 != null && key2.length() > 0)
        {
            path = imageManager.resolvePath(key);
            if (TextUtils.isEmpty(path))
            {
                path = com.tencent.mobileqq.activity.qwallet.utils.QWalletTools.a(context.getApplicationContext());
                // An empty base is returned as it is, without the file name.
                if (!TextUtils.isEmpty(path))
                {
                    // A separator is added only when missing, so "dir" and "dir/" both give
                    // "dir/name"; a trailing backslash is kept as it is.
                    if (path.charAt(path.length() - 1) != '/' && path.charAt(path.length() - 1) != '\\')
                    {
                        path = (new StringBuilder()).append(path).append("/").toString();
                    }
                    path = (new StringBuilder()).append(path).append(key2).toString();
                }
            }
        } else
        {
            path = null;
        }
        return path;
    }
}
