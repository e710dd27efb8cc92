package com.dorrario.data;

import com.tencent.mobileqq.activity.qwallet.utils.QWalletTools;
import com.tencent.mobileqq.utils.FileUtils;

import unnamed.FramesLoadCallback;
import unnamed.FramesLoader;
import unnamed.MainPageItem;

/**
 * Unzips the downloaded zip into its frame folder, reports the result, and then deletes the zip
 * even when the unzip failed.
 */
public class FramesDownloadManager$UnzipTask implements Runnable {
   final FramesLoadCallback owner;
   final MainPageItem request;

   public FramesDownloadManager$UnzipTask(FramesLoadCallback owner, MainPageItem request) {
      this.owner = owner;
      this.request = request;
   }

   public void run() {
      String zipPath = this.request.url;
      String folderPath = zipPath + FramesLoader.getFolderName();
      boolean success = QWalletTools.a(zipPath, folderPath);
      this.owner.loader.finishAll(folderPath, success);
      FileUtils.a(zipPath, false);
   }
}
