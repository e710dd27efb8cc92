/*
 * Holds one list row update: the row index, an optional name and a decoded icon. Two instances are
 * equal when their index matches, so a list of them holds at most one update per row when contains
 * is checked before adding. finalize logs when an instance is garbage-collected.
 */
package com.gardatec.android.qqplugin.activity;

import android.graphics.Bitmap;

import com.gardatec.android.qqplugin.util.Logger;

public class HbDetailActivity$UpdateItem
{
	public int index;
	public String name;
	public Bitmap icon;

	public HbDetailActivity$UpdateItem(HbDetailActivity activity,int index,String name,Bitmap icon)
	{
		this.activity = activity;
		this.index = index;
		this.icon = icon;
		this.name = name;
	}
	
	final HbDetailActivity activity;

	@Override
	public boolean equals(Object o)
	{
		if ( o instanceof HbDetailActivity$UpdateItem)
		{
			if ( this.index == ((HbDetailActivity$UpdateItem) o).index)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	protected void finalize() throws Throwable
	{
		Logger.debug("CFT", "UpdateItem" + index + "被回收了！");
		super.finalize();
	}
}
