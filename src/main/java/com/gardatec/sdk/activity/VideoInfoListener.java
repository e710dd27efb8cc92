/*
 * Reacts to MediaPlayer info events once the prepared listener installs it. On the first rendered
 * frame it sets renderStarted and starts playback, showing the video first only if no buffering
 * happened. When buffering ends before any frame has rendered, it posts RenderDelayRunnable two
 * seconds later.
 */
package com.gardatec.sdk.activity;

import android.media.MediaPlayer;

import com.gardatec.sdk.util.SdkLog;

final class VideoInfoListener implements MediaPlayer.OnInfoListener {
	final VideoPreparedListener VideoPreparedListener;
	VideoInfoListener(VideoPreparedListener videoPreparedListener) {
		VideoPreparedListener = videoPreparedListener;
	}
	public boolean onInfo(final MediaPlayer mp, int what, int extra) {
		// 渲染时显示视频
		if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
			SdkLog.logInfo("GrapMchHbActivity-----MEDIA_INFO_VIDEO_RENDERING_START");
			VideoPreparedListener.GrapMchHbActivity.renderStarted = true;
				// After buffering, hasBuffered is cleared and onBufferEnd runs only when muted.
				// Playback then starts below without calling showVideo.
				if (!VideoPreparedListener.GrapMchHbActivity.hasBuffered) {
					VideoPreparedListener.GrapMchHbActivity.setAnimRunning(false);
					VideoPreparedListener.GrapMchHbActivity.showVideo();
					VideoPreparedListener.GrapMchHbActivity.startPlayback(mp);
					return true;
				} else {
					VideoPreparedListener.GrapMchHbActivity.hasBuffered = false;
					if (!VideoPreparedListener.GrapMchHbActivity.soundOn) {
						VideoPreparedListener.GrapMchHbActivity.onBufferEnd();
					}
				}
				VideoPreparedListener.GrapMchHbActivity.startPlayback(mp);		
		} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
			if (VideoPreparedListener.GrapMchHbActivity.renderStarted) {
				return true;
			}
			VideoPreparedListener.GrapMchHbActivity.handler.postDelayed(new RenderDelayRunnable(this, mp), 2000L);
		}
		return false;
	}
}
