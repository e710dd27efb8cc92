package com.gardatec.sdk.activity;

import android.view.View;

final class TransferFinishClickListener
	implements android.view.View.OnClickListener
{

	final QQTransferActivity activity;

	TransferFinishClickListener(QQTransferActivity owner)
	{
		super();
		activity = owner;
	}

	/**
	 * Finishes the transfer activity directly, with no report sent.
	 */
	@Override
	public void onClick(View view)
	{
		activity.finish();
	}
}
