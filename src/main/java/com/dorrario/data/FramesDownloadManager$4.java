package com.dorrario.data;

import android.graphics.drawable.Drawable;

import unnamed.FramesDownloader;

/**
 * Delivers one frame to the downloader's listener; what carries 0 or a negative failure code.
 */
public class FramesDownloadManager$4 implements Runnable {
   final FramesDownloader downloader;
   final int what;
   final Drawable drawable;

   public FramesDownloadManager$4(FramesDownloader downloader, int what, Drawable drawable) {
      this.downloader = downloader;
      this.what = what;
      this.drawable = drawable;
   }

   public void run() {
      FramesDownloader.getListener(this.downloader).onFrame(this.what, this.drawable);
   }
}
