/*
 * Passes the loaded market corner image for the pay code, with the corner view captured in
 * bindPayCodeCorner, to the presenter's view through onImageLoaded.
 */
package unnamed;

import android.widget.ImageView;

class MarketIconLoadCallback extends ItemCallback {

	final HomeRecommendPresenter presenter;
	final ImageView cornerView;

	MarketIconLoadCallback(HomeRecommendPresenter presenter, ImageView cornerView) {
		this.presenter = presenter;
		this.cornerView = cornerView;
	}

	@Override
	public void onItem(MainPageItem item) {
		this.presenter.view.onImageLoaded(this.cornerView, item);
	}
}
