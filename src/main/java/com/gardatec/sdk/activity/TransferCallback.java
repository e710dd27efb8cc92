package com.gardatec.sdk.activity;

import com.gardatec.sdk.util.NickCallback;

final class TransferCallback
	implements NickCallback
{

	final QQTransferActivity activity;

	TransferCallback(QQTransferActivity owner)
	{
		super();
		activity = owner;
	}

	@Override
	public void onTransferResult(String uin, String nick)
	{
		// Only the second value is used; it is posted to the handler, and skipped when there is no
		// handler.
		if(activity.handler != null)
			activity.handler.post(new TransferPostRunnable(this, nick));
	}
}
