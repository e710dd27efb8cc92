/*
 * Handles a finished download: the callback checks that the item succeeded with a non-empty file
 * path and that the manager's executor is running, and otherwise tells the manager's listeners it
 * failed. It then runs doUnzip on that executor instead of the callback thread. A false result
 * from doUnzip also reports failure.
 */
package com.dorrario.data;

import com.tencent.mobileqq.activity.qwallet.utils.QWalletTools;
import com.tencent.mobileqq.utils.FileUtils;

import java.io.File;

class FramesDownloadManager$2 extends ImageManager.ImageDownloadListener
{
  final FramesDownloadManager manager;

  FramesDownloadManager$2(FramesDownloadManager manager)
  {
    this.manager = manager;
  }

  @Override
  public void onImageDownloaded(final ImageManager.ImageDownloadItem item)
  {
    if ((item == null) || (!item.outIsSuccess) || (item.outFilePath == null) || (item.outFilePath.length() <= 0))
    {
      this.manager.notifyListenersFailed(true);
      return;
    }
    // Checked first so that a download arriving after shutdown reports failure rather than being
    // submitted to a dead executor.
    if ((this.manager.mExecutorService == null) || (this.manager.mExecutorService.isShutdown()))
    {
      this.manager.notifyListenersFailed(true);
      return;
    }
    this.manager.mExecutorService.execute(() -> {
      if (!doUnzip(item))
      {
        this.manager.notifyListenersFailed(true);
      }
    });
  }

  final boolean doUnzip(ImageManager.ImageDownloadItem item)
  {
    boolean success = false;
    String zipPath = item.outFilePath;
    if (new File(zipPath).exists())
    {
      // Paths are siblings of the download, e.g. "/d/f.zip" gives "/d/f.zipTmp" and later
      // "/d/f.zipFolder".
      String tmpPath = zipPath + "Tmp";
      FileUtils.a(tmpPath, false);
      if (!QWalletTools.a(zipPath, tmpPath))
      {
        FileUtils.a(zipPath, false);
      }
      else
      {
        File tmpDir = new File(tmpPath);
        if (tmpDir.exists())
        {
          FileUtils.a(zipPath, false);
          File folder = new File(zipPath + "Folder");
          // move the extracted frames to their final folder
          if ((FileUtils.a(tmpDir, folder)) && (folder.exists()))
          {
            this.manager.handleDownloadFinished(folder.getAbsolutePath(), true);
            success = true;
          }
        }
      }
    }
    // Stays false if the download file is gone, any step fails, or the expected directory is
    // missing.
    return success;
  }
}
