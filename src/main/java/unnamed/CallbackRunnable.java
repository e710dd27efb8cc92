/*
 * RemoteCallback posts this to the UI thread, where it passes the received Bundle to the
 * activity's onPrepareBundle.
 */
package unnamed;

import android.os.Bundle;

class CallbackRunnable implements Runnable {
	  final RemoteCallback callback;
	  final Bundle bundle;

	  CallbackRunnable(RemoteCallback callback, Bundle bundle){
		  this.callback = callback;
		  this.bundle = bundle;
	  }

	  @Override
	  public void run(){
	    this.callback.activity.onPrepareBundle(this.bundle);
	  }
	}
