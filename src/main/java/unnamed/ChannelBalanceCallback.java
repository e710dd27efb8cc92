/*
 * Receives a balance result and passes it to the channel activity's uiHandler as a Message, so the
 * handler, not this callback, applies it.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.pay.ui.channel.APChannelActivity;

public final class ChannelBalanceCallback implements TenpayDataCallback {

    final APChannelActivity activity;

    public ChannelBalanceCallback(APChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBalanceResult(int resultCode, Bundle data, Object extra) {
        // Non-zero result codes are dropped and no message is sent.
        if (resultCode == 0) {
            int userType = PayBuyController.parseIntSafe(data.getString("userType"));
            int balance = PayBuyController.parseIntSafe(data.getString("balance"));
            Message message = Message.obtain();
            // Message what 0 carries userType in arg1, balance in arg2 and the caller's extra
            // object in obj.
            message.what = 0;
            message.arg1 = userType;
            message.arg2 = balance;
            message.obj = extra;
            this.activity.uiHandler.sendMessage(message);
        }

    }
}
