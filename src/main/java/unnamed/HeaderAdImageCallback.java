/*
 * Shows a banner's loaded image as a full-width ad in the header's left icon, as long as the
 * hosting activity is still alive and the header has both its left container and its icon. When
 * the image is shown, the callback also reports a show event, sets a click listener and sets an
 * accessibility description. On every other path the item is recycled.
 */
package unnamed;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrario.view.DorraRioHeaderView;
import com.tencent.qphone.base.util.QLog;

class HeaderAdImageCallback extends ItemCallback {
    final BannerAdPresenter presenter;
    final DorraRioHeaderView headerView;
    final BannerInfo bannerInfo;

    HeaderAdImageCallback(BannerAdPresenter presenter, DorraRioHeaderView headerView, BannerInfo bannerInfo) {
        this.presenter = presenter;
        this.headerView = headerView;
        this.bannerInfo = bannerInfo;
    }

    @Override
    public void onItem(MainPageItem item) {
        if (item != null) {
            // The activity is closing, so the item is released and nothing is drawn.
            if (presenter.activity.isFinishing()) {
                item.recycle();
                return;
            }
            // If the item is unloaded, has no drawable, or the header has no container or icon,
            // control falls through to the recycle below.
            if (item.loaded && item.drawable != null && headerView.leftContainer != null) {
                headerView.leftContainer.setBackgroundColor(presenter.activity.getResources().getColor(2131558480));
                ImageView adImage = headerView.leftIcon;
                if (adImage != null) {
                    QLog.i(BasePresenter.TAG, 2, "real show ad image");
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) adImage.getLayoutParams();
                    DisplayMetrics dm = presenter.activity.getResources().getDisplayMetrics();
                    if (!(lp == null || dm == null)) {
                        lp.width = dm.widthPixels;
                        // The ratio is 2:1, so a screen 1080 px wide gives an image of 1080 by 540
                        // px.
                        lp.height = dm.widthPixels / 2;
                        adImage.setLayoutParams(lp);
                        adImage.setMaxWidth(dm.widthPixels);
                    }
                    adImage.setImageDrawable(item.drawable);
                    adImage.setVisibility(View.VISIBLE);
                    // ImageView.getAdjustViewBounds exists only from API 16, so this diagnostic
                    // log is guarded.
                    if (Build.VERSION.SDK_INT >= 16) {
                        QLog.e(BasePresenter.TAG, 2, "getIntrinsicHeight: " + item.drawable.getIntrinsicHeight() + " adImage.getMeasuredHeight: " + adImage.getMeasuredHeight() + " adImage.getAdjustViewBounds: " + adImage.getAdjustViewBounds());
                    }
                    presenter.reportBannerEvent(101, bannerInfo);
                    adImage.setOnClickListener(new AdImageClickListener(HeaderAdImageCallback.this));
                    com.dorrario.utils.DorraRioUtils.setViewContentDescription(adImage, bannerInfo.title);
                    // Returning here skips the recycle, because the image view now holds the
                    // item's drawable.
                    return;
                }
            }
            item.recycle();
        }
    }
}
