/*
 * Passes a finished image download, together with the bridge activity's queryBundle, to
 * PayPucAccManager. If the activity is already finishing, the item is ignored.
 */
package unnamed;

import com.dorrario.activity.QvipPayBridgeActivity;
import com.dorrario.data.ImageManager;
import com.dorrario.data.PayPucAccManager;

public class PucAccImageListener extends ImageManager.ImageDownloadListener
{
	
	final QvipPayBridgeActivity activity;
	
	public PucAccImageListener(QvipPayBridgeActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onDownloaded(ImageManager.ImageDownloadItem imageDownloadItem)
	{
		if (activity.isFinishing())
		{
			return;
		}
		PayPucAccManager.handleImageDownloaded(imageDownloadItem, activity.queryBundle);
	}
	
}
