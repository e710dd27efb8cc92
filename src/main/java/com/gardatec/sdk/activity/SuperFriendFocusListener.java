/*
 * On any focus change, if the password field holds focus, it posts ShowPasswdRunnable to the UI
 * handler to bring up the custom keyboard.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class SuperFriendFocusListener implements View.OnFocusChangeListener {
	
	final SuperFriendPayActivity activity;   

	SuperFriendFocusListener(SuperFriendPayActivity activity)   
	{
		this.activity = activity;
	}

	public void onFocusChange(View v, boolean hasFocus)   
	{
		if (activity.passwdInput.isFocused())   
		{
			activity.uiHandler.post(new ShowPasswdRunnable(this));
		}
	}
}
