package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.dorrario.utils.DorraRioUtils;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qphone.base.util.QLog;

/**
 * One pay job of the member-pay bridge (QvipPayBridgeActivity), built by TaskSequence from the
 * bridge's start intent. The job reads the host's pay bundle ("DorraRioExtra.PayBridge.PayBundle");
 * attach runs it: execute, then, for a job that needs the account's skey, the skey from the
 * host's tickets and startPay. Its result goes to the host's receiver in the pay bundle
 * ("_dorrario_payresult_receiver") under the PayInvokerId; then the listener hears that it ended.
 */
public abstract class BaseWalletAction implements PayPlugin {
    /** How long the host's ticket service may take to hand over the skey (message 14 after it). */
    static final long SKEY_TIMEOUT = 10000L;

    protected Context context;
    protected final Intent intent;
    /** The host's pay bundle (empty when the intent holds none). */
    protected final Bundle extras;
    /** The host's report sequence of this pay ("vacreport_key_seq", 0 for none). */
    protected final long seqNo;
    protected String skey;
    public CompletionCallback callback;
    private SkeyHandler skeyHandler;
    private boolean finished;

    public BaseWalletAction(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
        Bundle payBundle = intent == null ? null : intent.getBundleExtra("DorraRioExtra.PayBridge.PayBundle");
        this.extras = payBundle != null ? payBundle : new Bundle();
        this.seqNo = this.extras.getLong("vacreport_key_seq", 0);
    }

    /** A job runs only on a start that carries the host's pay bundle. */
    public boolean isAvailable() {
        return intent != null && intent.hasExtra("DorraRioExtra.PayBridge.PayBundle");
    }

    public void setListener(CompletionCallback completionCallback) {
        this.callback = completionCallback;
    }

    /** Takes the screen the job runs on (the bridge) and runs the job. */
    public void attach(Context context) {
        this.context = context;
        // The job runs in the wallet plug-in's runtime (whose tickets give the skey); the host
        // makes it on first use.
        BaseApplicationImpl.getApplication().waitAppRuntime(null).getAppRuntime("dorrario_plugin.apk");
        DorraRioUtils.init(context, intent);
        DorraRioUtils.parseIntent(intent);
        execute();
    }

    /** A job that needs the account (the default) asks for the skey first; startPay follows it. */
    protected void execute() {
        if (QLog.isColorLevel()) {
            QLog.i("Q.dorrario.pay.BasePayPluginLogic", 2, getClass().getSimpleName() + ".execute seqNo:" + seqNo);
        }
        if (requiresAccount()) {
            requestSkey();
        }
    }

    protected boolean requiresAccount() {
        return true;
    }

    /** The cached skey is handed over at once; otherwise the ticket's promise answers, or the wait ends. */
    private void requestSkey() {
        skeyHandler = new SkeyHandler(this, new SkeyCallbackAdapter(this));
        String cached = DorraRioUtils.getSKey(skeyHandler);
        if (!TextUtils.isEmpty(cached)) {
            skeyHandler.obtainMessage(10, 0, 0, cached).sendToTarget();
        } else {
            skeyHandler.sendEmptyMessageDelayed(14, SKEY_TIMEOUT);
        }
    }

    void onSkeySuccess() {
        startPay();
    }

    /** The pay itself; a job that pays in a screen of its own opens it here (launchActivity). */
    public void startPay() {
        launchActivity();
    }

    public void launchActivity() {
    }

    /** Whether a cancel from the bridge ends the job with the cancel's code. */
    public boolean isCancelable() {
        return true;
    }

    public void cancel(int code) {
        if (isCancelable()) {
            fail(code);
        }
    }

    /** Ends the job with a result code and nothing else. */
    void fail(int code) {
        Bundle result = new Bundle();
        result.putInt("PayInvokerId", extras.getInt("PayInvokerId", -1));
        result.putInt("DorraRioPayBridge.PayResult.ExtraKey", 1);
        result.putInt("result", code);
        result.putLong("reportSeq", seqNo);
        sendResult(result);
    }

    /** The job's result to the host (once), under its PayInvokerId; then the job has ended. */
    protected void sendResult(Bundle result) {
        if (finished) {
            return;
        }
        finished = true;
        ResultReceiver receiver = (ResultReceiver) extras.getParcelable("_dorrario_payresult_receiver");
        if (receiver != null) {
            receiver.send(extras.getInt("PayInvokerId", -1), result);
        }
        if (callback != null) {
            callback.onComplete();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handleActivityResult(requestCode, resultCode, data);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Drops the screen and a skey answer still pending. */
    public void release() {
        if (skeyHandler != null) {
            skeyHandler.removeCallbacksAndMessages(null);
        }
        context = null;
    }
}
