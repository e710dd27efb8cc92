/*
 * Cancel button of the real-name prompt: ends the pay screen with result code -1 and no extras,
 * reaching the host through the handler.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 实名认证提示框的取消按钮监听
 * 
 */
final class CancelDialogClickListener implements DialogInterface.OnClickListener {
	private ResponseHandler handler;
	
	CancelDialogClickListener(ResponseHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		handler.host.setPayResult(-1, (Bundle) null);
		handler.host.finish();
	}
}
