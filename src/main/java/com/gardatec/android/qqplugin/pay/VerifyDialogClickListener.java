package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.content.Intent;

/**
 *  实名认证提示框的确认按钮监听
 *
 */
final class VerifyDialogClickListener implements DialogInterface.OnClickListener {
	private ResponseHandler handler;
	private String path;
	
	VerifyDialogClickListener(ResponseHandler handler, String path) {
		this.handler = handler;
		this.path = path;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		Intent intent = new Intent(handler.host, RealNameActivity.class);
		intent.putExtra("IsShiMing", true);
		// An exact "bindCardVerify" always asks for the ID card check.
		if (path.equals("bindCardVerify")) {
			intent.putExtra("IsIdVerifyValid", true);
		} else {

			// 根据 showIDCardVerify 参数决定是否校验身份证
			int idIndex = path.indexOf('?');
			if (idIndex != -1) {
				idIndex++;
				String value = path.substring(idIndex);
				// The first pair after '?' (up to "&") is split on '='. The check is on when keyV[1] is
				// exactly "1", or when there is no '=' at all. Without '?' it stays off.
				String keyV[] = value.split("&")[0].split("=");
				if (keyV != null && keyV.length > 1) {
					if ("showIDCardVerify".equals(keyV[0])) {
						if ("1".equals(keyV[1])) {
							intent.putExtra("IsIdVerifyValid", true);
						}
					}
				} else {
					intent.putExtra("IsIdVerifyValid", true);
				}
			}
		}
		handler.host.startActivityForResult(intent, PayGateActivity.REQUEST_CODE_REAL_NAME);
	}
}
