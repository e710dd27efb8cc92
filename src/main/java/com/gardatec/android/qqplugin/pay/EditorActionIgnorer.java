package com.gardatec.android.qqplugin.pay;

import android.view.KeyEvent;
import android.widget.TextView;

final class EditorActionIgnorer
	implements android.widget.TextView.OnEditorActionListener
{

	EditorActionIgnorer()
	{
	}

	/**
	 * Always returns false, leaving every editor action to default handling.
	 */
	public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
	{
		if(keyevent != null)
			keyevent.getKeyCode();
		return false;
	}
}
