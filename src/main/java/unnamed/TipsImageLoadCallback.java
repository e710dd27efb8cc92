/*
 * When an image finishes loading, applies it to the ImageView given at construction, through the
 * imageLoader of the manager given at construction.
 */
package unnamed;

import android.widget.ImageView;

import com.dorrario.activity.biz.QvipPayWalletTipsBizManager;

public class TipsImageLoadCallback extends ImageLoadCallback
{
    final QvipPayWalletTipsBizManager manager;
    final ImageView imageView;

    public TipsImageLoadCallback(QvipPayWalletTipsBizManager qvippaywallettipsbizmanager, ImageView imageview)
    {
    	super();
        manager = qvippaywallettipsbizmanager;
        imageView = imageview;
    }

    @Override
    public void onImageLoaded(ImageLoadRequest imageloadrequest)
    {
        manager.imageLoader.applyImage(imageView, imageloadrequest);
    }
}
