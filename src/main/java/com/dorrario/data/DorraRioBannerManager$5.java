/*
 * Click handler for one banner. When the manager's context is one of two wallet activities, it
 * opens the banner's URL in a web view from that activity and reports a banner click with the
 * banner's PV value.
 */
package com.dorrario.data;

import android.view.View;

import com.dorrario.activity.QvipPayPersonalInfoActivity;
import com.dorrario.activity.QvipPayWalletActivity;
import com.dorrario.protocol.Wallet.Public.Banner;
import com.dorrario.utils.DorraRioUtils;

class DorraRioBannerManager$5 implements View.OnClickListener {

    final DorraRioBannerManager outer;

    final Banner bannerInfo;

    DorraRioBannerManager$5(DorraRioBannerManager _this, Banner banner) {
        bannerInfo = banner;
        outer = _this;
    }

    public void onClick(View v) {
        // For the wallet activity, the report also carries that activity's user report type as a
        // string.
        if (outer.mCtx != null && outer.mCtx instanceof QvipPayWalletActivity) {
            DorraRioUtils.gotoWebViewFromURL(((QvipPayWalletActivity) outer.mCtx), bannerInfo.basic.url);

            DorraRioUtils.reportClickEvent(
                    "",
                    "banner",
                    "wallet",
                    0,
                    0,
                    bannerInfo.basic.PV,
                    ((QvipPayWalletActivity) outer.mCtx).mUserReportType+"",
                    "",
                    "");

        }
        // The personal-info activity sends the same report with an empty user type field, and any
        // other context type does nothing.
        if (outer.mCtx != null && outer.mCtx instanceof QvipPayPersonalInfoActivity) {
            DorraRioUtils.gotoWebViewFromURL(((QvipPayPersonalInfoActivity) outer.mCtx),
                    bannerInfo.basic.url);

            DorraRioUtils.reportClickEvent(
                    "",
                    "banner",
                    "wallet",
                    0,
                    0,
                    bannerInfo.basic.PV,
                    "",
                    "",
                    "");
        }
    }
}
