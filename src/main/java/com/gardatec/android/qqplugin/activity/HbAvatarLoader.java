/*
 * Loads the header avatar for HbDetailActivity. loadAvatar first shows a bundled placeholder,
 * merchant or personal, then starts an asynchronous fetch with this object as the ResultCallback.
 * pendingType records which placeholder was chosen, so onResult knows what the callback means. For
 * the merchant path it expects a downloaded Bitmap, which it scales and rounds. For the personal
 * path it treats the call as a signal to read the face file and nickname from the item. The face
 * bitmap from the personal path is set as returned, without rounding.
 */
package com.gardatec.android.qqplugin.activity;

import android.graphics.Bitmap;
import android.os.Handler;

import com.gardatec.android.qqplugin.util.ActionCodes;
import com.gardatec.android.qqplugin.util.ImageLoader;
import com.gardatec.android.qqplugin.util.QQFaceFileUtil;
import com.gardatec.android.qqplugin.util.ResultCallback;
import com.gardatec.android.qqplugin.util.Utils;

final class HbAvatarLoader implements ResultCallback {
    private HbDetailActivity hostActivity;
    private HbDetailInfo info;
    private HbDetailActivity avatarActivity;
    private int pendingType;
    private HbDetailItem item;

    /**
     * The item and info references are copied from the DialogFactory at construction, so later
     * reassignment of the factory's fields is not seen here.
     */
    public HbAvatarLoader(HbDetailActivity hostActivity, HbDetailActivity activity, DialogFactory dialogBuilder) {
        this.hostActivity = hostActivity;
        this.avatarActivity = activity;
        this.item = dialogBuilder.item;
        this.info = dialogBuilder.info;
    }

    public final void loadAvatar(String str) {
        if (this.info.isMerchant()) {
            loadResourceAvatar(ActionCodes.merchantAvatar);
            String str2 = this.info.mch_icon;
            Object[] objArr = new Object[1];
            objArr[0] = "头像图片地址：" + str2;
            // With an empty mch_icon no download starts and the merchant placeholder stays in
            // place.
            if (!Utils.isEmpty(str2)) {
                ImageLoader.getInstance(this.avatarActivity).load(str2, this);
                return;
            }
            return;
        }
        loadResourceAvatar(ActionCodes.qqAvatar);
        // The info fetch starts only when recv_num is 0; otherwise the personal placeholder is
        // left as the final avatar.
        if (this.info.recv_num == 0) {
            new HbDetailActivity.QQInfoGetterNew(new Handler(), this, this.info, str, this.item).fetch();
        }
    }

    private void loadResourceAvatar(int i) {
        // pendingType must be set here, before any fetch completes, because onResult branches on
        // it.
        this.pendingType = i;
        this.avatarActivity.setAvatar(Utils.toRoundBitmap(Bitmap.createScaledBitmap(this.avatarActivity.decodeBitmap(this.pendingType), 120, 120, true)));
    }

    @Override
    public final void onResult(Object obj) {
        (new Object[1])[0] = new StringBuilder("回调：").append(this.pendingType).toString();
        if (this.avatarActivity != null) {
            try {
                if (this.pendingType == ActionCodes.merchantAvatar) {
                    if (obj instanceof Bitmap) {
                        this.avatarActivity.setAvatar(Utils.toRoundBitmap(Bitmap.createScaledBitmap((Bitmap) obj, 120, 120, true)));
                    }
                } else if (this.pendingType == ActionCodes.qqAvatar) {
                    Bitmap bitmap = null;
                    // The face file is looked up only when a uin is known; without one, only the
                    // nickname may change.
                    if (!Utils.isEmpty(this.item.uin)) {
                        bitmap = QQFaceFileUtil.getFaceBitmap(this.item.uin, 120);
                    }
                    // The nickname replaces displayName only when it is non-empty and differs from
                    // the default name.
                    if (!(Utils.isEmpty(this.item.nickName) || this.item.nickName.equals(this.item.defaultName))) {
                        this.item.displayName = this.item.nickName;
                    }
                    if (bitmap != null) {
                        this.avatarActivity.setAvatar(bitmap);
                    }
                }
            } catch (Exception e) {
                // Any failure while decoding or setting the image is printed and dropped, so the
                // placeholder remains.
                e.printStackTrace();
            }
        }
    }
}
