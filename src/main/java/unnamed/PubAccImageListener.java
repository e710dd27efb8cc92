/*
 * Download callback for the message handler. Unless the handler's activity is finishing, it passes
 * the item and that activity's extras to PayPucAccManager.applyDownloadedImage.
 */
package unnamed;

import com.dorrario.data.ImageManager;
import com.dorrario.data.PayPucAccManager;

class PubAccImageListener extends ImageManager.ImageDownloadListener {
	final WalletMessageHandler handler;

	PubAccImageListener(WalletMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onDownloadFinished(ImageManager.ImageDownloadItem item) {
		// While the activity is finishing, the item is left untouched.
		if (!handler.activity.isFinishing()) {
			PayPucAccManager.applyDownloadedImage(item, this.handler.activity.extras);
		}
	}
}
