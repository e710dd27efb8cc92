package com.gardatec.android.qqplugin.util;

import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.tencent.qphone.base.util.BaseApplication;

/**
 * Speaks what the screen-reader user touches (keyboard keys, deleted characters). The speech
 * engine is made on first use and shut down by stop().
 */
public class TtsUtil
{
	private static TextToSpeech tts;

	public static synchronized void speak(String text)
	{
		if (text == null)
		{
			return;
		}
		if (tts == null)
		{
			tts = new TextToSpeech(BaseApplication.getContext(), null);
		}
		tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
	}

	public static synchronized void stop()
	{
		if (tts != null)
		{
			tts.stop();
			tts.shutdown();
			tts = null;
		}
	}

	public static void announceForAccessibility(View view, CharSequence text)
	{
		if (view == null || text == null)
		{
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			view.announceForAccessibility(text);
		}
		else
		{
			speak(text.toString());
		}
	}
}
