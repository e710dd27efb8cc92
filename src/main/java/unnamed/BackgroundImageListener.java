/*
 * Download callback that sets a finished image on the activity's pay code corner view, and
 * recycles the item when the activity is finishing or the image did not load.
 */
package unnamed;

import com.dorrario.activity.QvipPayWalletActivity;
import com.dorrario.data.ImageManager;

public class BackgroundImageListener extends ImageManager.ImageDownloadListener {
	final QvipPayWalletActivity activity;
	
	public BackgroundImageListener(QvipPayWalletActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onDownloadFinished(ImageManager.ImageDownloadItem item) {
		if (item == null) {
			return;
		}
		if (activity.isFinishing()) {
			item.recycle();
			return;
		}
		// Only a loaded item that has a drawable is applied; any other item is recycled here.
		if (item.loaded && item.drawable != null) {
			QvipPayWalletActivity.getPayCodeCorner(activity).setImageDrawable(item.drawable);
		} else {
			item.recycle();
		}
	}
}
