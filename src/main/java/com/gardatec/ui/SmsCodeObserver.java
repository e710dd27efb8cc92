/*
 * On each content change, reads the newest SMS inbox message. If its body contains 验证码 and a
 * six-digit run, that code is posted to the handler as message what 0.
 */
package com.gardatec.ui;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

public class SmsCodeObserver extends ContentObserver {
    protected Handler handler;
    protected Context context;

    public SmsCodeObserver(Handler handler, Context context) {
        super(handler);
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // A null context or handler turns every change into a no-op.
        if (this.context == null || this.handler == null) {
            return;
        }
        Uri uri = Uri.parse("content://sms/inbox");
        String[] projection = new String[] { "_id", "body" };
        Cursor cursor = null;
        try {
            // Sorting by date descending puts the newest message first, and only that one row is
            // examined. Each change re-reads it, so repeated changes can post the same code more
            // than once.
            cursor = this.context.getContentResolver().query(uri, projection, null, null, "date desc");
            if (cursor != null && cursor.moveToNext()) {
                String body = cursor.getString(cursor.getColumnIndex("body"));
                if (!TextUtils.isEmpty(body) && body.contains("验证码")) {
                    String code = MiscUtil.extractVerifyCode(body);
                    if (!TextUtils.isEmpty(code)) {
                        // 将短信中的六位验证码发给handler
                        this.handler.obtainMessage(0, code).sendToTarget();
                    }
                }

            }
        } catch (Exception e) {

        } finally {
            try {
                // Closing runs even after an error, and any failure while closing is ignored.
                // Earlier query or read errors are also discarded without sending anything.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            } catch (Exception e) {

            }

        }
    }

}
