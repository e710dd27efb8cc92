package com.dorrario.data;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.List;

import unnamed.FramesDownloader;

public class FramesDownloadManager$3 implements Runnable {
   final FramesDownloader downloader;
   final String path;

   public FramesDownloadManager$3(FramesDownloader downloader, String path) {
      this.downloader = downloader;
      this.path = path;
   }

   /**
    * Reports 0 on success, -3 when no frame files exist, -4 when the first frame cannot be
    * decoded, and -5 when the remaining frames fail.
    */
   public void run() {
      List frameFiles = FramesDownloader.listFramesOf(this.downloader, this.path);
      if(frameFiles != null && frameFiles.size() > 0) {
         Drawable firstFrame = FramesDownloader.decodeFrameOf(this.downloader, (File)frameFiles.get(0));
         // The cast assumes decodeFrameOf returns a BitmapDrawable; any other Drawable type throws
         // ClassCastException here.
         if(firstFrame != null && ((BitmapDrawable)firstFrame).getBitmap() != null) {
            // The first frame is delivered before the rest are decoded, so the listener can show
            // it early.
            FramesDownloader.notifyFrame(this.downloader, 0, firstFrame);
            FramesDownloader current = this.downloader;
            FramesDownloader.setFrames(current, FramesDownloader.decodeFramesOf(current, frameFiles, firstFrame));
            if(FramesDownloader.getFrames(this.downloader) != null) {
               FramesDownloader target = this.downloader;
               FramesDownloader.notifyFrames(target, 0, FramesDownloader.getFrames(target));
            } else {
               FramesDownloader.notifyFrames(this.downloader, -5, (Drawable[])null);
            }
         } else {
            FramesDownloader.notifyFrame(this.downloader, -4, (Drawable)null);
         }
      } else {
         FramesDownloader.notifyFrame(this.downloader, -3, (Drawable)null);
      }

   }
}
