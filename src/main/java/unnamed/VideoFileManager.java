package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qphone.base.util.MD5;

import java.io.File;

import mqq.app.AppRuntime;

/**
 * Where the wallet keeps the files (pop-up videos, images) it downloads: one file per URL, named by
 * the URL's MD5, under the app's files directory; and on which networks a video may be fetched
 * without a tap.
 */
public class VideoFileManager {
    private static VideoFileManager instance;
    private final Context context;
    private final File dir;

    private VideoFileManager(Context context) {
        this.context = context;
        this.dir = new File(context.getFilesDir(), "qwallet_res");
    }

    public static synchronized VideoFileManager getInstance(AppRuntime runtime) {
        if (instance == null) {
            instance = new VideoFileManager(runtime.getApplication());
        }
        return instance;
    }

    /** The file the resource of this URL is (or will be) kept in. */
    public String getFilePath(String url) {
        return new File(dir, MD5.toMD5(url)).getPath();
    }

    public String getVideoFilePath(String url) {
        return getFilePath(url);
    }

    /** The kept file of this URL, or null while it is not downloaded. */
    public String getCachedVideoPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String path = getFilePath(url);
        return new File(path).exists() ? path : null;
    }

    /**
     * Whether the current network is one of networkTypes ("WiFi|4G": WiFi, 4G, 3G, 2G separated by
     * '|', case-insensitive).
     */
    public boolean isAutoDownloadAllowed(String networkTypes) {
        if (TextUtils.isEmpty(networkTypes)) {
            return false;
        }
        int current = com.tencent.mobileqq.utils.NetworkUtil.getNetworkType(context);
        for (String type : networkTypes.split("\\|")) {
            int t = type.equalsIgnoreCase("WiFi") ? 1 : type.equalsIgnoreCase("4G") ? 4
                    : type.equalsIgnoreCase("3G") ? 3 : type.equalsIgnoreCase("2G") ? 2 : 0;
            if (t != 0 && t == current) {
                return true;
            }
        }
        return false;
    }
}
