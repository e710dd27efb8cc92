package com.gardatec.sdk.activity;

import android.view.View;

final class ResetPassBridgeFinishClickListener implements android.view.View.OnClickListener {
	
	final ResetPassBridgeActivity activity;   

	ResetPassBridgeFinishClickListener(ResetPassBridgeActivity activity)  
	{
		this.activity = activity;
	}

	public void onClick(View v)    
	{
		// Finishes without clearing SessionCache, unlike the dialog listeners.
		activity.finish();
	}
}
