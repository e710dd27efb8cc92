/*
 * A broadcast receiver that, for any received intent, asks the owner presenter to request
 * recommendations again, passing true and the response captured at construction.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrario.protocol.Wallet.GetHomePageRsp;

class RefreshHomeReceiver extends BroadcastReceiver {

    final HomeRecommendPresenter owner;

    /**
     * The same response object is passed on every broadcast.
     */
    final GetHomePageRsp rsp;

    RefreshHomeReceiver(HomeRecommendPresenter owner, GetHomePageRsp rsp) {
        this.owner = owner;
        this.rsp = rsp;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.owner.requestRecommend(true, this.rsp);
    }
}
