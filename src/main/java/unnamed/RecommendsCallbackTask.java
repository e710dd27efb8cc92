/*
 * Wraps one call to the listener's onGetRecommends, passing the stored application and false, as a
 * Runnable that can be posted to a handler and run later.
 */
package unnamed;

import Wallet.RspPayApplication;

import com.dorrario.data.RecommendsManager.OnGetRecommendsListener;

public final class RecommendsCallbackTask implements Runnable {
    final RspPayApplication application;
    final OnGetRecommendsListener listener;

    public RecommendsCallbackTask(OnGetRecommendsListener listener, RspPayApplication application) {
        this.listener = listener;
        this.application = application;
    }

    @Override
    public void run() {
        this.listener.onGetRecommends(this.application, false);
    }
}
