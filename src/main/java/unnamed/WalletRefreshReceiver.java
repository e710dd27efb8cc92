package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrario.activity.QvipPayWalletActivity;

/**
 * Holds the wallet activity and marks it as needing a refresh whenever a broadcast reaches this
 * receiver.
 */
public class WalletRefreshReceiver extends BroadcastReceiver
{
	final QvipPayWalletActivity activity;

	public WalletRefreshReceiver(QvipPayWalletActivity activity)
	{
		this.activity = activity;
	}
    
    /**
    * This method is called when the BroadcastReceiver is receiving an Intent
    * broadcast.  During this time you can use the other methods on
    * BroadcastReceiver to view/modify the current result values.  This method
    * is always called within the main thread of its process, unless you
    * explicitly asked for it to be scheduled on a different thread using
    * {@link android.content.Context#registerReceiver(android.content.BroadcastReceiver,
    * android.content.IntentFilter, String, android.os.Handler)}. When it runs
    * on the main thread you should
    * never perform long-running operations in it (there is a timeout of
    * 10 seconds that the system allows before considering the receiver to
    * be blocked and a candidate to be killed). You cannot launch a popup dialog
    * in your implementation of onReceive().
    *
    * <p><b>If this BroadcastReceiver was launched through a &lt;receiver&gt; tag,
    * then the object is no longer alive after returning from this
    * function.</b>  This means you should not perform any operations that
    * return a result to you asynchronously -- in particular, for interacting
    * with services, you should use
    * {@link android.content.Context#startService(android.content.Intent)} instead of
    * {@link android.content.Context#bindService(android.content.Intent, android.content.ServiceConnection, int)}.
    * If you wish to interact with a service that is already running and previously
    * bound using {@link android.content.Context#bindService(android.content.Intent, android.content.ServiceConnection, int)},
    * you can use {@link #peekService}.</p>
    *
    * <p>The Intent filters used in {@link android.content.Context#registerReceiver}
    * and in application manifests are <em>not</em> guaranteed to be exclusive. They
    * are hints to the operating system about how to find suitable recipients. It is
    * possible for senders to force delivery to specific recipients, bypassing filter
    * resolution.  For this reason, {@link #onReceive(Context, Intent) onReceive()}
    * implementations should respond only to known actions, ignoring any unexpected
    * Intents that they may receive.</p>
    *
    * @param context The Context in which the receiver is running.
    * @param intent  The Intent being received.
    */
	@Override
	public void onReceive(final Context context, final Intent intent) {
		// The action, extras and context are ignored, so any intent delivered here, expected or
		// not, only sets the flag. No reload happens inside this callback; that is left to code
		// that reads the flag.
		QvipPayWalletActivity.setNeedRefresh(this.activity, true);
	}
}
