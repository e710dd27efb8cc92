/*
 * Takes a finished avatar download and shows its bitmap in the account activity's avatar view,
 * recycling the item whenever it will not be shown.
 */
package unnamed;

import com.dorrario.activity.QvipPayAccountActivity;
import com.dorrario.data.ImageManager;

public class AvatarImageDownloadListener extends ImageManager.ImageDownloadListener {

	final QvipPayAccountActivity activity;

	public AvatarImageDownloadListener(QvipPayAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloaded(ImageManager.ImageDownloadItem item) {
		// A null or unloaded item is dropped, and a non-null one is recycled first.
		if (item == null || !item.loaded) {
			if (item != null) {
				item.recycle();
			}
			return;
		}

		// A finishing activity no longer needs the image, so its bitmap is released instead of
		// set.
		if (activity.isFinishing()) {
			item.recycle();
		} else if (item.loaded && item.bitmap != null) {
			QvipPayAccountActivity.getAvatarView(activity).setImageBitmap(item.bitmap);
		} else {
			item.recycle();
		}
	}

}
