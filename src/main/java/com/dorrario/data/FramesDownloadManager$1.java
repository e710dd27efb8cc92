package com.dorrario.data;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

import unnamed.BytesFileWriter;
import unnamed.FramesDownloader;
import unnamed.ImageTask;

/**
 * Looks up this downloader's frame folder, loads it from disk when it exists, and otherwise starts
 * one download per zip path.
 */
public class FramesDownloadManager$1 implements Runnable {
   final FramesDownloader downloader;

   public FramesDownloadManager$1(FramesDownloader downloader) {
      this.downloader = downloader;
   }

   public void run() {
      String framePath = FramesDownloader.resolveFramePath(FramesDownloader.getZipPath(this.downloader), FramesDownloader.getImageManager(this.downloader), FramesDownloader.getContext(this.downloader));
      if(!TextUtils.isEmpty(framePath)) {
         String folderPath = framePath + FramesDownloader.getFolderName();
         if(new File(folderPath).exists()) {
            FramesDownloader.loadFromZipOf(this.downloader, folderPath, true);
         } else {
            // Downloaders waiting for the same source share one download
            synchronized (FramesDownloader.getPendingRequests()) {
               // Pending lists are keyed by the hash of the zip path, so two different paths with
               // equal hashes share one list.
               int hashCode = FramesDownloader.getZipPath(this.downloader).hashCode();
               ArrayList list = (ArrayList) FramesDownloader.getPendingRequests().get(hashCode);
               if (list != null) {
                  list.add(this.downloader);
                  return;
               }
               ArrayList list1 = new ArrayList<>();
               list1.add(this.downloader);
               FramesDownloader.getPendingRequests().append(hashCode, list1);
            }
            // The download starts only after the lock is released; the list registered above is
            // where later downloaders for this path wait.
            BytesFileWriter.removeFile(framePath, false);
            ImageTask task = new ImageTask();
            task.callback = FramesDownloader.getCallback(this.downloader);
            task.url = FramesDownloader.getZipPath(this.downloader);
            // With isAnimated set, submitTask attaches this task as a child of a pending request
            // for the same url even when the callbacks match.
            task.isAnimated = true;
            FramesDownloader.getImageManager(this.downloader).load(task);
         }
      }
   }
}
