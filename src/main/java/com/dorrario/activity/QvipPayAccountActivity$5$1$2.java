/*
 * Runnable that asks the ExposureReporter singleton to track the activity's adContainer, reached
 * through the outer task's handler.
 */
package com.dorrario.activity;

import unnamed.AdLoadCallback;
import unnamed.ExposureReporter;

public class QvipPayAccountActivity$5$1$2 implements Runnable {

	final AdLoadCallback outerTask;

	public QvipPayAccountActivity$5$1$2(AdLoadCallback outerTask) {
		this.outerTask = outerTask;
	}

	@Override
	public void run() {
		ExposureReporter.getInstance()
				.track(this.outerTask.handler.activity.adContainer);
	}
}
