/*
 * Button handler for the error dialogs built by ResponseHandler: finishes the host pay screen with
 * the error code and extras bundle captured when the dialog was created.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 *  错误提示Dialog的按钮监听
 * 
 */
final class ErrorDialogClickListener implements DialogInterface.OnClickListener {
	private ResponseHandler handler;
	private int errorCode;
	private Bundle extras;

	ErrorDialogClickListener(ResponseHandler handler, int errorCode, Bundle extras) {
		this.handler = handler;
		this.errorCode = errorCode;
		this.extras = extras;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		handler.host.setPayResult(errorCode, extras);
		handler.host.finish();
	}

}
