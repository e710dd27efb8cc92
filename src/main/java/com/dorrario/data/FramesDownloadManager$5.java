package com.dorrario.data;

import android.graphics.drawable.Drawable;

import unnamed.FramesDownloader;

/**
 * Delivers all frames to the downloader's listener; what carries 0 or a negative failure code.
 */
public class FramesDownloadManager$5 implements Runnable {
   final FramesDownloader downloader;
   final int what;
   final Drawable[] drawables;

   public FramesDownloadManager$5(FramesDownloader downloader, int what, Drawable[] drawables) {
      this.downloader = downloader;
      this.what = what;
      this.drawables = drawables;
   }

   public void run() {
      FramesDownloader.getListener(this.downloader).onFrames(this.what, this.drawables);
   }
}
