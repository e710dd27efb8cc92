/*
 * On each content change, reads the newest message in the SMS inbox and, if its body contains a
 * fixed marker text, sends the code found by Utils.extractCode to the handler as what 0 with the
 * code string as obj. Any failure is swallowed, and the cursor is always closed.
 */
package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

public class SmsCodeObserver extends ContentObserver
{
	protected Handler handler;
	protected Context context;

	public SmsCodeObserver(Handler handler1, Context context1)
	{
		super(handler1);
		handler = handler1;
		context = context1.getApplicationContext();
	}

	public void onChange(boolean flag)
	{
		super.onChange(flag);
		if (context != null && handler != null)
		{
			Cursor cursor = null;
			try
			{
				Uri uri = Uri.parse("content://sms/inbox");
				String as[] = new String[2];
				as[0] = "_id";
				as[1] = "body";
				cursor = context.getContentResolver().query(uri, as, null, null, "date desc");
				// Only the first row, the newest by date, is checked; an empty inbox sends
				// nothing.
				if (cursor != null && cursor.moveToNext())
				{
					int i = cursor.getColumnIndex("body");
					String s = cursor.getString(i);
					if (!TextUtils.isEmpty(s) && s.contains("\u9a8c\u8bc1\u7801"))
					{
						String s1 = Utils.extractCode(s);
						if (!TextUtils.isEmpty(s1))
							handler.obtainMessage(0, s1).sendToTarget();
					}
				}
			}
			catch (Exception exception)
			{
			}
			finally
			{
				if (cursor != null)
					try
					{
						cursor.close();
					}
					catch (Exception exception1)
					{
					}
			}
		}
	}
}
