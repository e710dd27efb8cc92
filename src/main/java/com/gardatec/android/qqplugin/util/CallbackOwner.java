package com.gardatec.android.qqplugin.util;

/**
 * What a CallbackHandler ticks: onTick runs on the handler's looper thread for each message 1.
 */
interface CallbackOwner
{
	void onTick();
}
