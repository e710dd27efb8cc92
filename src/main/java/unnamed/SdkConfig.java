package unnamed;

import android.content.Context;

/** What app.pay.PayManager hands the pay SDK at init: the application context and debug flag. */
public class SdkConfig {
	private Context appContext;
	private boolean debug;

	public Context getAppContext() { return appContext; }
	public void setAppContext(Context appContext) { this.appContext = appContext; }
	public boolean isDebug() { return debug; }
	public void setDebug(boolean debug) { this.debug = debug; }
}
