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
	private static boolean ready;
	private static String pending;

	public static synchronized void speak(String text)
	{
		if (text == null)
		{
			return;
		}
		if (tts == null)
		{
			pending = text;
			tts = new TextToSpeech(BaseApplication.getContext(), new TextToSpeech.OnInitListener()
			{
				@Override
				public void onInit(int status)
				{
					onEngineInit(status);
				}
			});
			return;
		}
		if (!ready)
		{
			pending = text;
			return;
		}
		tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
	}

	private static synchronized void onEngineInit(int status)
	{
		if (status == TextToSpeech.SUCCESS && tts != null)
		{
			ready = true;
			if (pending != null)
			{
				tts.speak(pending, TextToSpeech.QUEUE_FLUSH, null, pending);
			}
		}
		pending = null;
	}

	public static synchronized void stop()
	{
		if (tts != null)
		{
			tts.stop();
			tts.shutdown();
			tts = null;
			ready = false;
			pending = null;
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
