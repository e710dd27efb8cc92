/*
 * Dialog listener that opens BindBankActivity for a returl whose last path segment starts with
 * bindCardVerify. It reads that segment to decide whether to add the IsIdVerifyValid flag.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class BindCardVerifyClickListener implements DialogInterface.OnClickListener {
    
	@Override
    public final void onClick(DialogInterface dialog, int which) {
		// Only the text after the last slash counts, and the clicked button is ignored.
		String url = this.url.substring(this.url.lastIndexOf('/') + 1);
		if (url == null || !url.startsWith("bindCardVerify")) {
			return;
		}
		
		Intent intent = new Intent(activity.context, BindBankActivity.class);
		intent.putExtra("IsShiMing", true);
		boolean showIdVerify = false;
		if (url.equals("bindCardVerify")) {
			showIdVerify = true;
		} else {
			int index = url.indexOf('?');
			if (index != -1) {
				url = url.substring(index + 1);
				// Only the first query parameter is read. For example,
				// "bindCardVerify?showIDCardVerify=1&x=2" sets the flag and "=0" does not.
				// "bindCardVerify?" or "bindCardVerify?abc" splits to one element and sets the
				// flag.
				String[] array = url.split("&")[0].split("=");
				if (array != null && array.length > 1) {
					if ("showIDCardVerify".equals(array[0])) {
						String flag = array[1];
						if ("1".equals(flag)) {
							showIdVerify = true;
						}
					}
				} else {
					showIdVerify = true;
				}
			}
		}
		
		if (showIdVerify) {
		    intent.putExtra("IsIdVerifyValid", true);
		}
		activity.startActivity(intent);
	}
    
    BindCardVerifyClickListener(BaseTenpayActivity activity, String url) {
    	this.activity = activity;
    	this.url = url;
    }
    
    private final String url;
    private BaseTenpayActivity activity;
}
