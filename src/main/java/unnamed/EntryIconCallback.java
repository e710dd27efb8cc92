/*
 * An image-load callback that passes each finished request, with the entry icon view it was built
 * for, to the owner's home view setImage.
 */
package unnamed;

import android.widget.ImageView;

class EntryIconCallback extends ImageLoadCallback {

   final HomeRecommendPresenter owner;

   final ImageView iconView;

    EntryIconCallback(HomeRecommendPresenter owner, ImageView iconView) {
        this.owner = owner;
        this.iconView = iconView;
    }

    @Override
    public void onImageLoaded(ImageLoadRequest request) {
        this.owner.homeView.setImage(this.iconView, request);
    }
}
