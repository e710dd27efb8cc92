/*
 * Decodes a folder of frame images through the FramesLoader static helpers: it lists the frame
 * files, decodes the first one and reports it, then builds the full frame array from the list and
 * that first frame, stores it on the loader and reports it. The codes passed to the post calls are
 * 0 for success, -3 when no files are listed, -4 when the first frame fails and -5 when building
 * yields null.
 */
package com.dorrario.data;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.List;

import unnamed.FramesLoader;

public class FramesDownloadManager$DecodeFramesTask implements Runnable {
   final FramesLoader downloader;
   final String path;

   public FramesDownloadManager$DecodeFramesTask(FramesLoader downloader, String path) {
      this.downloader = downloader;
      this.path = path;
   }

   public void run() {
      List frameFiles = FramesLoader.callListFrameFiles(this.downloader, this.path);
      // A null listing and an empty one both end in code -3.
      if(frameFiles != null && frameFiles.size() > 0) {
         Drawable firstFrame = FramesLoader.callDecodeFile(this.downloader, (File)frameFiles.get(0));
         // The cast assumes callDecodeFile returns a BitmapDrawable; any other Drawable type throws
         // ClassCastException here.
         if(firstFrame != null && ((BitmapDrawable)firstFrame).getBitmap() != null) {
            FramesLoader.callPostDrawable(this.downloader, 0, firstFrame);
            FramesLoader.setFrames(this.downloader, FramesLoader.callBuildFrames(this.downloader, frameFiles, firstFrame));
            if(FramesLoader.getFrames(this.downloader) != null) {
               FramesLoader.callPostFrames(this.downloader, 0, FramesLoader.getFrames(this.downloader));
            } else {
               FramesLoader.callPostFrames(this.downloader, -5, (Drawable[])null);
            }
         } else {
            FramesLoader.callPostDrawable(this.downloader, -4, (Drawable)null);
         }
      } else {
         FramesLoader.callPostDrawable(this.downloader, -3, (Drawable)null);
      }

   }
}
