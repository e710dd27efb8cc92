/*
 * Forwards view update broadcasts to the page: only notices with businessId 22 and viewId 1 reach
 * onFeedsEvent, with the intent's "extstr" string as the payload.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class ViewUpdateReceiver extends BroadcastReceiver {
    final ReceiverPresenter presenter;

    ViewUpdateReceiver(ReceiverPresenter receiverPresenter) {
        this.presenter = receiverPresenter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!TextUtils.isEmpty(intent.getAction()) && "action_notify_view_update".equals(action)) {
            // Missing extras default to 0, so they never match the expected ids.
            int businessId = intent.getIntExtra("businessId", 0);
            int viewId = intent.getIntExtra("viewId", 0);
            if (businessId == 22 && viewId == 1) {
                String param = intent.getStringExtra("extstr");
                presenter.view.onFeedsEvent(param);
            }
        }
    }
}
