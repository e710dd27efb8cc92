/*
 * Editor action listener that never consumes an action: it always returns false, so default
 * handling proceeds.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.KeyEvent;
import android.widget.TextView;

final class EditorActionIgnorer
	implements android.widget.TextView.OnEditorActionListener
{

	EditorActionIgnorer()
	{
	}

	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		if(event != null)
			event.getKeyCode();
		return false;
	}
}
