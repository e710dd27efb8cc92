/*
 * Single callback run when the alert button is clicked, before its dialog opens.
 */
package com.gardatec.android.qqplugin.control;

public interface SMSAlertButton$OnConfirmListener {

	public abstract void OnConfirm();

}
