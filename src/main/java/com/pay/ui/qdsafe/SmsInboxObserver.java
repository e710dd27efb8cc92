package com.pay.ui.qdsafe;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS inbox while the code screen is up: the newest message's first run of six digits
 * goes to the code handler.
 */
final class SmsInboxObserver extends ContentObserver {
	private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{6})(?!\\d)");
	private final ContentResolver resolver;
	private final QCoinCodeHandler codeHandler;

	SmsInboxObserver(ContentResolver resolver, QCoinCodeHandler codeHandler) {
		super(new Handler(Looper.getMainLooper()));
		this.resolver = resolver;
		this.codeHandler = codeHandler;
	}

	@Override
	public void onChange(boolean selfChange) {
		Cursor cursor = null;
		try {
			cursor = resolver.query(Uri.parse("content://sms/inbox"), new String[] { "body" }, null, null, "date desc");
			if (cursor != null && cursor.moveToFirst()) {
				Matcher m = CODE.matcher(cursor.getString(0));
				if (m.find()) {
					codeHandler.onCode(m.group(1));
				}
			}
		} catch (Exception e) {
			// no permission to read SMS: the user types the code
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
