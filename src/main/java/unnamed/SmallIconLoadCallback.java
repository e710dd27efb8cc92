package unnamed;

import android.widget.ImageView;

/**
 * Passes the loaded small corner icon of a top entry, with the badge view created in bindEntry, to
 * the presenter's view through onImageLoaded, when loading finishes.
 */
class SmallIconLoadCallback extends ItemCallback {

	final HomeRecommendPresenter presenter;
	final ImageView badgeIconView;

	SmallIconLoadCallback(HomeRecommendPresenter presenter, ImageView badegeIconView) {
		this.presenter = presenter;
		this.badgeIconView = badegeIconView;
	}

	@Override
	public void onItem(MainPageItem item) {
		this.presenter.view.onImageLoaded(this.badgeIconView, item);
	}
}
