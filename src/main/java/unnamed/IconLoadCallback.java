/*
 * Image-load callback that passes each loaded item, together with the entry icon view captured in
 * bindEntry, to the presenter's view through onImageLoaded.
 */
package unnamed;

import android.widget.ImageView;

class IconLoadCallback extends ItemCallback {

	final HomeRecommendPresenter presenter;
	final ImageView appIconView;

	IconLoadCallback(HomeRecommendPresenter presenter, ImageView appIconView) {
		this.presenter = presenter;
		this.appIconView = appIconView;
	}

	@Override
	public void onItem(MainPageItem item) {
		this.presenter.view.onImageLoaded(this.appIconView, item);
	}
}
