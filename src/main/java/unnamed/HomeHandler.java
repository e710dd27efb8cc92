/*
 * Runs the home screen's posted and delayed work, chosen by message.what: the load timeout, launch
 * and init steps, the blue belt tips, the pay data request and the refresh result label. Messages
 * 13 and 12 form a pair. HomeRefreshListener posts 13 with a 15 s delay, and 13, if still
 * relevant, posts 12 one second later to hide the label. Unknown codes are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dorrario.activity.DorraRioHomeActivity;

public class HomeHandler extends Handler {
    final DorraRioHomeActivity activity;

    public HomeHandler(DorraRioHomeActivity dorraRioHomeActivity) {
        this.activity = dorraRioHomeActivity;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // A finishing activity ignores this. Otherwise a tip is shown, and both the
                // recommend and the pay parts are marked loaded before checkLoadFinished runs, so
                // that check sees both flags set.
                if (this.activity.isFinishing()) {
                    return;
                }
                DorraRioHomeActivity.callShowTipToast(this.activity, 2131501910);
                DorraRioHomeActivity.setRecommendLoaded(this.activity, true);
                DorraRioHomeActivity.setTenPayLoaded(this.activity, true);
                this.activity.checkLoadFinished();
                return;
            case 5:
                DorraRioHomeActivity.callNotifyLaunchCompleted(this.activity);
                return;
            case 6:
                this.activity.initAfterLayout();
                return;
            case 7:
                this.activity.initDescriptions();
                return;
            case 8:
                // Cases 8 and 9 differ only in the addBlueBelt overload they call. The returned
                // value becomes the blue-belt-shown flag, and a missing tips manager leaves the
                // flag as it is.
                if (DorraRioHomeActivity.getTipsBizManager(this.activity) != null) {
                    DorraRioHomeActivity.setBlueBeltShown(this.activity, DorraRioHomeActivity.getTipsBizManager(this.activity).addBlueBelt(DorraRioHomeActivity.getHomePageRsp(this.activity), null, DorraRioHomeActivity.getTenPayInfo(this.activity), 2));
                    return;
                }
                return;
            case 9:
                if (DorraRioHomeActivity.getTipsBizManager(this.activity) != null) {
                    DorraRioHomeActivity.setBlueBeltShown(this.activity, DorraRioHomeActivity.getTipsBizManager(this.activity).addBlueBelt(DorraRioHomeActivity.getHomePageRsp(this.activity)));
                    return;
                }
                return;
            case 10:
                // Only arg1 of 0 is handled, and obj must then hold the String passed to
                // callRequestTenpayData.
                if (this.activity.isFinishing() || message.arg1 != 0) {
                    return;
                }
                String str = (String) message.obj;
                DorraRioHomeActivity.callRequestTenpayData(this.activity, str);
                return;
            case 11:
                this.activity.initDelayed();
                return;
            case 12:
                DorraRioHomeActivity.getRefreshResultText(this.activity).setVisibility(View.GONE);
                return;
            case 13:
                // HomeWebViewClient sets this flag when a page finishes, which turns the timeout
                // into a no-op. Otherwise the failure text is shown, the pull is ended, and 12
                // hides the text after 1000 ms.
                if (!DorraRioHomeActivity.isRefreshTipShown(this.activity)) {
                    DorraRioHomeActivity.getRefreshResultText(this.activity).setText("\u672a\u66f4\u65b0\u6210\u529f\uff0c\u8bf7\u91cd\u8bd5!");
                    DorraRioHomeActivity.getRefreshResultText(this.activity).setVisibility(View.VISIBLE);
                    DorraRioHomeActivity.getRefreshLayout(this.activity).setRefreshResultLabel(this.activity.getResources().getString(2131499756));
                    DorraRioHomeActivity.getPullRefreshView(this.activity).onRefreshComplete();
                    DorraRioHomeActivity.getMainHandler(this.activity).sendEmptyMessageDelayed(12, 1000L);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
