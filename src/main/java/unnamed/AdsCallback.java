/*
 * Receives the ad response for the home screen and logs it. When the activity has a callback
 * presenter, it passes the response to showBanner with the header, top spacer and loading views,
 * then sets the title color from the presenter's adImageColor.
 */
package unnamed;

import com.dorrario.activity.DorraRioHomeActivity;
import com.tencent.qphone.base.util.QLog;

import cooperation.vip.pb.TianShuAccess;

public class AdsCallback implements AdsResultCallback {
    final DorraRioHomeActivity activity;

    public AdsCallback(DorraRioHomeActivity dorraRioHomeActivity) {
        this.activity = dorraRioHomeActivity;
    }

    @Override
    public void onGetAds(boolean success, TianShuAccess.GetAdsRsp getAdsRsp) {
        QLog.d("DorraRioHomeActivity", 2, "ongetAdvs " + getAdsRsp);
        // With no presenter the response is only logged, and neither the banner nor the title
        // color changes.
        if (DorraRioHomeActivity.getCallbackPresenter(this.activity) != null) {
            DorraRioHomeActivity.getCallbackPresenter(this.activity).showBanner(success, getAdsRsp, DorraRioHomeActivity.getHeaderView(this.activity), DorraRioHomeActivity.getTopSpacerView(this.activity), DorraRioHomeActivity.getLoadingLayout(this.activity), DorraRioHomeActivity.isCustomStatusBar(this.activity));
            DorraRioHomeActivity.setTitleColor(this.activity, DorraRioHomeActivity.getCallbackPresenter(this.activity).adImageColor);
        }
    }
}
