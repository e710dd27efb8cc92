/*
 * Runnable that loads the bitmap for one ImageDownloadItem by calling ImageManager.loadBitmapFor
 * with the stored manager, item and force flag, always passing false as the last argument.
 */
package unnamed;

import com.dorrario.data.ImageManager;

public class ImageLoadTask
  implements Runnable
{
  final boolean force;
  final ImageManager.ImageDownloadItem item;
  final ImageManager manager;
  
  public ImageLoadTask(ImageManager imageManager, ImageManager.ImageDownloadItem imageDownloadItem, boolean paramBoolean)
  {
    this.manager = imageManager;
    this.item = imageDownloadItem;
    this.force = paramBoolean;
  }
  
  public void run()
  {
    ImageManager.loadBitmapFor(this.manager, this.item, this.force, false);
  }
}
