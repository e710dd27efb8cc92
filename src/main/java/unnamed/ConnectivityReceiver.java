/*
 * Reacts to connectivity broadcasts registered by ReceiverPresenter: when the network is
 * available, it asks the page view to reload feeds, passing the flag captured at registration.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConnectivityReceiver extends BroadcastReceiver {
    final ReceiverPresenter presenter;
    final boolean isOn;

    ConnectivityReceiver(ReceiverPresenter receiverPresenter, boolean isOn) {
        this.presenter = receiverPresenter;
        this.isOn = isOn;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive while no network is available are ignored.
        if (com.tencent.mobileqq.utils.NetworkUtil.isNetworkAvailable(presenter.activity)) {
            presenter.view.reloadFeeds(isOn);
        }
    }
}
