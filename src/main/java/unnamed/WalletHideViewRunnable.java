/*
 * When run, hides the wallet card and the banner view. It does this only if the activity is not
 * finishing and isChannelReady is true; both are checked when the runnable executes, not when it
 * is created.
 */
package unnamed;

import android.view.View;

import com.dorrario.activity.QvipPayWalletActivity;

public class WalletHideViewRunnable implements Runnable {
    final QvipPayWalletActivity activity;

    public WalletHideViewRunnable(QvipPayWalletActivity qvipPayWalletActivity) {
        this.activity = qvipPayWalletActivity;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing() && QvipPayWalletActivity.isChannelReady(this.activity)) {
            QvipPayWalletActivity.setCardVisible(this.activity, false);
            this.activity.bannerView.setVisibility(View.GONE);
        }
    }
}
