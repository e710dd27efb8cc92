/*
 * Runs once the slide-in ends: shows the list panel and hides the main panel, which keeps its
 * layout space.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class SlideInEndTask implements Runnable {
	final SlideInAnimTask parent;
	
	SlideInEndTask(SlideInAnimTask parent) {
		this.parent = parent;
	}
	
	public void run() {
		parent.activity.listPanel.setVisibility(View.VISIBLE);
		parent.activity.mainPanel.setVisibility(View.INVISIBLE);
	}
	
}
