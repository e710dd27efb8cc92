/*
 * View click handler that opens a confirm dialog with the ap message and an fb button. That button
 * is wired to ConfirmNoOpClickListener, so pressing it runs nothing of its own.
 */
package com.gardatec.sdk.activity;

import android.view.View;

import com.dorrario.R;

import unnamed.DialogUtils;

final class ConfirmDialogClickListener
	implements android.view.View.OnClickListener
{
	ConfirmDialogClickListener(BusinessPayActivity businessPayActivity)
	{
		activity = businessPayActivity;
	}

	public final void onClick(View view)
	{
		DialogUtils.createConfirmDialog(activity.context, 230, null, activity.getString(R.string.ap), null, activity.getString(R.string.fb), new ConfirmNoOpClickListener(this), null);
	}

	final BusinessPayActivity activity;
}
