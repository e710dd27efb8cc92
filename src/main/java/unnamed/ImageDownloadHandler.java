/*
 * Finishes image downloads for an ImageManager: a message with what 1 carries an
 * ImageDownloadItem, which is delivered to its listener and to every follower waiting on the same
 * image, then removed from the manager's pending list. Afterwards the manager is asked to dispatch
 * the next work if it is not downloading and all items are done; other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dorrario.data.ImageManager;

public class ImageDownloadHandler
  extends Handler
{
  final ImageManager manager;
  
  public ImageDownloadHandler(ImageManager imageManager)
  {
    this.manager = imageManager;
  }
  
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 1:
      // Delivery and removal happen while holding the lock on downloadItems, so other threads
      // locking the same list never see an item half delivered.
      synchronized (this.manager.downloadItems)
      {
        ImageManager.ImageDownloadItem imageDownloadItem = (ImageManager.ImageDownloadItem)message.obj;
        // An item is finished when it is loaded or its refCount is 2 or more; otherwise it stays
        // in the list and nothing is delivered.
        if ((imageDownloadItem.loaded) || (imageDownloadItem.refCount >= 2))
        {
          if (!imageDownloadItem.cancelled) {
            imageDownloadItem.listener.onImageLoaded(imageDownloadItem);
          }
          // items waiting on the same image receive the result as well
          if (imageDownloadItem.followers != null) {
            for (int i = 0; i < imageDownloadItem.followers.size(); i++)
            {
              // Each follower gets the leader's result copied in before its own callback, even
              // when it was cancelled; cancellation only suppresses the listener call.
              this.manager.copyResult(imageDownloadItem, (ImageManager.ImageDownloadItem)imageDownloadItem.followers.get(i));
              if (!((ImageManager.ImageDownloadItem)imageDownloadItem.followers.get(i)).cancelled) {
                ((ImageManager.ImageDownloadItem)imageDownloadItem.followers.get(i)).listener.onImageLoaded((ImageManager.ImageDownloadItem)imageDownloadItem.followers.get(i));
              }
            }
          }
          this.manager.downloadItems.remove(imageDownloadItem);
        }
      }
      // Checked outside the lock, after removal, so the just-finished item no longer counts as
      // pending.
      if ((!this.manager.downloading) && (this.manager.allItemsDone())) {
        this.manager.dispatchNext();
      }
      break;
    default:
      break;
    }
  }
}
