package com.gardatec.api;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

/** Spoken feedback for screen-reader users: what a view says and short announcements. */
public final class TTSUtil {

	private static AccessibilityManager manager;

	private TTSUtil() {
	}

	/** Says text now, when a screen reader is on. */
	public static void speak(View view, CharSequence text) {
		if (view == null || text == null) {
			return;
		}
		manager = (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
		if (manager != null && manager.isEnabled()) {
			view.announceForAccessibility(text);
		}
	}

	/** Stops what is being said. */
	public static void stop() {
		if (manager != null && manager.isEnabled()) {
			manager.interrupt();
		}
	}

	public static void setViewContentDescription(View view, CharSequence description) {
		if (view != null) {
			view.setContentDescription(description);
		}
	}
}
