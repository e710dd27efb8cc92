/*
 * Links the wallet header and title bar to the vertical scroll offset. For positive offsets it
 * works out where a fade begins and fades the title bar in over the activity's fade distance. It
 * passes the resulting colors to updateColors, shows contentView only once the fade is complete,
 * and scrolls the header along with the content. At zero or negative offsets the header is reset,
 * unless a refresh is in progress.
 */
package unnamed;

import android.view.View;

import com.dorrario.activity.QvipPayWalletActivity;
import com.tencent.mobileqq.widget.PagingScrollView;
import com.tencent.widget.immersive.ImmersiveUtils;

public class WalletScrollListener implements PagingScrollView.OnScrollChangedListener
{
	final QvipPayWalletActivity activity;

	public WalletScrollListener(QvipPayWalletActivity activity)
	{
		this.activity = activity;
	}

	/**
	* Callback method to be invoked when the scroll view has been scrolled.
	*
	* @param l    Current horizontal scroll origin.
	* @param t    Current vertical scroll origin.
	* @param oldl Previous horizontal scroll origin.
	* @param oldt Previous vertical scroll origin.
	*/
	public void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
		if (t > 0) {
			int fadeStart = 0;
			// The status bar height is subtracted only when the activity is not translucent and
			// isSupporImmersive returns 1. Example: header 600, title bar 100 and fade 50 give a
			// fadeStart of 450, so the bar is fully opaque from t = 500.
			if (this.activity.isTranslucent || ImmersiveUtils.isSupporImmersive() != 1) {
				fadeStart = QvipPayWalletActivity.getHeaderHeight(this.activity) - QvipPayWalletActivity.getTitleBarHeight(this.activity) - QvipPayWalletActivity.getFadeDistance(this.activity);
			}else {
				fadeStart = QvipPayWalletActivity.getHeaderHeight(this.activity) - QvipPayWalletActivity.getTitleBarHeight(this.activity) - this.activity.statusBarHeight - QvipPayWalletActivity.getFadeDistance(this.activity);
			}
			int backgroundColor;
			int textColor;
			if (t >= fadeStart + QvipPayWalletActivity.getFadeDistance(this.activity)) {
				QvipPayWalletActivity.setTitleBarMode(this.activity, -1);
				textColor = -16777216;
				backgroundColor = -1;
			}
			else if (t >= fadeStart) {
				// fade the title bar in along with the scroll offset
				final int alpha = (t - fadeStart) * 255 / QvipPayWalletActivity.getFadeDistance(this.activity);
				textColor = (alpha << 24 | 0xFFFFFF) & ~0;
				// Above 229, the translucent value becomes the background and the text becomes
				// 0xFF000000. At 229 or below, both colors get the same value.
				if (alpha > 229) {
					QvipPayWalletActivity.setTitleBarMode(this.activity, -1);
					backgroundColor = textColor;
					textColor = -16777216;
				}else if (QvipPayWalletActivity.getTitleTextColor(this.activity) == -16777216) {
					QvipPayWalletActivity.setTitleBarMode(this.activity, -2);
					backgroundColor = textColor;
				}else {
					QvipPayWalletActivity.applyTitleTextColor(this.activity, QvipPayWalletActivity.getTitleTextColor(this.activity));
					backgroundColor = textColor;
				}
			}else {
				textColor = 0;
				backgroundColor = 0;
			}
			this.activity.updateColors(backgroundColor, textColor);
			// Only the fully faded branch sets backgroundColor to -1, so contentView is visible
			// only then. 0x4 is the value of View.INVISIBLE.
			if (backgroundColor == -1) {
				this.activity.contentView.setVisibility(View.VISIBLE);
			}else {
				this.activity.contentView.setVisibility(0x4);
			}
			QvipPayWalletActivity.getHeaderView(this.activity).scrollTo(0, t);
		}else {
			// While the refresh header is refreshing, the header keeps its current scroll position
			// instead of being reset to 0.
			if (QvipPayWalletActivity.getRefreshHeader(this.activity) != null && QvipPayWalletActivity.getRefreshHeader(this.activity).isRefreshing) {
				return;
			}
			QvipPayWalletActivity.getHeaderView(this.activity).scrollTo(0, 0);
		}
	}
}
