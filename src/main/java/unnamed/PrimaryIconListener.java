/*
 * Shows a downloaded image in the entry view's corner view when the item is loaded with a bitmap.
 * It hides the corner view when the item is loaded without one.
 */
package unnamed;

import android.view.View;

import com.dorrario.data.ImageManager;
import com.dorrario.data.ImageManager.ImageDownloadItem;
import com.dorrario.view.EntryView;

public class PrimaryIconListener extends ImageManager.ImageDownloadListener {

    final EntryView entryView;

    public PrimaryIconListener(final EntryView entryView) {

        this.entryView = entryView;
    }

    @Override
    public void onImageDownloaded(final ImageDownloadItem item) {

        // Every non-null item whose bitmap is not shown is recycled. Unloaded items leave the
        // corner view's visibility untouched, and a null item is ignored.
        if ((null != item) && item.loaded) {

            if (item.loaded && (null != item.bitmap)) {

                EntryView.getCornerView(this.entryView).setImageBitmap(item.bitmap);
                EntryView.getCornerView(this.entryView).setVisibility(View.VISIBLE);

            } else {

                EntryView.getCornerView(this.entryView).setVisibility(View.GONE);
                item.recycle();
            }

        } else if (null != item) {

            item.recycle();
        }
    }
}
