/*
 * Delayed check posted by DelayedEnableCheck. If the card input holds more than five characters
 * and the button is disabled, it enables the button and clicks it. If the input is five characters
 * or fewer, it disables the button.
 */
package com.gardatec.android.qqplugin.pay;

final class EnableCheckTask implements Runnable
{
	private DelayedEnableCheck check;

	EnableCheckTask(DelayedEnableCheck check)
	{
		this.check = check;
	}

	@Override
	public final void run()
	{
		if (this.check.activity.cardInput.getInputText().length() > 5) {
			if (!this.check.activity.confirmButton.isEnabled()) {
				this.check.activity.confirmButton.setClickable(true);
				this.check.activity.confirmButton.setEnabled(true);
				this.check.activity.confirmButton.performClick();
				return;
			}
			return;
		}
		this.check.activity.confirmButton.setClickable(false);
		this.check.activity.confirmButton.setEnabled(false);
	}
}
