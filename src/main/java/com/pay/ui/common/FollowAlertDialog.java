package com.pay.ui.common;

import android.content.Context;

/**
 * The pay-success alert that can carry the follow check (APComponentFollow): its buttons commit
 * the follow choice before they close the dialog.
 */
public final class FollowAlertDialog {

	private FollowAlertDialog() {
	}

	/** An APAlertDialog builder that also holds the follow check shown with the dialog. */
	public static class AlertBuilder extends APAlertDialog.Builder {
		private APComponentFollow followComponent;

		public AlertBuilder(Context context) {
			super(context);
		}

		/** The follow check shown with the dialog, or null when there is none. */
		public APComponentFollow getFollowComponent() {
			return followComponent;
		}

		public AlertBuilder setFollowComponent(APComponentFollow followComponent) {
			this.followComponent = followComponent;
			return this;
		}
	}
}
