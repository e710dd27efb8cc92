/*
 * Sets refreshIcon and refreshText to the refresh-code drawable and text resolved through
 * ResourceUtil, and makes both clickable. It touches views, so it must run on the UI thread.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.util.DrawableRes;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;

class ShowRefreshButtonRunnable implements Runnable {

    final QrcodePayActivity activity;

    ShowRefreshButtonRunnable(QrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshIcon.setBackgroundResource(ResourceUtil.getDrawableId(activity.mContext, DrawableRes.refreshPayCodeIcon));
        activity.refreshIcon.setClickable(true);
        activity.refreshText.setText(ResourceUtil.getStringId(activity.mContext, ResourceIds.refreshPayCodeText));
        activity.refreshText.setClickable(true);
    }

}
