/*
 * Receives the result of loading a banner image and shows it in the header's ad image view. The
 * request is cancelled if the activity is finishing, the load failed, the drawable is null, or the
 * header lacks its background or ad view. On success, the image spans the full screen width at
 * half that height and is made visible. A show event is reported when the PV value is non-empty,
 * and a BannerClickListener is attached so taps reuse this callback's banner and owner.
 */
package unnamed;

import com.dorrario.R;

import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrario.protocol.Wallet.Public.Banner;
import com.dorrario.view.DorraRioHeaderView;
import com.tencent.qphone.base.util.QLog;

class BannerImageCallback extends ImageLoadCallback {

    final HomeRecommendPresenter owner;

    final DorraRioHeaderView header;

    final Banner banner;

    BannerImageCallback(HomeRecommendPresenter owner, DorraRioHeaderView header, Banner banner) {
        this.owner = owner;
        this.header = header;
        this.banner = banner;
    }

    @Override
    public void onImageLoaded(ImageLoadRequest request) {
        // A null request is ignored without any cancel.
        if (request != null) {
            if (this.owner.context.isFinishing()) {
                request.cancel();
            } else if (!request.loaded || request.drawable == null || this.header.headerBackground == null) {
                request.cancel();
            } else {
                // This runs before the ad view null check, so the background color changes even
                // when the request is then cancelled below.
                this.header.headerBackground.setBackgroundColor(this.owner.context.getResources().getColor(R.color.commonContentBg));
                ImageView adImage = this.header.adImage;
                if (adImage != null) {
                    QLog.i(QvipPayWalletBaseBizManager.TAG, 2, "real show ad image");
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adImage.getLayoutParams();
                    DisplayMetrics metrics = this.owner.context.getResources().getDisplayMetrics();
                    if (!(params == null || metrics == null)) {
                        params.width = metrics.widthPixels;
                        // Integer division halves the width, so 1080 px wide gives 540 px high and
                        // 1081 px also gives 540.
                        params.height = metrics.widthPixels / 2;
                        adImage.setLayoutParams(params);
                        adImage.setMaxWidth(metrics.widthPixels);
                    }
                    adImage.setImageDrawable(request.drawable);
                    adImage.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= 16) {
                        QLog.e(QvipPayWalletBaseBizManager.TAG, 2, "getIntrinsicHeight: " + request.drawable.getIntrinsicHeight() + " adImage.getMeasuredHeight: " + adImage.getMeasuredHeight() + " adImage.getAdjustViewBounds: " + adImage.getAdjustViewBounds());
                    }
                    if (!(this.banner.basic == null || TextUtils.isEmpty(this.banner.basic.PV))) {
                        com.dorrario.utils.DorraRioUtils.reportClickEvent("", "pay.shouye.newtopbannershow", "wallet", 0, 0, this.banner.basic.PV, "", "", "");
                    }
                    adImage.setOnClickListener(new BannerClickListener(this));
                    // Returning here skips the cancel below, which runs only when the header has
                    // no ad view.
                    return;
                }
                request.cancel();
            }
        }
    }
}
