/*
 * Takes a Bitmap result, scales it with filtering to an HB_ICON_SIZE square, rounds it with
 * Utils.toRoundBitmap and sets it as the activity's sender icon. A null or non-Bitmap result is
 * ignored. Because a view is touched, onResult must run on the main thread with activity assigned.
 */
package com.gardatec.android.qqplugin.activity;

import android.graphics.Bitmap;

import com.gardatec.android.qqplugin.util.ResultCallback;
import com.gardatec.android.qqplugin.util.Utils;

class SenderIconCallback implements ResultCallback {
    
    NfcHbActivity activity;
    
    @Override
    public void onResult(Object object) {
        if (object == null || !(object instanceof Bitmap)) {
            return;
        }
        
        Bitmap iconBitmap = (Bitmap) object;
        iconBitmap = Bitmap.createScaledBitmap(iconBitmap,
                NfcHbActivity.HB_ICON_SIZE, NfcHbActivity.HB_ICON_SIZE, true);
        
        iconBitmap = Utils.toRoundBitmap(iconBitmap);
        
        activity.mSenderIcon.setImageBitmap(iconBitmap);
    }
}
