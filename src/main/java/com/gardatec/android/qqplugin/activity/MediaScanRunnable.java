/*
 * Runs on the UI thread after the image is saved. It first sends the activity a saved-image
 * message with the bill title for its request code. Then, if a path was recorded and that file
 * exists, it broadcasts a media-scan intent for the file. Any exception ends the method quietly.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.net.Uri;

import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;
import com.gardatec.android.qqplugin.util.Utils;

import java.io.File;

final class MediaScanRunnable implements Runnable
{

	MediaScanRunnable(ImageLoadThread imageloadthread)
	{
		task = imageloadthread;
	}

	public final void run()
	{
		try
		{
			task.activity.sendRequestWithMessage(task.activity.requestCode, 2, ResourceIds.getStringId(StringRes.imageSavedTip), PaySuccessActivity.getBillTitle(task.activity.requestCode));
			if (!Utils.isEmpty(task.activity.payTitle))
			{
				File file = new File(task.activity.payTitle);
				if (file.exists())
				{
					// Let the gallery pick up the saved image
					Uri uri = Uri.fromFile(file);
					Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
					task.activity.sendBroadcast(intent);
				}
				return;
			}
		}
		catch (Exception exception)
		{
			return;
		}
	}

	private ImageLoadThread task;
}
