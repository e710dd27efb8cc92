/*
 * Validates an ad response and starts the banner image download. Each failed check returns
 * silently: no result, an absent or nonzero overall ret, no first position, a first position with
 * an absent or nonzero ret, or an empty image URL. Only a response that passes every check reaches
 * loadImage, with an AdImageCallback that carries it.
 */
package unnamed;

import android.text.TextUtils;

import com.dorrario.activity.QvipPayAccountActivity;
import com.tencent.qphone.base.util.QLog;

import tencent.gdt.qq_ad_get;

public class AdResponseCallback implements AdCallback {
    public final QvipPayAccountActivity activity;

    public AdResponseCallback(QvipPayAccountActivity activity) {
        this.activity = activity;
    }

    public void onAdResponse(AdRequester response) {
        if (QLog.isColorLevel()) {
            QLog.i(" QvipPayAccountActivity ", 2, "reqAds onResponse :" + response);
        }

        // A null response ends the method after the optional log line.
        if (response != null) {
            if (response.getAdResult() == null || response.getAdResult().adResponse == null) {
                return;
            }

            if (!response.getAdResult().adResponse.ret.has() || response.getAdResult().adResponse.ret.get() != 0) {
                return;
            }

            qq_ad_get.QQAdGetRsp rsp = response.getAdResult().adResponse;
            if (!rsp.pos_ads_info.has() || rsp.pos_ads_info.size() <= 0 || !rsp.pos_ads_info.get(0).ret.has()
                    || rsp.pos_ads_info.get(0).ret.get() != 0) {
                return;
            }

            String imgUrl = null;
            try {
                // An empty ads list or missing display fields throw here. The error is logged, and
                // the URL stays null, which stops the flow below.
                imgUrl = rsp.pos_ads_info.get(0).ads_info.get(0).display_info.basic_info.img.get();
            } catch (Throwable e) {
                QLog.e(" QvipPayAccountActivity ", 1, "read ads img url:" + e.getMessage());
            }

            if (TextUtils.isEmpty(imgUrl)) {
                return;
            }

            this.activity.loadImage(imgUrl, new AdImageCallback(this, response));
        }
    }
}
