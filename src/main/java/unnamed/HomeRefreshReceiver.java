/*
 * Broadcast receiver that, on each intent it receives, makes its presenter force a new home
 * request, reusing the home response captured when the receiver was created.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrario.protocol.Wallet.GetHomePageRsp;

class HomeRefreshReceiver extends BroadcastReceiver {

	final HomeRecommendPresenter presenter;
	final GetHomePageRsp homeRsp;

	HomeRefreshReceiver(HomeRecommendPresenter presenter, GetHomePageRsp homeRsp) {
		this.presenter = presenter;
		this.homeRsp = homeRsp;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.presenter.requestRecommend(true, this.homeRsp);
	}
}
