// Stand-in for the host's location service com.tencent.mobileqq.app.soso.SosoInterface. The host
// here has no location fix: each request finishes at once with error code -1 and no location,
// which the callers treat as "no position".
package com.tencent.mobileqq.app.soso;

import NearbyGroup.GPS;
import NearbyGroup.LBSInfo;

public class SosoInterface {
    /** A location the service found. */
    public static class SosoLbsInfo {
        public SosoLocation mLocation;
    }

    public static class SosoLocation {
        public double mLat02;
        public double mLon02;
        public double altitude;
    }

    /** One location request; onLocationFinish gets the result. */
    public abstract static class OnLocationListener {
        public final int level;
        public final boolean reqLocation;
        public final boolean askGPS;
        public final long maxCacheInterval;
        public final boolean goonListener;
        public final boolean requesting;
        public final String tag;

        public OnLocationListener(int level, boolean reqLocation, boolean askGPS, long maxCacheInterval,
                boolean goonListener, boolean requesting, String tag) {
            this.level = level;
            this.reqLocation = reqLocation;
            this.askGPS = askGPS;
            this.maxCacheInterval = maxCacheInterval;
            this.goonListener = goonListener;
            this.requesting = requesting;
            this.tag = tag;
        }

        public abstract void onLocationFinish(int errCode, SosoLbsInfo info);
    }

    /** Starts a location request. */
    public static void a(OnLocationListener listener) {
        startLocation(listener);
    }

    public static void startLocation(OnLocationListener listener) {
        listener.onLocationFinish(-1, null);
    }

    /** The location as the LBS struct wallet requests carry; null when there is none. */
    public static LBSInfo toLBSInfo(boolean withLocation, SosoLbsInfo info) {
        if (info == null) {
            return null;
        }
        GPS gps = null;
        if (withLocation && info.mLocation != null) {
            gps = new GPS((int) (info.mLocation.mLat02 * 1000000.0D), (int) (info.mLocation.mLon02 * 1000000.0D),
                    (int) info.mLocation.altitude, 1);
        }
        return new LBSInfo(gps, null, null, null);
    }

    public static LBSInfo a(boolean withLocation, SosoLbsInfo info) {
        return toLBSInfo(withLocation, info);
    }
}
