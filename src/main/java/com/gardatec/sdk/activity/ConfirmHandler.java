/*
 * Message handler for the confirm activity, holding it through a weak reference so that queued
 * messages do not keep a finished activity alive. Message 100 refreshes the view, 101 carries an
 * avatar path to decode and show, and 102 carries a nickname used to build the title line; other
 * codes are ignored. AvatarPathReceiver, NickReceiver and NickMessageCallback post the 101 and 102
 * messages.
 */
package com.gardatec.sdk.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.gardatec.sdk.util.BitmapLoader;
import com.gardatec.sdk.util.DisplayUtil;

import java.lang.ref.WeakReference;

final class ConfirmHandler extends Handler {

    ConfirmHandler(HbConfirmActivity hbConfirmActivity) {
        activityRef = new WeakReference(hbConfirmActivity);
    }

    public void handleMessage(Message message) {
        HbConfirmActivity hbConfirmActivity = (HbConfirmActivity) activityRef.get();
        // The activity may already be gone when a late message arrives
        if (hbConfirmActivity == null)
            return;
        switch (message.what) {
        case 100:
            hbConfirmActivity.updateView();
            break;
        // The default avatar is used when obj is not a String, the path is empty, or decoding
        // returns null. Both the file and the default are loaded at size 240.
        case 101: {
            String avatarPath = "";
            if (message.obj != null && (message.obj instanceof String))
                avatarPath = (String) message.obj;
            Bitmap bitmap = null;
            if (!DisplayUtil.isEmpty(avatarPath))
                bitmap = BitmapLoader.decodeFile(avatarPath, 240);
            if (bitmap == null)
                bitmap = BitmapLoader.loadDefaultAvatar(hbConfirmActivity, 240);
            if (bitmap != null)
                hbConfirmActivity.avatarView.setImageBitmap(bitmap);
            break;
        }
        case 102:
            try {
                String nick = "";
                if (message.obj != null && (message.obj instanceof String))
                    nick = (String) message.obj;
                // Nicknames longer than 8 characters are cut to their first 7 plus "...", so a
                // 10-character nick becomes 7 characters and the dots. When recvType is "2" the
                // nick is kept whole and the title view ellipsizes at its end instead.
                if (nick.length() > 8 && !hbConfirmActivity.recvType.equals("2"))
                    hbConfirmActivity.nickName = (new StringBuilder()).append(nick.substring(0, 7)).append("...").toString();
                else
                    hbConfirmActivity.nickName = nick;
                if (hbConfirmActivity.recvType.equals("2")) {
                    hbConfirmActivity.titleView.setEllipsize(TextUtils.TruncateAt.END);
                    hbConfirmActivity.titleView.setSingleLine();
                }
                StringBuffer stringBuffer = (new StringBuffer("\u53D1\u7EA2\u5305\u7ED9")).append(hbConfirmActivity.nickName);
                // The receiver uin in parentheses is appended only when recvType is not "2".
                if (!hbConfirmActivity.recvType.equals("2"))
                    stringBuffer.append("(").append(hbConfirmActivity.recvUin).append(")");
                hbConfirmActivity.titleView.setText(stringBuffer.toString());
                // Channel 32 also relabels the type view.
                if (hbConfirmActivity.channel == 32)
                    hbConfirmActivity.hbTypeView.setText("\u7EA2\u5305\u53E3\u4EE4");
            } catch (Exception exception) {
                // Any exception, such as a null recvType, is only printed, and the title keeps its
                // earlier text.
                exception.printStackTrace();
            }
            break;
        default:
            break;
        }
    }

    WeakReference activityRef;
}
