/*
 * Starts frame loading for one FramesLoader: it resolves a base path for the loader's key, loads
 * frames straight from the derived folder when that folder already exists, and otherwise queues a
 * single async download shared by loaders with the same key hash.
 */
package com.dorrario.data;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

import com.tencent.mobileqq.utils.FileUtils;
import unnamed.FramesLoader;
import unnamed.MainPageItem;

public class FramesDownloadManager$LoadFramesTask implements Runnable {
   final FramesLoader downloader;

   public FramesDownloadManager$LoadFramesTask(FramesLoader downloader) {
      this.downloader = downloader;
   }

   public void run() {
      String framePath = FramesLoader.resolveFolderPath(FramesLoader.getKey(this.downloader), FramesLoader.getImageManager(this.downloader), FramesLoader.getContext(this.downloader));
      // An empty resolved path ends the task with no load and no callback.
      if(!TextUtils.isEmpty(framePath)) {
         String folderPath = framePath + FramesLoader.getFolderName();
         if(new File(folderPath).exists()) {
            FramesLoader.callLoadFrames(this.downloader, folderPath, true);
         } else {
            // Downloaders waiting for the same source share one download
            synchronized (FramesLoader.getPendingLoaders()) {
               // Lists are keyed by the key's hashCode, so distinct keys with equal hash codes
               // share one list and one download.
               int hashCode = FramesLoader.getKey(this.downloader).hashCode();
               ArrayList pendingList = (ArrayList) FramesLoader.getPendingLoaders().get(hashCode);
               if (pendingList != null) {
                  pendingList.add(this.downloader);
                  // An existing list means a download has already started, so this loader only
                  // waits in it.
                  return;
               }
               ArrayList newList = new ArrayList<>();
               newList.add(this.downloader);
               // Adding the list inside the lock lets only the first caller for a hash reach the
               // download below.
               FramesLoader.getPendingLoaders().append(hashCode, newList);
            }
            FileUtils.a(framePath, false);
            MainPageItem task = new MainPageItem();
            task.callback = FramesLoader.getCallback(this.downloader);
            task.name = FramesLoader.getKey(this.downloader);
            // With clickable set, enqueue attaches this task as a child of a pending request
            // for the same url even when the callbacks match.
            task.clickable = true;
            FramesLoader.getImageManager(this.downloader).loadAsync(task);
         }
      }
   }
}
