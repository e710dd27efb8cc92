/*
 * Two-step runnable that loads an image file and then shows it. The first run decodes and
 * transforms the bitmap, switches to state 2 and reposts itself to the activity's handler. The
 * second run shows the bitmap in subscribeIcon, or adjusts the subscribe margin by the activity's
 * padding when the bitmap is null.
 */
package com.gardatec.android.qqplugin.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import android.view.View;
import com.gardatec.android.qqplugin.util.Utils;

final class OfficialAccountImageTask implements Runnable
{

	public OfficialAccountImageTask(PaySuccessActivity psactivity, String s)
	{
		activity = psactivity;
		state = 1;
		path = s;
	}

	// Step 1 decodes the bitmap, step 2 shows it via the activity's handler
	public final void run()
	{
		Object aobj[] = new Object[1];
		aobj[0] = (new StringBuilder("执行第几步：")).append(state).toString();
		if (state == 1)
		{
			try
			{
				bitmap = BitmapFactory.decodeFile(path);
				bitmap = Utils.transformBitmap(bitmap);
			}
			catch (Exception exception)
			{
				// An exception still moves on to step 2. The bitmap keeps whatever was assigned
				// before the throw, which is null if decoding itself failed.
				exception.printStackTrace();
			}
			state = 2;
			activity.handler.post(this);
		} else
		if (state == 2 && activity.subscribeIcon != null)
		{
			Object aobj1[] = new Object[1];
			aobj1[0] = (new StringBuilder("关注号图片为空是否为空：")).append(bitmap == null).toString();
			if (bitmap == null)
			{
				activity.updateSubscribeMargin(activity.padding);
			} else
			{
				activity.subscribeIcon.setVisibility(View.VISIBLE);
				activity.subscribeIcon.setImageBitmap(bitmap);
				Object aobj2[] = new Object[1];
				aobj2[0] = "设置了关注号图片";
			}
		}
	}

	private Bitmap bitmap;
	private PaySuccessActivity activity;
	private String path;
	private int state;
}
