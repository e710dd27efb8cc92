/*
 * Starts a pull-to-refresh of the home feeds. It notifies the page, reloads the feeds, arms a 15 s
 * failure timeout on the main handler and reports the refresh. Pulling up does nothing.
 */
package unnamed;

import com.dorrario.activity.DorraRioHomeActivity;
import com.dorrario.view.DorraRioBounceScrollView;
import com.tencent.mobileqq.extendfriend.pulltorefresh.PullToRefreshBase;
import com.tencent.qphone.base.util.QLog;

public class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener2<DorraRioBounceScrollView> {
    final DorraRioHomeActivity activity;

    public HomeRefreshListener(DorraRioHomeActivity dorraRioHomeActivity) {
        this.activity = dorraRioHomeActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<DorraRioBounceScrollView> pullToRefreshBase) {
        // Tells the feed page a refresh started (action 1), reloads it and sets a 15 s timeout.
        // Each step is skipped when its object is null.
        if (DorraRioHomeActivity.getPagePresenter(this.activity) != null) {
            DorraRioHomeActivity.getPagePresenter(this.activity).sendWebViewShow(DorraRioHomeActivity.getWebView(this.activity));
            if (QLog.isColorLevel()) {
                QLog.d("DorraRioHomeActivity", 2, "startRefresh, isFeedsPageLoadSucc=" + DorraRioHomeActivity.isFeedsPageLoaded(this.activity));
            }
        }
        if (DorraRioHomeActivity.getWebView(this.activity) != null) {
            this.activity.reloadFeeds(false);
        }
        if (DorraRioHomeActivity.getMainHandler(this.activity) != null) {
            // Removing any pending 13 first keeps one timeout per refresh, so repeated pulls
            // restart the 15 s window instead of stacking failure tips.
            DorraRioHomeActivity.getMainHandler(this.activity).removeMessages(13);
            DorraRioHomeActivity.getMainHandler(this.activity).sendEmptyMessageDelayed(13, 15000L);
        }
        // Clearing the flag lets message 13 in HomeHandler show its failure text, unless
        // HomeWebViewClient sets the flag again when the page finishes.
        DorraRioHomeActivity.setRefreshTipShown(this.activity, false);
        com.dorrario.utils.DorraRioUtils.reportClickEvent("", "pay.shouye.refresh", "wallet", 0, 0, "", "", "", "");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<DorraRioBounceScrollView> pullToRefreshBase) {
    }
}
