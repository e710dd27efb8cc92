/*
 * Background thread that saves the activity's content view as an image and stores the returned
 * path in payTitle. After a short pause it hands off to MediaScanRunnable on the UI thread.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.util.Utils;

final class ImageLoadThread extends Thread
{

	ImageLoadThread(PaySuccessActivity psactivity)
	{
		activity = psactivity;
	}

	public final void run()
	{
		activity.payTitle = Utils.saveViewAsImage(activity.contentLayout);
		try
		{
			sleep(100L);
		}
		catch (InterruptedException interruptedexception)
		{
			interruptedexception.printStackTrace();
		}
		activity.runOnUiThread(new MediaScanRunnable(this));
	}

	PaySuccessActivity activity;
}
