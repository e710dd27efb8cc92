/*
 * Handler bound to the given Looper: a message with what 1 calls the owner's onTick on that
 * Looper's thread, and any other what falls to Handler's default handling.
 */
package com.gardatec.android.qqplugin.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CallbackHandler extends Handler
{
	final CallbackOwner owner;

	CallbackHandler(CallbackOwner callbackowner, Looper looper)
	{
		super(looper);
		owner = callbackowner;
	}

	public void handleMessage(Message message)
	{
		switch (message.what)
		{
		default:
			super.handleMessage(message);
			break;

		case 1:
			owner.onTick();
			break;
		}
	}
}
