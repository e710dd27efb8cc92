/*
 * Auto-submits payment from the custom keyboard: each input event clicks the pay button once the
 * password has more than five characters.
 */
package com.gardatec.sdk.activity;

import com.gardatec.sdk.view.OnPasswdInputListener;

final class SuperFriendPasswdListener implements OnPasswdInputListener   {

	final SuperFriendPayActivity activity;   

	SuperFriendPasswdListener(SuperFriendPayActivity activity)   
	{
		this.activity = activity;
	}

	public void onPasswdInput()   
	{
		if(activity.passwdInput.getInputText().length() > 5)   
		{
			activity.payButton.performClick();   
		}
	}
	
}
