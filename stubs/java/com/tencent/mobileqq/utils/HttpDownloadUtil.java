// Stand-in for the host's com.tencent.mobileqq.utils.HttpDownloadUtil: downloads a URL to a file
// (through the JVM's networking, so the hosts file sends it to the back-end stand-in).
package com.tencent.mobileqq.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDownloadUtil {
    public static boolean download(Object app, String url, File file) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(15000);
            c.setReadTimeout(15000);
            if (c.getResponseCode() != 200) {
                return false;
            }
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            File tmp = new File(file.getPath() + ".tmp");
            try (InputStream in = c.getInputStream(); FileOutputStream out = new FileOutputStream(tmp)) {
                in.transferTo(out);
            }
            return tmp.renameTo(file);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean downloadFile(Object app, String url, File file) {
        return download(app, url, file);
    }

    /** 0 when downloaded, -1 when not; tries count times. */
    public static int a(Object app, String url, File file, int count) {
        for (int i = 0; i < Math.max(1, count); i++) {
            if (download(app, url, file)) {
                return 0;
            }
        }
        return -1;
    }
}
