/*
 * Stand-in for the host's com.tencent.gdtad.statistics.GdtDwellTimeStatisticsAfterClick: measures
 * how long the user stays away after clicking an ad (from start until the ad's view shows again).
 */
package com.tencent.gdtad.statistics;

import android.view.View;

import com.tencent.gdtad.aditem.GdtAd;

import java.lang.ref.WeakReference;

public class GdtDwellTimeStatisticsAfterClick {
    public final GdtAd ad;
    public final WeakReference<View> view;
    public long startTime;

    public GdtDwellTimeStatisticsAfterClick(GdtAd ad, WeakReference<View> view) {
        this.ad = ad;
        this.view = view;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }
}
