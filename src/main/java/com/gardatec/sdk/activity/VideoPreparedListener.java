/*
 * Stores the prepared player on the activity and sets full volume or silence from soundOn. Below
 * API 17 it starts playback directly; from API 17 on it installs a VideoInfoListener and waits for
 * rendering to start.
 */
package com.gardatec.sdk.activity;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.View;

import com.gardatec.sdk.util.SdkLog;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	final GrapMchHbActivity GrapMchHbActivity;
	VideoPreparedListener(GrapMchHbActivity grapMchHbActivity) {
		GrapMchHbActivity = grapMchHbActivity;
	}
	public void onPrepared(MediaPlayer mp) {
		SdkLog.logInfo("GrapMchHbActivity-----onPrepared");
		GrapMchHbActivity.mediaPlayer = mp;
		if (GrapMchHbActivity.soundOn) {
			GrapMchHbActivity.mediaPlayer.setVolume(1.0f, 1.0f);
		} else {
			GrapMchHbActivity.mediaPlayer.setVolume(0.0f, 0.0f);
		}
		// The rendering-start info event exists only from API 17, so older versions cannot wait
		// for it.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if (!GrapMchHbActivity.hasBuffered) {
				GrapMchHbActivity.videoLayout.setVisibility(View.VISIBLE);
				GrapMchHbActivity.videoLayout.setBackgroundColor(Color.TRANSPARENT);
				GrapMchHbActivity.setAnimRunning(false);
			} else {// 是否出现过Buffer
				GrapMchHbActivity.hasBuffered = false;
				// With sound on after buffering, it returns without starting playback.
				if(GrapMchHbActivity.soundOn){
					return;
				}
				GrapMchHbActivity.onBufferEnd();
			}
			GrapMchHbActivity.startPlayback(mp);
		}else{
			mp.setOnInfoListener(new VideoInfoListener(this));
		}
	}
}
