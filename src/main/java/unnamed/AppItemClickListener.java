/*
 * Handles a tap on a home-screen service item. Unless the lock is up, it throttles taps by the
 * last accepted click time, lets the data presenter bind the tapped service, and then reports the
 * click with that service's PV.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.dorrario.activity.DorraRioHomeActivity;
import com.dorrario.protocol.Wallet.Public.AppService;

public class AppItemClickListener implements View.OnClickListener {
    final DorraRioHomeActivity activity;

    public AppItemClickListener(DorraRioHomeActivity dorraRioHomeActivity) {
        this.activity = dorraRioHomeActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Clicks are ignored while lockState is 1 (the pattern lock is up).
        if (this.activity.lockState != 1) {
            long currentTimeMillis = System.currentTimeMillis();
            // The stored time moves only when a tap is accepted, so rejected taps never push back
            // the next allowed one.
            if (com.dorrario.utils.DorraRioUtils.isClickAllowed(DorraRioHomeActivity.getLastClickTime(this.activity), currentTimeMillis)) {
                DorraRioHomeActivity.setLastClickTime(this.activity, currentTimeMillis);
                if (DorraRioHomeActivity.getDataPresenter(this.activity) != null) {
                    // The view's tag must be an AppService or null. A null tag still reaches
                    // bindServiceItem but skips the report.
                    AppService appService = (AppService) view.getTag();
                    DorraRioHomeActivity.getDataPresenter(this.activity).bindServiceItem(appService, view, DorraRioHomeActivity.getHomePageRsp(this.activity), DorraRioHomeActivity.getClickSuccessIntent(this.activity), DorraRioHomeActivity.getEnterServerTime(this.activity));
                    String pv = null;
                    // bindServiceItem has already run. Only types 0 and 4 with app and basic present
                    // give a PV, and an empty PV means no report.
                    if (appService != null && (appService.type == 0 || appService.type == 4) && appService.app != null && appService.app.basic != null) {
                        pv = appService.app.basic.PV;
                    }
                    if (TextUtils.isEmpty(pv)) {
                        return;
                    }
                    // reportType is sent as its decimal string.
                    com.dorrario.utils.DorraRioUtils.reportClickEvent("", "tuijian", "wallet", 0, 0, pv, this.activity.reportType + "", "", "");
                }
            }
        }
    }
}
