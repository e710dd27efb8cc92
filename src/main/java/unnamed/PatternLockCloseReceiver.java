package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The pattern lock's "close all" broadcast: the wallet home behind the lock closes too.
 */
class PatternLockCloseReceiver extends BroadcastReceiver {
    final PatternLockPresenter presenter;

    PatternLockCloseReceiver(PatternLockPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "pluginsdk_DorraRio_PatternLock_closeAll".equals(intent.getAction()) && presenter.isActivityValid()) {
            presenter.activity.finish();
        }
    }
}
