/*
 * Plays the animation that AnimIds.hbBgAnim resolves to on the activity's mHB_BG_layout, then
 * makes that layout visible. The activity field must be assigned before run is called.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.gardatec.android.qqplugin.util.AnimIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;

class BgAnimRunnable implements Runnable {
    
    NfcHbActivity activity;
    
    @Override
    public void run() {
        activity.mHB_BG_layout.startAnimation(AnimationUtils.loadAnimation(activity.mContext, 
                ResourceUtil.getAnimId(activity.mContext, AnimIds.hbBgAnim)));
        activity.mHB_BG_layout.setVisibility(View.VISIBLE);
    }
    
}
