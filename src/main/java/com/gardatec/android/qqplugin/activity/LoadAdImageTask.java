/*
 * Decodes the merchant banner from a local file path in the background, then sets it as
 * mMchBgImg's background on the UI thread.
 */
package com.gardatec.android.qqplugin.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import com.gardatec.android.qqplugin.util.Utils;

import java.io.File;

class LoadAdImageTask extends AsyncTask<String, Void, Void> {

    /**
     * Written in doInBackground and read in onPostExecute; stays null when the path is blank or
     * the file is absent.
     */
    private Bitmap bitmap = null;
    final GrapMchHbActivity activity;

    LoadAdImageTask(GrapMchHbActivity activity) {
        this.activity = activity;
    }

    protected Void doInBackground(String... urls) {
        String key = urls[0];
        if (!Utils.isBlank(key)) {
            if (new File(key).exists()) {
                bitmap = BitmapFactory.decodeFile(key);
            }
        }
        return null;
    }

    protected void onPostExecute(Void result) {
        // A null bitmap, whether from a failed decode or no file, leaves the existing background
        // in place.
        if (bitmap != null) {
            activity.mMchBgImg.setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
    }
}
