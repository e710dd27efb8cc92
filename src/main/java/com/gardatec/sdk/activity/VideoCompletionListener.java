/*
 * When the video ends, marks the animation as stopped. It then shows soundEndView when sound is on
 * and muteEndView when muted.
 */
package com.gardatec.sdk.activity;

import android.media.MediaPlayer;
import android.view.View;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	final GrapMchHbActivity GrapMchHbActivity;
	VideoCompletionListener(GrapMchHbActivity grapMchHbActivity) {
		GrapMchHbActivity = grapMchHbActivity;
	}
	public void onCompletion(MediaPlayer mp) {
		GrapMchHbActivity.setAnimRunning(false);
		if (GrapMchHbActivity.soundOn) {
			GrapMchHbActivity.soundEndView.setVisibility(View.VISIBLE);
		} else {
			GrapMchHbActivity.muteEndView.setVisibility(View.VISIBLE);
		}
	}
}
