/*
 * AsyncTask that makes sure PayManager's cache directory exists and then runs two ImageDownloader
 * downloads. The first uses the cache directory and a fixed png name, the second PayManager's
 * saveUrl and the first passed path. It always returns null, and exceptions from the downloads are
 * ignored.
 */
package com.gardatec.sdk.pay;

import android.os.AsyncTask;

import com.gardatec.sdk.common.ImageDownloader;

import java.io.File;

final class SaveImageTask extends AsyncTask
{

    public SaveImageTask(PayManager payManager, boolean flag)
    {
        host = payManager;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        return downloadImage((String[]) params);
    }

    protected String[] downloadImage(String... paths)
    {
        String path = paths[0];
        File file = new File(host.cacheDir);
        // If the path exists as a plain file, it is deleted so that mkdirs can create a directory
        // there.
        if (!file.exists())
        {
            file.mkdirs();
        } else
        if (!file.isDirectory())
        {
            file.delete();
            file.mkdirs();
        }
        try
        {
            ImageDownloader imageDownloader = new ImageDownloader();
            imageDownloader.download(host.cacheDir, "qb_tenpay_wear_authorization.png");
            imageDownloader.download(host.saveUrl, path);
            return null;
        }
        catch (Exception exception)
        {
            // Failures are ignored
        }
        return null;
    }

    final PayManager host;
}
