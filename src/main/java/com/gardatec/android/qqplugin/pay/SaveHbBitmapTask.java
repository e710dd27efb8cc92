/*
 * Runs as a background task from saveHbImage: it writes the rendered bitmap as a PNG named with a
 * time string in the save directory and recycles the bitmap whether or not the write worked. On
 * success it posts the confirmation dialog to the activity's handler and broadcasts a media scan
 * request for the new file.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.gardatec.android.qqplugin.util.Utils;

import java.io.File;

final class SaveHbBitmapTask
implements Runnable
{
	
	@Override
    public final void run()
	{
		
		String path = Utils.getSaveDir() + "hongbao_" + Utils.getTimeString() + ".png";
		
		boolean ret = Utils.saveBitmap(this.bitmap, path, Bitmap.CompressFormat.PNG);
		
		if (!this.bitmap.isRecycled())
		{
			this.bitmap.recycle();
		}
		
		if (ret)
		{
			
			this.activity.handler.post(new SaveSuccessDialogTask(this));
			
			Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
			Uri uri = Uri.fromFile(new File(path));
			intent.setData(uri);
			this.activity.sendBroadcast(intent);
		}
	}
	
	private Bitmap	bitmap;
	
	final QrcodeHbActivity	activity;
	
	SaveHbBitmapTask(QrcodeHbActivity activity, Bitmap bitmap)
	{
		this.activity = activity;
		this.bitmap = bitmap;
	}
}
