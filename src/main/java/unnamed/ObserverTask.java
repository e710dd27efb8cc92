/*
 * Holds one DorraRioUIObserver.onUpdate call, with its code, two flags and payload, so it can run
 * wherever this Runnable is posted. The app field is stored but run does not read it.
 */
package unnamed;

import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.activity.sso.DorraRioUIObserver;

/**
 * 在Runnable中回调QWalletUIObserver
 */
public class ObserverTask implements Runnable {
	// 所属的AppInterface
	final DorraRioAppInterface app;

	final DorraRioUIObserver observer;

	final int code;

	final boolean flagOne;

	final boolean flagTwo;

	final Object payload;

	public ObserverTask(DorraRioAppInterface app, DorraRioUIObserver observer,
						int code, boolean flagOne, boolean flagTwo, Object payload) {
		this.app = app;
		this.observer = observer;
		this.code = code;
		this.flagOne = flagOne;
		this.flagTwo = flagTwo;
		this.payload = payload;
	}

	@Override
	public void run() {
		observer.onUpdate(code, flagOne, flagTwo, payload);
	}
}
