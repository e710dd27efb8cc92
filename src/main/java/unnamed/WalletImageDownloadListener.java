/*
 * Puts a downloaded image into the wallet banner when the activity is not finishing and the item
 * has loaded with a drawable; otherwise the item is recycled. A null item is ignored, and an item
 * that is displayed is not recycled.
 */
package unnamed;

import com.dorrario.activity.QvipPayWalletActivity;
import com.dorrario.data.ImageManager;

public class WalletImageDownloadListener extends ImageManager.ImageDownloadListener
{
	final QvipPayWalletActivity activity;

	public WalletImageDownloadListener(QvipPayWalletActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onImageDownloaded(final ImageManager.ImageDownloadItem imageDownloadItem) {
		if (imageDownloadItem != null) {
			if (this.activity.isFinishing()) {
				imageDownloadItem.recycle();
			}
			else if (imageDownloadItem.loaded && imageDownloadItem.drawable != null) {
				QvipPayWalletActivity.getBannerView(this.activity).setImageDrawable(imageDownloadItem.drawable);
			}
			else {
				imageDownloadItem.recycle();
			}
		}
	}
}
