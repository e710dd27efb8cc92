/*
 * Dismiss listener with an empty body, so dismissing its dialog triggers nothing.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class UnbindDismissListener implements DialogInterface.OnDismissListener
{
	@Override
	public final void onDismiss(DialogInterface dialog)
	{
	}
}
