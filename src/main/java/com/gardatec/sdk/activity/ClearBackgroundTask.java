/*
 * Runnable that sets the video view's background to colour 0, which is fully transparent.
 */
package com.gardatec.sdk.activity;

final class ClearBackgroundTask implements Runnable {

    ClearBackgroundTask(GrapMchHbActivity grapMchHbActivity) {
        activity = grapMchHbActivity;
    }

    public void run() {
        activity.videoView.setBackgroundColor(0);
    }

    final GrapMchHbActivity activity;
}
