/*
 * On a playback error, logs the what code. Only when sound is off does it show the muted end view,
 * stop the animation and switch to the image version.
 */
package com.gardatec.sdk.activity;

import android.media.MediaPlayer;
import android.view.View;

import com.gardatec.sdk.util.SdkLog;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {
	final GrapMchHbActivity GrapMchHbActivity;
	VideoErrorListener(GrapMchHbActivity grapMchHbActivity) {
		GrapMchHbActivity = grapMchHbActivity;
	}
	public boolean onError(MediaPlayer player, int what, int extra) {
		SdkLog.logInfo("videoview error "
				+ what);
		if (!GrapMchHbActivity.soundOn) {
			GrapMchHbActivity.muteEndView.setVisibility(View.VISIBLE);
			GrapMchHbActivity.setAnimRunning(false);
			GrapMchHbActivity.showImageHb();
		}
		// Returning true marks the error handled, so MediaPlayer does not also call the completion
		// listener.
		return true;
	}
}
