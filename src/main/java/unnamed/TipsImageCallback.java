/*
 * Passes each loaded item to the tips manager's view together with the ImageView this callback was
 * built for, so the view fills that specific image.
 */
package unnamed;

import android.widget.ImageView;

import com.dorrario.activity.biz.QvipPayWalletTipsBizManager;

public class TipsImageCallback extends ItemCallback {
    
    final QvipPayWalletTipsBizManager manager;
    final ImageView imageView;
    
    public TipsImageCallback(QvipPayWalletTipsBizManager manager, ImageView imageView) {
        this.manager = manager;
        this.imageView = imageView;
    }
    
    @Override
    public void onItem(MainPageItem item) {
        manager.view.onImageLoaded(imageView, item);
    }
}
