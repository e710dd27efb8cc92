/*
 * Cancel listener for the cancelable progress dialog. It cancels the given request, then calls the
 * activity's onRequestCancelled hook, and does nothing for a null request.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.hongbao.PayRequest;

final class CancelCallbackListener implements DialogInterface.OnCancelListener {
    
	@Override
    public final void onCancel(DialogInterface dialog) {
		if (callback != null) {
			callback.cancel();
			activity.onRequestCancelled();
		}
	}
    
    CancelCallbackListener(BaseTenpayActivity activity, PayRequest callback) {
    	this.activity = activity;
    	this.callback = callback;
    }
    
    private final PayRequest callback;
    private BaseTenpayActivity activity;
}
