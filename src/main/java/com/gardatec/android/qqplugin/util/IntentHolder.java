/*
 * Pairs an Intent with an untyped list, both set once when built.
 */
package com.gardatec.android.qqplugin.util;

import android.content.Intent;

import java.util.ArrayList;

class IntentHolder
{
	final Intent intent;
	final ArrayList items;

	IntentHolder(Intent intent1, ArrayList arraylist)
	{
		intent = intent1;
		items = arraylist;
	}
}
