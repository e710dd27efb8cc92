package com.gardatec.android.qqplugin.activity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.gardatec.android.qqplugin.util.CftLog;
import com.gardatec.android.qqplugin.util.FaceFileListener;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.Utils;

/**
 * 加载QQ头像回调
 */
class GrapHbActivity$MyQQFaceFileListener implements FaceFileListener {

    /**
     * Back-reference used to reach the sender icon view and the context.
     */
    final GrapHbActivity activity;

    GrapHbActivity$MyQQFaceFileListener(GrapHbActivity grapHbActivity) {
        activity = grapHbActivity;
    }

    /**
     * Fallback icon. If the resource id is 0 or decoding fails, the current icon stays, but the
     * log line is still written.
     */
    final void showDefaultIcon() {
        Resources res = activity.mContext.getResources();
        int resId = ResourceUtil.getDrawableId(activity.mContext, "tenpay_ico_qq_default");
        if (resId != 0x0) {
            Bitmap bmp = BitmapFactory.decodeResource(res, resId);
            if (bmp != null) {
                activity.mSenderIcon.setImageBitmap(Utils
                        .toCircle(Utils.scaleBitmap(bmp, GrapHbActivity.HB_ICON_SIZE,
                                GrapHbActivity.HB_ICON_SIZE)));
            }
        }
        CftLog.info("CFT", "load tenpay_ico_qq_default");
    }

    @Override
    public void onGetFaceFilePath(String path) {
        CftLog.info("onGetFaceFilePath path=", "path=" + path);
        // Decoding runs off the main thread; the result is applied in onPostExecute.
        new GrapHbActivity$MyQQFaceFileListener$LoadQQIconTask(this).execute(new String[] {
            path
        });
    }

    @Override
    public void onGetFaceFileErr() {
        // On error the default icon is set directly, with no background work.
        showDefaultIcon();
    }
}
