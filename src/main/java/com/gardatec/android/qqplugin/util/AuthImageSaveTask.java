/*
 * Downloads an image, from the URL passed as the first task argument, into the owner's
 * authImageDir under a fixed file name on a background thread. The directory is created first, or
 * recreated when a non-directory occupies its path; download exceptions are caught and the task's
 * result is null on every path.
 */
package com.gardatec.android.qqplugin.util;

import android.os.AsyncTask;

import com.gardatec.android.qqplugin.download.FileDownloader;

import java.io.File;

final class AuthImageSaveTask extends AsyncTask {
    private boolean forceOverwrite;
    private AuthController owner;

    @Override
    protected final Object doInBackground(Object[] urlArgs) {
        return saveAuthImage((String[]) urlArgs);
    }

    public AuthImageSaveTask(AuthController owner, boolean forceOverwrite) {
        this.forceOverwrite = true;
        this.owner = owner;
        this.forceOverwrite = forceOverwrite;
    }

    private String[] saveAuthImage(String... param) {
        String url = param[0];
        File saveDirectory = new File(this.owner.authImageDir);
        if (!saveDirectory.exists()) {
            saveDirectory.mkdirs();
        } else {
            if (!saveDirectory.isDirectory()) {
                // The file at that path is deleted so that mkdirs can create the directory in its
                // place.
                saveDirectory.delete();
                saveDirectory.mkdirs();
            }
        }
        try {
            FileDownloader fileLoader = new FileDownloader(this.forceOverwrite);
            fileLoader.setTarget(this.owner.authImageDir,
                    "qb_tenpay_wear_authorization.png");
            fileLoader.download(url);
            return null;
        } catch (Exception ex) {
        }
        return null;
    }
}
