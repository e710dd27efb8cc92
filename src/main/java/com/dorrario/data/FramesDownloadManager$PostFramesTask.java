/*
 * Holds a result code and a frame array, which may be null, and, when run, passes both to the
 * loader's listener through onFramesLoaded. The listener is read at run time.
 */
package com.dorrario.data;

import android.graphics.drawable.Drawable;

import unnamed.FramesLoader;

public class FramesDownloadManager$PostFramesTask implements Runnable {
   final FramesLoader downloader;
   final int what;
   final Drawable[] drawables;

   public FramesDownloadManager$PostFramesTask(FramesLoader downloader, int what, Drawable[] drawables) {
      this.downloader = downloader;
      this.what = what;
      this.drawables = drawables;
   }

   public void run() {
      FramesLoader.getListener(this.downloader).onFramesLoaded(this.what, this.drawables);
   }
}
