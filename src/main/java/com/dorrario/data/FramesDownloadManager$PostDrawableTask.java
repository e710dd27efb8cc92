/*
 * Holds a result code and one drawable and, when run, passes both to the loader's listener through
 * onDrawableLoaded. The listener is read at run time, not at construction.
 */
package com.dorrario.data;

import android.graphics.drawable.Drawable;

import unnamed.FramesLoader;

public class FramesDownloadManager$PostDrawableTask implements Runnable {
   final FramesLoader downloader;
   final int what;
   final Drawable drawable;

   public FramesDownloadManager$PostDrawableTask(FramesLoader downloader, int what, Drawable drawable) {
      this.downloader = downloader;
      this.what = what;
      this.drawable = drawable;
   }

   public void run() {
      FramesLoader.getListener(this.downloader).onDrawableLoaded(this.what, this.drawable);
   }
}
