/*
 * Shows the custom keyboard and binds it to the password field; SuperFriendFocusListener posts it
 * when that field has focus.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class ShowPasswdRunnable implements Runnable    {

	final SuperFriendFocusListener focusListener;

	ShowPasswdRunnable(SuperFriendFocusListener listener)    
	{
		focusListener = listener;
	}

	public void run()    
	{
		focusListener.activity.keyboard.setVisibility(View.VISIBLE);    
		focusListener.activity.keyboard.setInputEditText(focusListener.activity.passwdInput);    
	}
	
}
