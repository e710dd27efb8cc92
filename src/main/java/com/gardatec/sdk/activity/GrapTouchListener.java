/*
 * Touch listener for the mch activity. A press above the avatar stops the video when the video
 * container is visible, the progress view is gone and the video is playing. While the video
 * container is gone, every touch event toggles the toggle view's visibility.
 */
package com.gardatec.sdk.activity;

import android.view.MotionEvent;
import android.view.View;

final class GrapTouchListener implements android.view.View.OnTouchListener {

    GrapTouchListener(GrapMchHbActivity grapMchHbActivity) {
        activity = grapMchHbActivity;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        int ai[] = new int[2];
        activity.avatarView.getLocationOnScreen(ai);
        // ai[1] is the avatar's top edge on screen, and the press counts only when its raw Y is
        // smaller, that is, above the avatar.
        int i = ai[1];
        if (activity.videoContainer.getVisibility() == View.VISIBLE && motionEvent.getAction() == MotionEvent.ACTION_DOWN && (float) i > motionEvent.getRawY() && activity.progressView.getVisibility() == View.GONE && activity.videoView.isPlaying())
            activity.stopVideo();
        if (activity.videoContainer.getVisibility() == View.GONE) {
            // 8 is View.GONE and 0 is View.VISIBLE.
            activity.toggleView.setVisibility(activity.toggleView.getVisibility() == View.VISIBLE ? 8 : 0);
        }
        // Returning false leaves the event unconsumed, so other handlers still receive it.
        return false;
    }

    final GrapMchHbActivity activity;
}
