/*
 * Handles a tap on the banner ad image. It starts dwell-time statistics for the ad, then builds
 * open parameters that show the ad in an ad fragment with click reporting. It opens the ad through
 * AdOpenHandler and finally reports a click event.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.dorrario.activity.QvipPayAccountActivity;
import com.dorrario.gdt.DorraRioAccountAdFragment;
import com.tencent.gdtad.aditem.GdtAd;
import com.tencent.gdtad.statistics.GdtDwellTimeStatisticsAfterClick;

import java.lang.ref.WeakReference;

class AdClickListener implements View.OnClickListener {
    final AdImageCallback owner;
    final GdtAd ad;

    AdClickListener(AdImageCallback owner, GdtAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public void onClick(View view) {
        (new GdtDwellTimeStatisticsAfterClick(this.ad, new WeakReference<>(this.owner.parentCallback.activity.adImage))).start();
        AdOpenParams adOpenProxyCenter = new AdOpenParams();
        // Weak references let the pending open and the statistics task run without keeping the
        // host activity, the ad image or the ad receiver alive.
        adOpenProxyCenter.activityRef = new WeakReference<>(this.owner.parentCallback.activity.getOutActivity());
        adOpenProxyCenter.ad = this.ad;
        adOpenProxyCenter.reportForClick = true;
        adOpenProxyCenter.openInFragment = true;
        adOpenProxyCenter.receiverRef = new WeakReference<>(QvipPayAccountActivity.getAdReceiver(this.owner.parentCallback.activity));
        adOpenProxyCenter.fragmentClass = DorraRioAccountAdFragment.class;
        // The extras bundle is created only when none exists, so the source key below always has a
        // bundle to go into.
        if (adOpenProxyCenter.extras == null) {
            adOpenProxyCenter.extras = new Bundle();
        }

        adOpenProxyCenter.extras.putString("big_brother_ref_source_key", "biz_src_zf_qianbao");
        AdOpenHandler.open(adOpenProxyCenter);
        // The click event is reported after the open call has been issued, whatever the open does.
        com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account.GDTad.click", "wallet", 0, 0, "", "", "", "");
    }
}
