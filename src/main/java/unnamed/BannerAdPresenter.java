/*
 * Fetches and shows the wallet header banner ad. requestAds asks AdManager for one ad at position
 * 176, and the response is passed to showBanner. showBanner parses it with BannerInfo.parse,
 * paints the banner container and the optional loader with a theme default color or the ad's
 * color, and loads the image with a HeaderAdImageCallback. reportBannerEvent sends a report for a
 * banner action, such as code 102 from AdImageClickListener.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.dorrario.view.DorraRioHeaderView;
import com.tencent.mobileqq.extendfriend.pulltorefresh.LoadingLayoutBase;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.qphone.base.util.QLog;

import cooperation.vip.pb.TianShuAccess;

import java.util.ArrayList;
import java.util.List;

public class BannerAdPresenter extends BasePresenter {

    /**
     * Opaque form of the banner's nav bar color, set only when a banner with an image is shown.
     */
    public int adImageColor;

    public BannerAdPresenter(WalletPageView walletPageView) {
        super(walletPageView);
    }

    /**
     * Asks for a single ad at position 176, the same key that BannerInfo.parse looks up in the
     * response.
     */
    public void requestAds(AdsCallback callback) {
        List arrayList = new ArrayList();
        AdRequestItem requestItem = new AdRequestItem();
        requestItem.positionId = 176;
        requestItem.count = 1;
        arrayList.add(requestItem);
        AdManager.getInstance().requestAds(arrayList, callback);
    }

    public void showBanner(boolean isSuccess, TianShuAccess.GetAdsRsp getAdsRsp, DorraRioHeaderView headerView,
                           View bannerContainer, LoadingLayoutBase bannerLoader, boolean isDarkMode) {
        // Does nothing when the activity could not be resolved.
        if (isActivityValid()) {
            BannerInfo bannerInfo = BannerInfo.parse(isSuccess, getAdsRsp, activity, isDarkMode);
            // Theme default, used when there is no banner, no image, a zero color, or dark mode is
            // on.
            int defaultColor = activity.getResources().getColor(isDarkMode ? 2131559348 : 2131558663);
            QLog.i(TAG, 2, "DorraRioBannerInfo:" + bannerInfo);
            String imageUrl;
            if (bannerInfo == null) {
                setBannerBackground(bannerContainer, bannerLoader, defaultColor);
            } else if (TextUtils.isEmpty(bannerInfo.imageUrl)) {
                setBannerBackground(bannerContainer, bannerLoader, defaultColor);
            } else {
                QLog.i(TAG, 2, "ad image color set");
                imageUrl = bannerInfo.imageUrl;
                // ORing in 0xff000000 forces full alpha, e.g. a parsed 0x00336699 becomes
                // 0xff336699.
                adImageColor = 0xff000000 | bannerInfo.navBarColor;
                // A zero color or dark mode keeps the default background; otherwise the bars and
                // the banner all take the ad color.
                if (bannerInfo.navBarColor == 0 || isDarkMode) {
                    setBannerBackground(bannerContainer, bannerLoader, defaultColor);
                } else {
                    view.setBarColors(adImageColor, adImageColor);
                    setBannerBackground(bannerContainer, bannerLoader, adImageColor);
                }
                QLog.i(TAG, 2, "show ad image banner...");
                view.loadImage(imageUrl, new HeaderAdImageCallback(this, headerView, bannerInfo));
            }
        }
    }

    final void reportBannerEvent(int eventCode, BannerInfo bannerInfo) {
        AdReportItem event = new AdReportItem();
        // Trace id is the account uin and the server time joined by an underscore.
        event.traceId = com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin() + "_" + NetConnInfoCenter.getServerTime();
        event.appId = 1;
        event.pageId = "tianshu.56";
        event.moduleId = "tianshu.56";
        // Item id and trace detail are filled only when the banner carries an ad item with that
        // field set; a null banner still gets reported.
        if (!(bannerInfo == null || bannerInfo.adItem == null || !bannerInfo.adItem.iAdId.has())) {
            event.itemId = "" + bannerInfo.adItem.iAdId.get();
        }
        event.actionId = eventCode;
        event.actionValue = 1;
        event.operTime = NetConnInfoCenter.getServerTime();
        if (!(bannerInfo == null || bannerInfo.adItem == null || !bannerInfo.adItem.traceinfo.has())) {
            event.traceDetail = bannerInfo.adItem.traceinfo.get();
        }
        AdManager.getInstance().report(event);
    }

    /**
     * The loader view is optional and is only colored when present.
     */
    private void setBannerBackground(View bannerView, LoadingLayoutBase loadingView, int colorValue) {
        bannerView.setBackgroundColor(colorValue);
        if (loadingView != null) {
            loadingView.setBackgroundColor(colorValue);
        }
    }
}
