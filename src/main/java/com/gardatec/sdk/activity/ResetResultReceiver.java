package com.gardatec.sdk.activity;

import com.gardatec.sdk.util.SdkLog;

final class ResetResultReceiver extends android.os.ResultReceiver
{

	final PaySuccessActivity activity;

	ResetResultReceiver(PaySuccessActivity owner, android.os.Handler handler)
	{
		super(handler);
		activity = owner;
	}

	@Override
	protected void onReceiveResult(int resultCode, android.os.Bundle bundle)
	{
		SdkLog.logInfo((new StringBuilder()).append("\u6536\u5230callback\u56DE\u8C03\uFF0CresultCode\uFF1A").append(resultCode).toString());
		// Only result code 0 reaches access$000, and its exceptions are printed and swallowed. The
		// base receiver is always called afterwards.
		if(resultCode == 0)
			try
			{
				PaySuccessActivity.access$000(activity, bundle);
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
			}
		super.onReceiveResult(resultCode, bundle);
	}
}
