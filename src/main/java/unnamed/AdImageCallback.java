/*
 * Finishes showing a banner ad once its image has been downloaded. AdResponseCallback creates it
 * with the validated ad response. If the activity accepts the image, it fits and shows the banner
 * and saves the exposure and negative-feedback URLs for AdShowListener and AdFeedbackMenuListener.
 * It then tags the banner with the ad and an exposure listener and wires the image click and the
 * divider menu.
 */
package unnamed;

import android.view.View;

import com.dorrario.activity.QvipPayAccountActivity;
import com.dorrario.activity.QvipPayAccountActivityAdTask;
import com.tencent.gdtad.aditem.GdtAd;
import com.tencent.mobileqq.app.ThreadManager;


public class AdImageCallback extends ItemCallback {
    public final AdResponseCallback parentCallback;
    final AdRequester response;

    AdImageCallback(AdResponseCallback parentCallback, AdRequester response) {
        this.parentCallback = parentCallback;
        this.response = response;
    }

    @Override
    public void onItem(MainPageItem item) {
        // If the activity rejects the downloaded item, nothing is shown and no listeners are
        // attached.
        if (this.parentCallback.activity.onImageDownloaded(this.parentCallback.activity.adImage, item)) {
            QvipPayAccountActivity.fitImageOf(this.parentCallback.activity, this.parentCallback.activity.adImage);
            this.parentCallback.activity.bannerLayout.setVisibility(View.VISIBLE);
            this.parentCallback.activity.refreshOnUiThread();

            try {
                // Missing report fields throw here and are only printed. The pending URLs keep
                // their earlier values, and the banner still appears.
                this.parentCallback.activity.pendingQbText = this.response.getAdResult().adResponse.pos_ads_info.get(0).ads_info.get(0).report_info.exposure_url.get();
                this.parentCallback.activity.pendingPayUrl = this.response.getAdResult().adResponse.pos_ads_info.get(0).ads_info.get(0).report_info.negative_feedback_url.get();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            // This reads the same first ad of the first position. AdResponseCallback already
            // required that position and an image URL from that ad, so it exists.
            GdtAd ad = new GdtAd(this.response.getAdResult().adResponse.pos_ads_info.get().get(0).ads_info.get(0));
            this.parentCallback.activity.bannerLayout.setTag(2131428086, ad);
            this.parentCallback.activity.bannerLayout.setTag(2131428087, new AdShowListener(this));
            // The ad task is posted to the UI handler, so it runs after this callback returns.
            ThreadManager.getUIHandlerV2().post(new QvipPayAccountActivityAdTask(this));
            this.parentCallback.activity.adImage.setOnClickListener(new AdClickListener(this, ad));
            this.parentCallback.activity.divider.setOnClickListener(new AdMenuClickListener(this));
        }
    }
}
