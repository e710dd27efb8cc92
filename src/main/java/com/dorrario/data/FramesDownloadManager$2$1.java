package com.dorrario.data;

import unnamed.BytesFileWriter;
import unnamed.FileUtils;
import unnamed.FramesDownloadCallback;
import unnamed.FramesDownloader;
import unnamed.ImageTask;

/**
 * Copies the downloaded zip to its frame folder, reports the result, and then deletes the zip even
 * when the copy failed.
 */
public class FramesDownloadManager$2$1 implements Runnable {
   final FramesDownloadCallback owner;
   final ImageTask request;

   public FramesDownloadManager$2$1(FramesDownloadCallback owner, ImageTask request) {
      this.owner = owner;
      this.request = request;
   }

   public void run() {
      String zipPath = this.request.zipPath;
      String folderPath = zipPath + FramesDownloader.getFolderName();
      boolean success = FileUtils.copyFile(zipPath, folderPath);
      this.owner.owner.onZipDownloaded(folderPath, success);
      BytesFileWriter.removeFile(zipPath, false);
   }
}
