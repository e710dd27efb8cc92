/*
 * When run, scrolls the wallet scroll view back to the top-left corner. It skips this if the
 * activity is finishing or the scroll view is null.
 */
package unnamed;

import com.dorrario.activity.QvipPayWalletActivity;

public class WalletScrollResetRunnable implements Runnable {
    final QvipPayWalletActivity activity;

    public WalletScrollResetRunnable(QvipPayWalletActivity qvipPayWalletActivity) {
        this.activity = qvipPayWalletActivity;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing() && QvipPayWalletActivity.getScrollView(this.activity) != null) {
            QvipPayWalletActivity.getScrollView(this.activity).scrollTo(0, 0);
        }
    }
}
