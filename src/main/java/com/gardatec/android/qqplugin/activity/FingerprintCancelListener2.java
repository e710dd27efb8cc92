/*
 * Dialog button handler for cancelling the fingerprint prompt. It logs a cancel event using the
 * activity's report fields, then tells the activity the fingerprint prompt is no longer shown.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class FingerprintCancelListener2 implements android.content.DialogInterface.OnClickListener
{

	FingerprintCancelListener2(PayActivity3 payactivity3)
	{
		controller = payactivity3;
	}

	public final void onClick(DialogInterface dialog, int i)
	{
		TenpayReporter.addReport(controller.reportChannel, controller.getSessionId(), "fingerprint.vertification-pay.cancel", controller.reportUin, controller.reportSession, controller.reportPayParam, controller.reportOrder, controller.reportSource, controller.reportExtra);
		controller.setFingerprintShown(false);
	}

	private PayActivity3 controller;
}
