package com.gardatec.android.qqplugin.activity;

/**
 * Runs 500 ms after the six-digit password box reports completion. With more than five characters
 * it enables nextButton and clicks it; shorter input disables the button.
 */
final class InputCheckTask implements Runnable {

	private QrcodePasswdInputListener listener;

	InputCheckTask(QrcodePasswdInputListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		if (listener.activity.sixPasswdEdit.getInputText().length() > 5) {
			// Only a button that is still disabled gets clicked, so a second check after it was
			// enabled does not submit twice.
			if (!listener.activity.nextButton.isEnabled()) {
				listener.activity.nextButton.setClickable(true);
				listener.activity.nextButton.setEnabled(true);
				listener.activity.nextButton.performClick();
			}
		} else {
			listener.activity.nextButton.setClickable(false);
			listener.activity.nextButton.setEnabled(false);
		}
	}

}
