/*
 * Dialog click handler that does nothing, used where a button needs a listener but its click needs
 * no extra action, such as the help dialog's OK.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * Class: NoOpClickListener
 * PACKAGE: com.gardatec.android.qqplugin.pay
 * DESCRIPTION:
 *     空操作的事件监听
 */
final class NoOpClickListener implements OnClickListener
{
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
