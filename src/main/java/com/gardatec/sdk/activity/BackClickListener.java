package com.gardatec.sdk.activity;

import android.view.View;

final class BackClickListener
	implements android.view.View.OnClickListener
{

	final PsdMgrActivity activity;

	BackClickListener(PsdMgrActivity owner)
	{
		super();
		activity = owner;
	}

	@Override
	public void onClick(View view)
	{
		// The back action is reported before the activity finishes.
		activity.reportAction("back");
		activity.finish();
	}
}
