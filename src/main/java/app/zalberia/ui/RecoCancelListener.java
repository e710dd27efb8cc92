/*
 * When a dialog using this listener is cancelled, for example by back press or cancel(),
 * NetClient.cancelRequest() is called. The dialog argument is not inspected.
 */
package app.zalberia.ui;

import android.content.DialogInterface;

import com.pay.ui.channel.APRecoChannelActivity;

/**
 * 推荐渠道页面取消监听
 */
public final class RecoCancelListener implements android.content.DialogInterface.OnCancelListener {
    final APRecoChannelActivity activity;

    public RecoCancelListener(APRecoChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        NetClient.cancelRequest();
    }
}
