/*
 * Handles the skey reply on a Handler. Message 10 carries the result, and message 14 ends the wait
 * with a failure. After 14, the finished flag makes any later 10 be ignored. Handling 10 clears
 * every pending message, so a queued 14 cannot fire afterwards. Reports go to VACDReportUtil only
 * when the owner's seqNo is nonzero.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;

class SkeyHandler extends Handler {
    final BaseWalletAction owner;
    final SkeyCallback callback;
    boolean finished = false;

    SkeyHandler(BaseWalletAction action, SkeyCallback callback) {
        this.owner = action;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10:
                if (!this.finished) {
                    // arg1 holds the result code; obj holds the skey on success or error text
                    // otherwise.
                    int resultCode = msg.arg1;
                    String result = (String) msg.obj;
                    if (this.owner.seqNo != 0) {
                        // Code 0 is reported as 0 with no message; any other code is reported as
                        // 668812 with the text in obj.
                        VACDReportUtil.a(this.owner.seqNo, null, "getSkey", null, resultCode == 0 ? 0 : 668812, resultCode == 0 ? null : result);
                    }
                    if (this.callback != null) {
                        if (resultCode == 0) {
                            this.callback.onResult(true, result);
                        } else {
                            this.callback.onResult(false, "");
                        }
                    }
                    // Removing all queued messages stops a pending 14 from calling the callback a
                    // second time.
                    removeCallbacksAndMessages(null);
                    return;
                }
                return;
            case 14:
                // The flag is set before the callback runs, so a 10 that arrives later is dropped.
                this.finished = true;
                if (this.callback != null) {
                    this.callback.onResult(false, "");
                }
                if (this.owner.seqNo != 0) {
                    VACDReportUtil.a(this.owner.seqNo, null, "getSkey", null, 668814, null);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
