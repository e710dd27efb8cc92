/*
 * Receives a result code and bundle through a ResultReceiver, logs both, and passes them to
 * APComponentFollow.initUI for the stored follow component. When the handler given to the
 * constructor is non-null, onReceiveResult is posted to that handler's thread.
 */
package app.zalberia.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.pay.ui.common.APComponentFollow;

public final class FollowResultReceiver extends ResultReceiver {
    final APComponentFollow follow;

    public FollowResultReceiver(APComponentFollow follow, Handler handler) {
        super(handler);
        this.follow = follow;
    }

    @Override
    protected final void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        PayLog.info("APComponentFollow", "ResultReceiver onReceiveResult(): resultCode = " + resultCode + ", resultData = " + resultData);
        APComponentFollow.initUI(follow, resultCode, resultData);
    }

}
