/*
 * Handles a click on the header row of the credential type list. If the activity's popup is
 * showing, it is dismissed and onPopupDismissed is called; otherwise nothing happens.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

final class DismissPopupClickListener implements View.OnClickListener
{
	private CredentialTypeAdapter adapter;

	DismissPopupClickListener(CredentialTypeAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v)
	{
		if (adapter.activity.popupWindow != null
				&& adapter.activity.popupWindow.isShowing())
		{
			adapter.activity.popupWindow.dismiss();
			adapter.activity.onPopupDismissed();
		}
	}
}
