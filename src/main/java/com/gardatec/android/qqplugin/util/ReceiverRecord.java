/*
 * Pairs a BroadcastReceiver with the IntentFilter it goes with, plus a queued flag that starts
 * false.
 */
package com.gardatec.android.qqplugin.util;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

class ReceiverRecord
{
	final IntentFilter filter;
	final BroadcastReceiver receiver;
	boolean queued;

	ReceiverRecord(IntentFilter intentfilter, BroadcastReceiver broadcastreceiver)
	{
		filter = intentfilter;
		receiver = broadcastreceiver;
	}

	/**
	 * Prints as Receiver{<receiver> filter=<filter>}, using each object's own toString.
	 */
	public String toString()
	{
		StringBuilder stringbuilder = new StringBuilder(128);
		stringbuilder.append("Receiver{");
		stringbuilder.append(receiver);
		stringbuilder.append(" filter=");
		stringbuilder.append(filter);
		stringbuilder.append("}");
		return stringbuilder.toString();
	}
}
