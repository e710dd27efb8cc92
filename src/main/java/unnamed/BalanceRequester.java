package unnamed;

import android.app.Activity;

import app.pay.PayManager;

import com.pay.tool.APCommMethod;
import com.pay.tool.APLog;

import core.PayApiState;

/**
 * Starts a launch of app.pay.PayManager for a caller and hands the launch's result back to the
 * listener that launch was pushed with (the top of PayManager's request stack).
 */
public final class BalanceRequester {
    private static Activity activity;
    private static String env = "";

    private BalanceRequester() {
    }

    public static void setActivity(Activity a) {
        activity = a;
    }

    /** Lets go of the caller's activity when its page closes. */
    public static void clear() {
        activity = null;
    }

    public static void setEnv(String e) {
        env = e == null ? "" : e;
        PayManager.setSource(env);
    }

    public static void setLogEnable(boolean enable) {
        APLog.setLogEnable(enable);
    }

    /** Initialises PayManager with the caller's activity and pays the request. */
    public static void launch(BaseRequest request, OpenServiceListener listener) {
        if (activity != null) {
            PayManager.init(activity);
        }
        request(request, listener);
    }

    /**
     * Pays the request; the listener hears the result. pay opens the background screen, which
     * runs doPay once it is up (doPay needs that screen).
     */
    public static void request(BaseRequest request, OpenServiceListener listener) {
        PayManager.getInstance().pay(request, listener);
    }

    /** Hands a result to the listener of the current launch and ends that launch. */
    public static void send(PayResponse response) {
        if (PayManager.getInstance().requestStack.isEmpty()) {
            // A launch through APAndroidPayAPI waits in that API's order stack: the end of the pay
            // screens goes to its host there (code 0 with channel, pay state, provide state).
            if (!PayApiState.getInstance().orderStack.isEmpty()) {
                if (response.code == 0) {
                    APCommMethod.paySuccCallBack(response.value1, response.value2, response.value3);
                } else {
                    APCommMethod.payErrorCallBack(response.code, response.errorText);
                }
            }
            return;
        }
        PendingRequest pending = PayManager.getInstance().requestStack.pop();
        if (pending.listener != null) {
            pending.listener.onResult(response);
        }
    }

    public static void request(PayResponse response) {
        send(response);
    }

    public static void requestBalance(PayResponse response) {
        send(response);
    }

    /** Ends the current launch without a result: its listener hears that the flow finished. */
    public static void refresh() {
        if (PayManager.getInstance().requestStack.isEmpty()) {
            return;
        }
        PendingRequest pending = PayManager.getInstance().requestStack.pop();
        if (pending.listener != null) {
            pending.listener.onFinish();
        }
    }

    public static void requestBalance() {
        refresh();
    }

    /** Ends the current launch because the user must sign in again: its listener hears onNeedLogin. */
    public static void needLogin() {
        if (PayManager.getInstance().requestStack.isEmpty()) {
            return;
        }
        PendingRequest pending = PayManager.getInstance().requestStack.pop();
        if (pending.listener != null) {
            pending.listener.onNeedLogin();
        }
    }
}
