package com.gardatec.sdk.activity;

import com.gardatec.sdk.util.DisplayUtil;

final class TransferPostRunnable
	implements Runnable
{

	final TransferCallback atr;
	final String text;

	TransferPostRunnable(TransferCallback callback, String nick)
	{
		super();
		atr = callback;
		text = nick;
	}

	@Override
	public void run()
	{
		if(atr.activity.accountEdit != null && atr.activity.payeeNameView != null)
		{
			StringBuilder stringBuilder = new StringBuilder();
			// The account text is placed after the nick in the format pattern. For example, nick
			// Amy and account 12345 give "Amy (12345)".
			stringBuilder.append("%1$s (");
			stringBuilder.append(atr.activity.accountEdit.getText().toString().replace("%", "%%"));
			stringBuilder.append(")");
			String format = stringBuilder.toString();
			// payeeNick keeps the full nick, while only the displayed text is ellipsized.
			atr.activity.payeeNick = text;
			String label = String.format(format, new Object[] {
				text
			});
			String shownLabel = DisplayUtil.ellipsizeText(atr.activity.payeeNameView.getContext(), label, 250F, atr.activity.payeeNameView.getPaint());
			atr.activity.payeeNameView.setText(shownLabel);
		}
	}
}
