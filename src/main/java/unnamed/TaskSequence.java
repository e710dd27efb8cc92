package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the pay job that the member-pay bridge (QvipPayBridgeActivity) runs for its start
 * intent, picked by the PayInvokerId of the host's pay bundle: 15 the watch pay code, 9 a goods
 * (game) pay through the pay SDK. The job releases itself when it ends, then the bridge's
 * listener hears it. Any other id, or a start without a pay bundle, builds nothing.
 */
public final class TaskSequence {
    public static final int INVOKE_GAME_PAY = 9;
    public static final int INVOKE_WATCH_PAY_CODE = 15;

    private TaskSequence() {
    }

    /** The PayInvokerId of the start intent's pay bundle, -1 when there is none. */
    public static int getInvokeId(Intent intent) {
        Bundle payBundle = intent == null ? null : intent.getBundleExtra("DorraRioExtra.PayBridge.PayBundle");
        return payBundle == null ? -1 : payBundle.getInt("PayInvokerId", -1);
    }

    public static PayPlugin create(Activity activity, Intent intent, CompletionCallback listener) {
        PayPlugin step;
        switch (getInvokeId(intent)) {
            case INVOKE_GAME_PAY:
                step = new GamePayPlugin(activity, intent);
                break;
            case INVOKE_WATCH_PAY_CODE:
                step = new WatchPayCodeAction(activity, intent);
                break;
            default:
                return null;
        }
        if (!step.isAvailable()) {
            return null;
        }
        step.setListener(new StepThenCallback(step, listener));
        return step;
    }
}
