package unnamed;

import android.view.View;

class AdImageClickListener implements android.view.View.OnClickListener {
    final AdImageCallback2 callback;

    AdImageClickListener(AdImageCallback2 adImageCallback) {
        this.callback = adImageCallback;
    }

    @Override
    public void onClick(View v) {
        com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(this.callback.presenter.activity, this.callback.bannerInfo.jumpUrl);
        this.callback.presenter.reportBannerEvent(102, this.callback.bannerInfo);
    }
}
