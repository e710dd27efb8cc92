/*
 * Posted by the info listener two seconds after buffering ends when no frame has rendered yet. It
 * shows the video and starts playback only if the activity is not finishing and the video view is
 * still visible.
 */
package com.gardatec.sdk.activity;

import android.media.MediaPlayer;
import android.view.View;

final class RenderDelayRunnable implements Runnable {
	final VideoInfoListener VideoInfoListener;
	RenderDelayRunnable(VideoInfoListener videoInfoListener, MediaPlayer mp) {
		VideoInfoListener = videoInfoListener;
		this.mp = mp;
	}
	final MediaPlayer mp;
	public void run() {
		if (!VideoInfoListener.VideoPreparedListener.GrapMchHbActivity.isFinishing()
				&& VideoInfoListener.VideoPreparedListener.GrapMchHbActivity.videoView.getVisibility() == View.VISIBLE) {
			VideoInfoListener.VideoPreparedListener.GrapMchHbActivity.showVideo();
			VideoInfoListener.VideoPreparedListener.GrapMchHbActivity.startPlayback(mp);
		}
	}
}
