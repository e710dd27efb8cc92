/*
 * Stand-in for the host's com.tencent.mobileqq.vip.DownloaderInterface: fetches a task's URL into
 * its file off the calling thread, then tells the listener.
 */
package com.tencent.mobileqq.vip;

import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloaderInterface {
    public void download(final DownloadTask task, final DownloadListener listener, Bundle extras) {
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(task.url).openConnection();
                task.errCode = c.getResponseCode() == 200 ? 0 : c.getResponseCode();
                if (task.errCode == 0) {
                    File part = new File(task.file.getPath() + ".part");
                    if (task.file.getParentFile() != null) {
                        task.file.getParentFile().mkdirs();
                    }
                    try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                    }
                    part.renameTo(task.file);
                }
            } catch (Exception e) {
                task.errCode = -1;
            }
            task.status = task.errCode == 0 ? 3 : -1;
            if (listener != null) {
                listener.onDone(task);
            }
        }).start();
    }
}
