/*
 * BitmapCallback that turns a result path into the shared avatar bitmap of HbListActivity and
 * hands it to both the receive and send adapters.
 */
package com.gardatec.sdk.activity;

import com.gardatec.sdk.util.BitmapCallback;
import com.gardatec.sdk.util.BitmapLoader;
import com.gardatec.sdk.util.DisplayUtil;

final class BackgroundCallback implements BitmapCallback{

    final HbListActivity activity;

    BackgroundCallback(HbListActivity hbListActivity) {
        activity = hbListActivity;
    }

    @Override
    public void onResult(Object obj) {
        // The field is reset first so a stale avatar is never reused. A null or empty path goes
        // straight to the default head image at defaultHeadPath. If that load also yields null,
        // neither adapter is updated.
        activity.avatarBitmap = null;
        String avatarPath;
        if (obj == null)
            avatarPath = "";
        else
            avatarPath = (String) obj;
        if (!DisplayUtil.isNullOrEmpty(avatarPath)) {
            activity.avatarBitmap = BitmapLoader.loadBitmapFromPath(avatarPath, 240);
        }
        if (activity.avatarBitmap == null) {
            activity.avatarBitmap = BitmapLoader.loadBitmap(activity.defaultHeadPath, 240);
        }
        if (activity.avatarBitmap != null) {
            activity.recvAdapter.setAvatar(activity.avatarBitmap);
            activity.sendAdapter.setAvatar(activity.avatarBitmap);
        }
    }
}
