/*
 * Handles taps on wallet app service items. It ignores taps that come too close to the last
 * accepted one, using a time cached on the activity. It passes the service stored in the view's
 * tag to the activity. For type-0 services whose basic info has a PV value, it also reports a
 * recommendation click with the activity's selected index.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.dorrario.activity.QvipPayWalletAppActivity;
import com.dorrario.protocol.Wallet.Public.AppService;

public class WalletAppItemClickListener implements View.OnClickListener {
    final QvipPayWalletAppActivity activity;

    public WalletAppItemClickListener(QvipPayWalletAppActivity qvipPayWalletAppActivity) {
        this.activity = qvipPayWalletAppActivity;
    }

    @Override
    public void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        if (com.dorrario.utils.DorraRioUtils.isClickAllowed(QvipPayWalletAppActivity.getCachedTime(this.activity), currentTimeMillis)) {
            // The cached time is updated only for accepted taps, so the throttle window runs from
            // the last accepted tap.
            QvipPayWalletAppActivity.setCachedTime(this.activity, currentTimeMillis);
            // The tag must hold an AppService or null, or this cast throws ClassCastException.
            AppService appService = (AppService) view.getTag();
            this.activity.onServiceClick(appService, view);
            String pv = null;
            // Each link in the chain is checked for null, and only services of type 0 give a PV.
            if (!(appService == null || appService.type != 0 || appService.app == null || appService.app.basic == null)) {
                pv = appService.app.basic.PV;
            }
            if (!TextUtils.isEmpty(pv)) {
                // The selected index is turned into a string, so an index of 2 is sent as "2".
                com.dorrario.utils.DorraRioUtils.reportClickEvent("", "tuijian", "wallet", 0, 0, pv, new StringBuilder().append("").append(this.activity.selectedIndex).toString(), "", "");
            }
        }
    }
}
