/*
 * Second step of NinePatchLoader, run on the UI thread. It reads the holder cached at the loader's
 * index and applies its drawable as the title style for that index.
 */
package unnamed;

import com.dorrario.activity.QvipPayWalletActivity;

class DrawableApplyRunnable implements Runnable {
	final NinePatchLoader loader;

	DrawableApplyRunnable(NinePatchLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		StateDrawableHolder holder = (StateDrawableHolder) QvipPayWalletActivity.getDrawableCache(
				this.loader.activity).get(this.loader.index);
		// When no entry is cached for the index, the title and nav mode stay unchanged.
		if (holder != null) {
			// 应用已缓存的状态背景
			this.loader.activity.setTitleStyle(this.loader.index, holder.drawable);
			QvipPayWalletActivity.setNavMode(this.loader.activity, this.loader.index);
		}
	}
}
