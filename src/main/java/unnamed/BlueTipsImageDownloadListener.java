/*
 * Receives finished image downloads for blue tips and puts each image into its tip view. The
 * item's tag is a BlueTipsViewTag that gives the tip id and a slot, where slot 0 and slot 1 each
 * pick a fixed image view inside the tip layout. Every path that does not show the image recycles
 * the item: a destroyed manager, a download that failed or has no drawable or tag, a tip whose
 * view is gone, or any other slot number.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.dorrario.adapter.DorraRioBlueTipsManager;
import com.dorrario.data.ImageManager;
import com.dorrario.data.ImageManager$ImageDownloadListener;

public class BlueTipsImageDownloadListener extends ImageManager$ImageDownloadListener {
    final DorraRioBlueTipsManager manager;

    public BlueTipsImageDownloadListener(DorraRioBlueTipsManager blueTipsManager) {
        this.manager = blueTipsManager;
    }

    @Override // com.dorrario.data.ImageManager.ImageDownloadListener
    public void onDownloadFinished(ImageManager.ImageDownloadItem item) {
        ImageView view;
        if (item != null) {
            if (this.manager.isDestroyed()) {
                item.recycle();
            } else if (!item.loaded || item.drawable == null || item.tag == null) {
                item.recycle();
            } else {
                BlueTipsViewTag viewTag = (BlueTipsViewTag) item.tag;
                View tipLayout = this.manager.getTipView(Integer.valueOf(viewTag.tipId));
                if (tipLayout != null) {
                    if (viewTag.slot == 0) {
                        view = (ImageView) tipLayout.findViewById(2131370585);
                    } else if (viewTag.slot == 1) {
                        view = (ImageView) tipLayout.findViewById(2131370580);
                    } else {
                        view = null;
                    }
                    // The drawable is kept only when an image view was found, and that view is
                    // then made visible.
                    if (view != null) {
                        view.setImageDrawable(item.drawable);
                        view.setVisibility(View.VISIBLE);
                    } else {
                        item.recycle();
                    }
                } else {
                    item.recycle();
                }
            }
        }
    }
}
