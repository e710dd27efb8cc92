// Stand-in for the host's wallet helpers com.tencent.mobileqq.activity.qwallet.utils.QWalletTools:
// the wallet's folders, file names from URLs, unzip, pressed-state alpha, last location.
package com.tencent.mobileqq.activity.qwallet.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class QWalletTools {
    private static LBS.LBSInfo sLbsInfo;

    /** The wallet's folder (ends with '/'), made when missing. */
    public static String getWalletDir(Context context) {
        File dir = new File(context.getFilesDir(), "QWallet");
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    /** The folder downloaded wallet resources go to. */
    public static String a(Context context) {
        File dir = new File(getWalletDir(context), ".res");
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    /** A file name for a URL: its last path part without query, or the hash of the URL. */
    public static String getFileName(String url) {
        if (url == null) {
            return null;
        }
        String u = url;
        int q = u.indexOf('?');
        if (q >= 0) {
            u = u.substring(0, q);
        }
        String name = u.substring(u.lastIndexOf('/') + 1);
        return name.length() > 0 ? name : String.valueOf(url.hashCode() & 0x7fffffff);
    }

    public static String a(String url) {
        return getFileName(url);
    }

    /** Unzips zipPath into folder; true when done. */
    public static boolean unzip(String zipPath, String folder) {
        File out = new File(folder);
        out.mkdirs();
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry e;
            byte[] buf = new byte[8192];
            while ((e = zin.getNextEntry()) != null) {
                File f = new File(out, e.getName());
                if (!f.getCanonicalPath().startsWith(out.getCanonicalPath())) {
                    return false;
                }
                if (e.isDirectory()) {
                    f.mkdirs();
                    continue;
                }
                f.getParentFile().mkdirs();
                try (FileOutputStream fo = new FileOutputStream(f)) {
                    int n;
                    while ((n = zin.read(buf)) > 0) {
                        fo.write(buf, 0, n);
                    }
                }
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public static boolean a(String zipPath, String folder) {
        return unzip(zipPath, folder);
    }

    /** Dims the view to alpha while it is pressed. */
    public static void setPressAlpha(View view, final float alpha) {
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    v.setAlpha(alpha);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    v.setAlpha(1.0f);
                }
                return false;
            }
        });
    }

    /** The host's last known location, null when none. */
    public static LBS.LBSInfo getLbsInfo() {
        return sLbsInfo;
    }

    public static void setLbsInfo(LBS.LBSInfo info) {
        sLbsInfo = info;
    }
}
