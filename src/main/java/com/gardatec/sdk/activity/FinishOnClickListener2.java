package com.gardatec.sdk.activity;

import android.view.View;

final class FinishOnClickListener2 implements android.view.View.OnClickListener {
	
	final ResetPassBridgeActivity activity;   

	FinishOnClickListener2(ResetPassBridgeActivity activity)  
	{
		this.activity = activity;
	}

	public void onClick(View v)    
	{
		// Finishes without clearing SessionCache, unlike the dialog listeners.
		activity.finish();
	}
}
